/*
 * Connects a task screen to TaskModelImpl. The three task requests are delegated to the model, and
 * each result is passed back to the view unchanged.
 */
package com.lanvetia.jupaoapp.ui.we.presenter;

import com.lzy.okgo.model.HttpParams;
import com.lanvetia.jupaoapp.entity.MyTaskListBean;
import com.lanvetia.jupaoapp.entity.Task;
import com.lanvetia.jupaoapp.ui.we.model.TaskModelImpl;
import com.lanvetia.jupaoapp.ui.we.view.TaskView;

import java.util.List;

public class TaskPresenter implements TaskView.Presenter, TaskModelImpl.IListener {

    private TaskView.View view;
    private TaskModelImpl model;

    public TaskPresenter(TaskView.View view) {
        this.view = view;
        model = new TaskModelImpl(this);
    }

    @Override
    public void onErrorData(String msg) {
        view.onErrorData(msg);
    }

    @Override
    public void getListTask(List<Task> data) {
        // This may carry a cached list, because TaskModelImpl delivers stored data through this
        // same method when the live request fails.
        view.getListTask(data);
    }

    @Override
    public void receiveTask() {
        view.receiveTask();
    }

    @Override
    public void getMyTaskList(List<MyTaskListBean> data) {
        view.getMyTaskList(data);
    }

    @Override
    public void cancelTag() {
        model.cancelTag();
    }

    @Override
    public void getListTask() {
        model.getListTask();
    }

    @Override
    public void receiveTask(HttpParams params) {
        // The params go out in the body of the model's POST. Completion comes back through
        // receiveTask() with no data.
        model.receiveTask(params);
    }

    @Override
    public void getMyTaskList(HttpParams params) {
        model.getMyTaskList(params);
    }
}
