/*
 * Fetches a game's detail record from the SDK game-info endpoint using a URL built from the
 * channel ID, package name and game ID, and hands the decoded GameModel to a GetGameInfoListener.
 * Both overloads build the same URL and handle results the same way. The first sends one request
 * and closes any showing loading dialog when it finishes. The second can open the dialog itself
 * and retries by calling itself again with a smaller tryCount. In both, a non-null model goes to
 * onSuccess and is then stored with GameUtil.saveGameDetail, while a null model or an exception
 * during handling is reported through onFail with a LetoError code.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.bean.LetoError;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.ToastUtil;

import net.http.client.HttpRequest;
import net.http.client.retry.RequestRetryPolicy;

public class GetGameInfoInteract {
    /**
     * Receives the outcome; onFail codes come from the HTTP layer, from a LetoError constant, or
     * are "-1" when building the request throws.
     */
    public interface GetGameInfoListener{
        void onSuccess(GameModel model);
        void onFail(String errCode, String errMsg);
    }

    /**
     * 获取游戏详情数据
     */
    public static void getGameInfo(final Context context, final String game_id, final GetGameInfoInteract.GetGameInfoListener listener){
        try {
            String url = SdkApi.getGameInfo()+"?open_token=YOUR_OPEN_TOKEN&app_id="
                    + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName()+"&game_id=" + game_id;

            // No auth key is given to the decoder here, unlike LoginInteract, which passes the key
            // produced by its HttpParamsBuild.
            HttpCallbackDecode<GameModel> httpCallbackDecode = new HttpCallbackDecode<GameModel>(context,null) {

                @Override
                public void onDataSuccess(GameModel data) {
                    handleGameInfo(data);

                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    if (listener!=null){
                        listener.onFail(errCode,errMsg);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs after either outcome and closes whatever dialog is showing, including
                    // one this method did not open; errors while dismissing are ignored.
                    try {
                        if (DialogUtil.isShowing()) {
                            DialogUtil.dismissDialog();
                        }
                    } catch (Exception e) {

                    }
                }

                public void handleGameInfo(GameModel gameModel){

                    try {
                        // The listener is told first and the detail is saved afterwards, so if
                        // onSuccess throws, the catch below also reports onFail and the save is
                        // skipped.
                        if (gameModel != null) {
                            if (listener!=null){
                                listener.onSuccess(gameModel);
                            }
                            GameUtil.saveGameDetail(context, gameModel);
                        }else {
                            if (listener!=null){
                                listener.onFail(LetoError.GET_GAME_INFO_IS_NULL,"get game info is null");
                            }
                        }
                    } catch (Throwable throwable) {
                        // The inner try stops an exception thrown by the listener's own onFail
                        // from escaping the HTTP callback.
                        try {
                            if (listener!=null){
                                listener.onFail(LetoError.GET_GAME_INFO_EXCEPTIOIN,"get game info exception");
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
            };
            httpCallbackDecode.setShowTs(false);

            // This overload allows transport-level retries (second argument 2); the other overload
            // passes 0 because it retries by calling itself instead.
            RequestRetryPolicy retryPolicy = new RequestRetryPolicy(10000,2,
                    1.0f);
            new HttpRequest.Builder()
                    .retryPolicy(retryPolicy)
                    .shouldCache(false)
                    .url(url)
                    .callback(httpCallbackDecode)
                    .context(context)
                    .execute();

        } catch (Exception e) {
            // Catches failures while building the URL or request, such as a null context, and
            // reports them as "-1" with the exception message.
            e.printStackTrace();
            if (listener!=null){
                listener.onFail("-1",e.getMessage());
            }
        }
    }

    /**
     * Upper bound used to turn the remaining tryCount into the retry number appended to the URL.
     */
    public static final int max_try = 2;

    /**
     * 获取游戏详情
     * @param needDialog 是否需要Dialog显示Loading
     * @param needRetry 是否在请求中附带重试次数
     * @param tryCount 剩余重试次数
     */
    public static void getGameInfo(final Context context, final String game_id,
                                   final boolean needDialog, final boolean needRetry,
                                   final int tryCount, final GetGameInfoInteract.GetGameInfoListener listener){
        try {
            String url = SdkApi.getGameInfo()+"?open_token=YOUR_OPEN_TOKEN&app_id="
                    + BaseAppUtil.getChannelID(context) + "&packagename=" + context.getPackageName()+"&game_id=" + game_id;

            // On a recursive retry the dialog from the first attempt is still showing, so it is
            // not opened a second time.
            if(needDialog && !DialogUtil.isShowing()) {
                DialogUtil.showDialog(context, "");
            }

            if(needRetry) {
                // Gives the number of attempts already made. With tryCount 2 the first request has
                // count 0 and no retry parameter, the next gets &retry=1 and the last gets
                // &retry=2. A tryCount above max_try gives a negative count and no parameter.
                int count = max_try - tryCount;
                if(count > 0) {
                    url = url + "&retry=" + count;
                }
            }

            HttpCallbackDecode<GameModel> httpCallbackDecode = new HttpCallbackDecode<GameModel>(context,null) {

                @Override
                public void onDataSuccess(GameModel data) {
                    handleGameInfo(data);

                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    // Each failure with tries left starts a new request with tryCount-1, so
                    // tryCount 2 allows three requests in total. Only the last failure closes the
                    // dialog, shows a toast with the message and calls onFail.
                    if(tryCount>0){
                        getGameInfo(context,game_id,needDialog,needRetry,tryCount-1,listener);
                    }else {
                        if(needDialog) {
                            if (DialogUtil.isShowing()) {
                                DialogUtil.dismissDialog(context);
                            }
                            ToastUtil.s(context, errMsg);
                        }
                        if (listener != null) {
                            listener.onFail(errCode, errMsg);
                        }
                    }

                }

                // Left empty so the loading dialog stays up between recursive attempts; it is
                // closed only in the final branches.
                @Override
                public void onFinish() {
                }

                public void handleGameInfo(GameModel gameModel){

                    try {
                        if (gameModel != null) {
                            // Every path that reaches the listener closes the dialog first when
                            // needDialog is set, except the exception branch below.
                            if(needDialog) {
                                if (DialogUtil.isShowing()) {
                                    DialogUtil.dismissDialog(context);
                                }
                            }
                            if (listener!=null){
                                listener.onSuccess(gameModel);
                            }
                            GameUtil.saveGameDetail(context, gameModel);
                        }else {
                            if(needDialog) {
                                if (DialogUtil.isShowing()) {
                                    DialogUtil.dismissDialog(context);
                                }
                            }
                            if (listener!=null){
                                listener.onFail(LetoError.GET_GAME_INFO_IS_NULL,"get game info is null");
                            }
                        }
                    } catch (Throwable throwable) {
                        try {
                            if (listener!=null){
                                listener.onFail(LetoError.GET_GAME_INFO_EXCEPTIOIN,"get game info exception");
                            }
                        } catch (Throwable e) {
                        }
                    }
                }

            };
            httpCallbackDecode.setShowTs(false);

            RequestRetryPolicy retryPolicy = new RequestRetryPolicy(10000,0,
                    1.0f);
            new HttpRequest.Builder()
                    .retryPolicy(retryPolicy)
                    .shouldCache(false)
                    .url(url)
                    .callback(httpCallbackDecode)
                    .context(context)
                    .execute();

        } catch (Exception e) {
            e.printStackTrace();
            if (listener!=null){
                listener.onFail("-1",e.getMessage());
            }
        }
    }
}
