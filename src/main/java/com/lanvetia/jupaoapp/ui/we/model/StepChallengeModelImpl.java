/*
 * Loads the list of step challenges and submits an application to one, reporting results to the
 * IListener passed in the constructor. getListChallenge issues a GET and hands the unpacked list
 * to the listener. applyChallenge issues a POST and only signals success. Both requests are tagged
 * with this instance, so cancelTag stops them together. Any failure reaches onErrorData as the
 * exception message passed through StringUtils.isContainChinese.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.StepChallengeBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.StepChallengeView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class StepChallengeModelImpl implements StepChallengeView.Model {

    private IListener iListener;

    public StepChallengeModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void getListChallenge() {
        // No cache mode is set here, unlike the list reads in SignModelImpl and TaskModelImpl. A
        // failed request therefore yields only onErrorData, and nothing is shown from storage.
        OkGo.<LjbResponse<List<StepChallengeBean>>>get("https://api.backend.example/api/Challenge/getList").tag(this)
                .execute(new JsonCallback<LjbResponse<List<StepChallengeBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<StepChallengeBean>>> response) {
                        iListener.getListChallenge(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<StepChallengeBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void applyChallenge(HttpParams params) {
        // The application is sent as a POST with the params in its body. Success passes no
        // data, only the signal.
        OkGo.<LjbResponse<Object>>post("https://api.backend.example/api/Challenge/apply").tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.applyChallenge();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * One result method per request, plus a single error method shared by both requests.
     */
    public interface IListener {
        void onErrorData(String msg);

        void getListChallenge(List<StepChallengeBean> data);

        void applyChallenge();
    }
}
