/*
 * Sends the home screen's network calls through OkGo and hands each result to the IListener given
 * to the constructor. The calls are step sync, diamond claim, ranking list and user info. No
 * method returns data; results and error texts arrive only through the listener callbacks. Every
 * request is tagged with this instance, so cancelTag drops all pending ones at once. The ranking
 * list can also be served from a stored copy when its network request fails.
 */
package com.lanvetia.jupaoapp.ui.main.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lanvetia.jupaoapp.entity.RankingListBean;
import com.lanvetia.jupaoapp.entity.ReceiveDiamondBean;
import com.lanvetia.jupaoapp.entity.TodayDiamond;
import com.lanvetia.jupaoapp.entity.UserInfoBean;
import com.lanvetia.jupaoapp.http.JsonCallback;
import com.lanvetia.jupaoapp.http.LjbResponse;
import com.lanvetia.jupaoapp.ui.main.view.HomeView;
import com.lanvetia.jupaoapp.utils.CommonUtil;
import com.lanvetia.jupaoapp.utils.StringUtils;
import com.lanvetia.jupaoapp.utils.ToastUtils;

import java.util.List;

public class HomeModelImpl implements HomeView.Model {
    /**
     * Set once in the constructor; every callback below reports through it.
     */
    private IListener iListener;

    public HomeModelImpl(IListener iListener) {
        this.iListener = iListener;
    }

    @Override
    public void cancelTag() {
        // Cancels each pending request whose tag is this instance; all four requests below set
        // tag(this).
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 同步步数
     */
    @Override
    public void syncSteps(int nums) {
        HttpParams params = new HttpParams();
        // The step count is sent as a string form field, e.g. 8000 becomes "8000".
        params.put("steps", nums + "");
        OkGo.<LjbResponse<TodayDiamond>>post("https://api.stepapp.example/api/Task/syncSteps")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<LjbResponse<TodayDiamond>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<TodayDiamond>> response) {
                        // Every branch below ends with exactly one iListener.syncSteps call
                        // carrying the submitted count. The diamond argument is empty except on
                        // the accepted path, and isError stays false because the request itself
                        // got through.
                        if (response.body() != null) {
                            // 服务端特定状态码：仅提示消息
                            if (response.body().getCode() == 40841) {
                                ToastUtils.showShort(response.body().getMsg());
                                iListener.syncSteps(nums, "", false);
                            } else if (response.body().getCode() == 40840) {
                                ToastUtils.showShort(response.body().getMsg());
                                iListener.syncSteps(nums, "", false);
                            } else {
                                // Both data and its diamond must be present before the diamond
                                // value is passed on; otherwise the server message goes to
                                // onErrorData instead of a toast.
                                if (response.body().getData() != null && response.body().getData().getDiamond() != null) {
                                    ToastUtils.showShort(response.body().getMsg());
                                    //提交成功
                                    iListener.syncSteps(nums, response.body().getData().getDiamond(), false);
                                } else {
                                    iListener.onErrorData(response.body().getMsg());
                                    iListener.syncSteps(nums, "", false);
                                }
                            }
                        } else {
                            // With no parsed body there is no server message, so a fixed text is
                            // reported and the diamond stays empty.
                            iListener.onErrorData("提交成功");
                            iListener.syncSteps(nums, "", false);
                        }
                    }

                    @Override
                    public void onError(Response<LjbResponse<TodayDiamond>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                        // isError is true only here, which lets the listener tell a failed request
                        // from a server reply that carried no diamond.
                        iListener.syncSteps(nums, "", true);
                    }
                });
    }

    /**
     * 领取钻石
     */
    @Override
    public void receiveDiamond(HttpParams httpParams) {
        OkGo.<LjbResponse<ReceiveDiamondBean>>post("https://api.stepapp.example/api/Diamond/receive")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<LjbResponse<ReceiveDiamondBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<ReceiveDiamondBean>> response) {
                        // Passes the body's data object on as-is.
                        iListener.receiveDiamond(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<ReceiveDiamondBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * 获取排行榜数据列表
     */
    @Override
    public void getRankingList(HttpParams httpParams) {
        OkGo.<LjbResponse<List<RankingListBean>>>post("https://api.stepapp.example/api/Ranking/getRankingList")
                .tag(this)
                .params(httpParams)
                .cacheTime(-1L)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LjbResponse<List<RankingListBean>>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<List<RankingListBean>>> response) {
                        iListener.getRankingList(response.body().getData());
                    }

                    @Override
                    public void onError(Response<LjbResponse<List<RankingListBean>>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }

                    @Override
                    public void onCacheSuccess(Response<LjbResponse<List<RankingListBean>>> response) {
                        super.onCacheSuccess(response);
                        // Runs when the fallback copy is used, so the listener receives the last
                        // stored list through the same callback as fresh data and cannot tell the
                        // two apart.
                        iListener.getRankingList(response.body().getData());
                    }
                });
    }

    @Override
    public void getUserInfo() {
        OkGo.<LjbResponse<UserInfoBean>>post("https://api.stepapp.example/api/User/getUserInfo")
                .tag(this)
                .execute(new JsonCallback<LjbResponse<UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LjbResponse<UserInfoBean>> response) {
                        UserInfoBean data = response.body().getData();
                        // The listener is told first, then the same object is stored through
                        // CommonUtil.saveUserInfo.
                        iListener.getUserInfo(data);
                        CommonUtil.saveUserInfo(data);
                    }

                    @Override
                    public void onError(Response<LjbResponse<UserInfoBean>> response) {
                        super.onError(response);
                        iListener.onErrorData(StringUtils.isContainChinese(response.getException().getMessage()));
                    }
                });
    }

    /**
     * Callbacks the owner implements; each result method matches the request of the same name, and
     * onErrorData receives error texts from all four requests.
     */
    public interface IListener {
        void onErrorData(String msg);

        void getRankingList(List<RankingListBean> bean);

        void receiveDiamond(ReceiveDiamondBean bean);

        void syncSteps(int steps, String diamond, boolean isError);

        void getUserInfo(UserInfoBean bean);
    }
}
