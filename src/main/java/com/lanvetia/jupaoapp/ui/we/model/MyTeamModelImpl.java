/*
 * Loads the user's referral team and power-team summary and reports each to the listener it was
 * built with. Both requests are tagged with this instance, so cancelTag cancels whichever is still
 * pending. Only the referral list keeps a local cache to fall back on when the network request
 * fails. Errors go to onErrorData as the text StringUtils.isContainChinese gives for the exception
 * message.
 */
package com.lanvetia.jupaoapp.ui.we.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.PowerTeamBean;
import com.lanvetia.jupaoapp.entity.TeamBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.we.view.MyTeamView;
import com.lanvetia.jupaoapp.utils.StringUtils;

import java.util.List;

public class MyTeamModelImpl implements MyTeamView.Model {

    private IListener iListener;

    public interface IListener {

        void referralsTeam(List<TeamBean> referralsTeam);

        void powerTeam(PowerTeamBean powerTeam);

        void onErrorData(String msg);
    }

    public MyTeamModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void referralsTeam(HttpParams httpParams) {
        // cacheTime(-1) keeps the stored copy with no expiry, and REQUEST_FAILED_READ_CACHE tries
        // the network first and uses that copy only when the request fails.
        OkGo.<LjbResponse<List<TeamBean>>>get("https://api.example/api/Team/referrals")
                .tag(this)
                .params(httpParams)
                .cacheTime(-1)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<TeamBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<TeamBean>>> response) {
                        iListener.referralsTeam(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<TeamBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    // The cached copy arrives here and goes to the same referralsTeam callback, so
                    // the listener cannot tell fresh data from cached data.
                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<TeamBean>>> response) {
                        super.onCacheSuccess(response);
                        iListener.referralsTeam(response.body().getData());
                    }
                });
    }

    @Override
    public void powerTeam() {
        // This request has no cache, so a failure goes straight to onErrorData.
        OkGo.<LjbResponse<PowerTeamBean>>get("https://api.example/api/Team/power")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<PowerTeamBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<PowerTeamBean>> response) {
                        iListener.powerTeam(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<PowerTeamBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }


}
