/*
 * Talks to the task endpoints: the task list, receiveTask and the user's own task list, each sent
 * as one asynchronous OkGo request tagged with this instance. Results travel back through the
 * IListener given at construction, one method per request. Every failure goes to onErrorData with
 * the exception message passed through StringUtils.isContainChinese. Only the task list falls back
 * to a stored copy when the network fails; receiveTask and getMyTaskList always go to the server.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.MyTaskListBean;
import com.lanvetia.jupaoapp.entity.Task;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.TaskView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class TaskModelImpl implements TaskView.Model {

    private IListener iListener;

    public TaskModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels every pending request of this instance, since all three requests are tagged with
        // it.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getListTask() {
        // Network first, with a cache that never expires. On failure the last stored list is
        // delivered through onCacheSuccess, which calls the same getListTask as a live response.
        OkGo.<LjbResponse<List<Task>>>get("https://api.backend.example/api/Task/getList").tag(this)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<Task>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<Task>>> response) {
                        iListener.getListTask(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<Task>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<Task>>> response) {
                        super.onCacheSuccess(response);
                        iListener.getListTask(response.body().getData());
                    }
                });
    }

    @Override
    public void receiveTask(HttpParams params) {
        // Sent as a POST, so the params travel in the body. The reply's data is discarded and only
        // receiveTask is called.
        OkGo.<LjbResponse<Object>>post("https://api.backend.example/api/Task/receive").tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.receiveTask();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void getMyTaskList(HttpParams params) {
        // Unlike getListTask, this GET has no cache mode, so after a failure the listener gets
        // only onErrorData.
        OkGo.<LjbResponse<List<MyTaskListBean>>>get("https://api.backend.example/api/Task/getMyTaskList").tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<List<MyTaskListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<MyTaskListBean>>> response) {
                        iListener.getMyTaskList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<MyTaskListBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    public interface IListener {
        void onErrorData(String msg);

        void getListTask(List<Task> data);

        void receiveTask();

        void getMyTaskList(List<MyTaskListBean> data);
    }
}
