/*
 * Handles the account-settings requests: editing the user, withdrawal, verifying the current
 * mobile number, binding a new one and submitting feedback. Each method posts its params, tags the
 * call with this instance so cancelTag can drop all pending calls together, and reports to the
 * IListener given to the constructor. Only verifyOriginalMobile forwards data, a VerifyMobileBean;
 * the other methods signal bare success. Every failure goes to onErrorData with the exception
 * message passed through StringUtils.isContainChinese.
 */
package com.lanvetia.jupaoapp.ui.set.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.VerifyMobileBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.set.view.PersonalView;
import com.lanvetia.jupaoapp.utils.StringUtils;

public class PersonalModelImpl implements PersonalView.Model {
    private static final String EDITUSER = "https://api.app.example/api/User/edit";
    private static final String WITHDRAWAL = "https://api.app.example/api/User/withdrawal";

    /**
     * Gets all callbacks; none of the callbacks checks it for null.
     */
    private IListener iListener;
    public PersonalModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Aborts every call started by this instance, whichever of the five methods started it.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void editUser(HttpParams params) {
        OkGo.<LjbResponse<Object>>post(EDITUSER)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // The response body is not read, so the listener learns only that the edit
                        // succeeded.
                        iListener.editUser();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void verifyOriginalMobile(HttpParams params) {
        // The only request here whose payload is forwarded to the listener.
        OkGo.<LjbResponse<VerifyMobileBean>>post("https://api.app.example/api/Account/verifyOriginalMobile")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<VerifyMobileBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<VerifyMobileBean>> response) {
                        // The decoded data field is handed over with no null check.
                        iListener.verifyOriginalMobile(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<VerifyMobileBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    @Override
    public void bindNewMobile(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Account/bindNewMobile")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        // Success carries no data; the listener is just notified.
                        iListener.bindNewMobile();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });

    }

    @Override
    public void withdrawal(HttpParams params) {
        // Same pattern as editUser: the body is ignored and only success or the error message is
        // reported.
        OkGo.<LjbResponse<Object>>post(WITHDRAWAL)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.withdrawal();
                    }

                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Posts to the same endpoint as FeedbackModelImpl.addFeedBack, but reports the result to this
     * class's IListener.
     */
    @Override
    public void addFeedBack(HttpParams params) {
        OkGo.<LjbResponse<Object>>post("https://api.app.example/api/Feedback/addFeedBack")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<Object>> response) {
                        iListener.addFeedBack();
                    }
                    @Override
                    public void onError(Response<LjbResponse<Object>> response) {
                        // JsonCallback's own error handling runs first, then the listener gets the
                        // message.
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Callback contract for users of this model. onErrorData is shared by all five requests, so a
     * listener cannot tell from it which call failed.
     */
    public interface IListener{
        void onErrorData(String msg);
        void editUser();
        void withdrawal();
        void verifyOriginalMobile(VerifyMobileBean bean);
        void addFeedBack();
        void bindNewMobile();
    }
}
