/*
 * Uploads files in one multipart POST and reports either the server's list of strings or an error
 * message through the IListener given to the constructor. The request is tagged with this
 * instance, so cancelTag can abort an upload that is still in flight.
 */
package com.lanvetia.jupaoapp.ui.set.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.set.view.ImageUpView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class ImageUpModelImpl implements ImageUpView.Model {
    private IListener iListener;
    private final static String UPLOAD_IMAGE = "https://api.app.example/api/Util/uploadFiles";
    public ImageUpModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void upImage(HttpParams params) {
        OkGo.<LjbResponse<List<String>>>post(UPLOAD_IMAGE)
                .tag(this)
                .isMultipart(true)
                .params(params)
                .execute(new JsonCallback<LjbResponse<List<String>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<String>>> response) {
                        // Passes on the decoded data field unchecked, so a null list reaches the
                        // listener as null.
                        iListener.upImage(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<String>>> response) {
                        super.onError(response);
                        // The failure message is the exception text, run through
                        // StringUtils.isContainChinese.
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * upImage fires only on success; every failure ends in onErrorData.
     */
    public interface IListener{
        void onErrorData(String msg);
        void upImage(List<String> list);
    }
}
