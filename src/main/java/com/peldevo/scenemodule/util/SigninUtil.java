/*
 * Links a channel account to a server user id. signIn first checks whether the channel id and
 * channel user id match the values saved in preferences and the stored uid is positive; if so it
 * reuses that uid. Otherwise it posts the channel user id and token, and on a valid reply it saves
 * the uid and both channel strings. Both paths set the shared static ConfigUtil.uidMy, send a
 * daily report and call the listener's success method, while each failure in the network path
 * calls its fail method. getMyUid reads the static and falls back to preferences.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.listener.SyncCompleteListener;
import com.peldevo.scenemodule.model.LoginBean;
import com.peldevo.taskcenter.util.LoginUtil;
import com.lzy.okgo.model.Response;

public class SigninUtil {

    /**
     * Answers either at once from preferences or later through the network callback, and the
     * listener may be null. mChannel_id is only stored and compared, never sent; tokenCsj is only
     * sent.
     */
    public static void signIn(final Context context, final String mChannel_id, final String mChannel_user_id, String tokenCsj, final SyncCompleteListener syncCompleteListener) {
        try {
            LogUtil.e("渠道mChannel_id=" + mChannel_id + "   mChannel_user_id=" + mChannel_user_id);
            // hasLogin returns false when either channel string fails stringAvalable, so blank or
            // missing ids always go to the network.
            boolean state = hasLogin(context, mChannel_id, mChannel_user_id);
            LogUtil.e("账户同步state=" + state);
            if (state) {
                // Restores the static uid from preferences, since hasLogin has just confirmed the
                // stored value is positive.
                ConfigUtil.uidMy = PreferencesUtils.getIntSp(context, "user_uid_renwu");
                LogUtil.e("账号同步成功111");
                LoginUtil.dailyReport(context, 2, null);
                if(syncCompleteListener != null){
                    syncCompleteListener.syscSuccess();
                }
            } else {
                OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/login/synclogin")
                        .params("channel_user_id", mChannel_user_id)
                        .params("token", tokenCsj)
                        .execute(new NormalTypeCallback<LoginBean>(LoginBean.class) {
                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        try {
                            LoginBean reportBean = response.body();
                            if (reportBean != null) {
                                // Only status 1 with a non-null member counts as success; another
                                // status, a missing member or a null body all end in syscFail.
                                if (reportBean.getStatus() == 1) {
                                    LoginBean.MemberBean memberBean = reportBean.getMember();
                                    if (memberBean != null) {
                                        LogUtil.e("账号同步成功222" + memberBean.getUid());
                                        ConfigUtil.uidMy = memberBean.getUid();
                                        // Saving the uid and both channel strings lets the next
                                        // call with the same pair pass hasLogin and skip the
                                        // request. A channel string is saved only if it passes
                                        // stringAvalable.
                                        PreferencesUtils.putIntSp(context, "user_uid_renwu", memberBean.getUid());
                                        if (StringUtilMy.stringAvalable(mChannel_id)) {
                                            PreferencesUtils.putStringSp(context, "sp_chaid_renwu", mChannel_id);
                                        }
                                        if (StringUtilMy.stringAvalable(mChannel_user_id)) {
                                            PreferencesUtils.putStringSp(context, "sp_chauserid_renwu", mChannel_user_id);
                                        }
                                        LoginUtil.dailyReport(context, 2, null);
                                        if(syncCompleteListener != null){
                                            syncCompleteListener.syscSuccess();
                                        }
                                    } else {
                                        LogUtil.e("账号同步失败");
                                        if(syncCompleteListener != null){
                                            syncCompleteListener.syscFail();
                                        }
                                    }
                                } else {
                                    LogUtil.e("账号同步失败");
                                    if(syncCompleteListener != null){
                                        syncCompleteListener.syscFail();
                                    }
                                }
                            }else{
                                if(syncCompleteListener != null){
                                    syncCompleteListener.syscFail();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(syncCompleteListener != null){
                                syncCompleteListener.syscFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LoginBean> response) {
                        // The default error handling runs first, then failure is reported.
                        super.onError(response);
                        LogUtil.e("账号同步失败");
                        if(syncCompleteListener != null){
                            syncCompleteListener.syscFail();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception on the synchronous path is only printed and the listener is not called.
            // This covers a throw from dailyReport or while building the request.
            e.printStackTrace();
        }
    }

    /***
     * 判断是否已登陆,判断依据：渠道和用户与本地记录一致，且uid有效（大于0）
     ****/
    private static boolean hasLogin(Context context, String mChannel_id, String mChannel_user_id) {
        // Both incoming strings are known to be non-null before equals is called on them, so a
        // missing stored value simply compares unequal.
        boolean loginState = false;
        try {
            if (StringUtilMy.stringAvalable(mChannel_id) && StringUtilMy.stringAvalable(mChannel_user_id)) {
                String loginChannelId = PreferencesUtils.getStringSp(context, "sp_chaid_renwu");
                String loginUserId = PreferencesUtils.getStringSp(context, "sp_chauserid_renwu");
                int uidStore = PreferencesUtils.getIntSp(context, "user_uid_renwu");
                LogUtil.e("loginChannelId=" + loginChannelId + "  loginUserId=" + loginUserId + "  uidStore=" + uidStore);
                if (mChannel_id.equals(loginChannelId) && mChannel_user_id.equals(loginUserId) && uidStore > 0) {
                    loginState = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("获取登陆状态异常");
            loginState = false;
        }
        return loginState;
    }

    public static int getMyUid(Context context) {
        int uid = 0;
        try {
            uid = ConfigUtil.uidMy;
            // 0 and -1 count as unset. Whatever getIntSp returns then replaces the static cache,
            // even if it is also 0.
            if (uid == 0 || uid == -1) {
                uid = PreferencesUtils.getIntSp(context, "user_uid_renwu");
                ConfigUtil.uidMy = uid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }


}
