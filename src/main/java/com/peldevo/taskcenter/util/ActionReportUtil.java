/*
 * Sends single task events to the server and turns each reply into a ReportListener call.
 * activeReport goes through LoginUtil.dailyReport and records the outcome in the static hasReport
 * flag. The other methods build a POST with OkNetUtils.getBasePostRequest, add their own
 * parameters and run it asynchronously. A reply counts as success only when the body is present
 * and its status is 1. A missing body, any other status, or a network error ends in reportFail,
 * and each listener call checks for a null listener first.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;
import android.widget.Toast;

import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.listener.ReportCompletListener;
import com.peldevo.scenemodule.listener.ReportListener;
import com.peldevo.scenemodule.model.NormalCallBack;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 单独行为上报
 */
public class ActionReportUtil {

    /**
     * Shared by all callers in the process; once a successful report sets it to true, activeReport
     * returns at once until something sets it back to false.
     */
    public static  boolean hasReport;//是否已经每日上报
    /**
     * 激活上报
     */
    public static void activeReport(Context context){

        try {

            // "".equals(...) is false for null, so only an empty channel_user_id stops the report;
            // a null one goes on to dailyReport.
            if(  hasReport||"".equals(ConfigUtil.channel_user_id)){
                return ;
            }

            // hasReport changes only inside these callbacks, so until one of them runs, further
            // calls are not stopped by it.
            LoginUtil.dailyReport(context, 1, new ReportCompletListener() {
                @Override
                public void reportSuccess() {
                    hasReport=true;
                }

                @Override
                public void reportFail() {
                    // A failure clears the flag so that a later call can try again.
                    hasReport=false;
                }
            });


        }catch (Exception e){
            // Any exception thrown while starting the report is only printed, and the caller gets
            // no failure signal.
            e.printStackTrace();
        }
    }

    /**
     * Posts task_id to the reward endpoint; on status 1 the listener gets an empty string rather
     * than a log id.
     */
    public static void updateVideoTimes(final Context context, int taskId, final ReportListener reportListener){
        PostRequest postRequest= OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/zp/ad_reward");
        postRequest.params("task_id",taskId);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {

            @Override
            public void onSuccess(Response<NormalCallBack> response) {

                NormalCallBack response2 = response.body();
                if(response2 != null) {


                    if(response2.getStatus()==1){
                        if(reportListener!=null) {
                            // Success carries no id here, unlike the package-name reports below,
                            // so callers receive "".
                            reportListener.reportSuccess("");
                        }
                    }else{
                        if(reportListener!=null) {
                            reportListener.reportFail();
                        }
                    }

                } else {
                    if(reportListener!=null) {
                        reportListener.reportFail();
                    }
                }


            }

            @Override
            public void onError(Response<NormalCallBack> response) {
                // Runs the NormalTypeCallback error handling first, then tells the listener of the
                // failure.
                super.onError(response);
                if(reportListener!=null) {
                    reportListener.reportFail();
                }
            }
        });

    }


    /**
     * Handles the reply the same way as updateVideoTimes, but a status of 1 also shows a short
     * toast through the given context before the listener is told.
     */
    public static void reportShanhu(final Context context, int taskId, final ReportListener reportListener){
        PostRequest postRequest= OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/zp/shu_award_type");
        postRequest.params("task_id",taskId);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {

            @Override
            public void onSuccess(Response<NormalCallBack> response) {

                NormalCallBack response2 = response.body();
                if(response2 != null) {

                    if(response2.getStatus()==1){
                        Toast.makeText(context,"成功了",Toast.LENGTH_SHORT).show();
                        if(reportListener!=null) {
                            reportListener.reportSuccess("");
                        }
                    }else{
                        if(reportListener!=null) {
                            reportListener.reportFail();
                        }
                    }

                } else {
                    if(reportListener!=null) {
                        reportListener.reportFail();
                    }
                }


            }

            @Override
            public void onError(Response<NormalCallBack> response) {
                super.onError(response);
                if(reportListener!=null) {
                    reportListener.reportFail();
                }
            }
        });

    }








    /*
    * 拉新成功
     */
    public static void updateLaxinState(final Context context, String pkgName, final ReportListener reportListener){

        // Sends three parameters: the ad type from AdConfigUtil, the given package name, and
        // whatever TaskCenterItemEvent.logidStep2 holds at the moment of this call.
        PostRequest postRequest= OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/seniority/lx_success_report");
        postRequest.params("ad_type",AdConfigUtil.adTypeParam);
        postRequest.params("packagename",pkgName);
        postRequest.params("logid", TaskCenterItemEvent.logidStep2);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {

            @Override
            public void onSuccess(Response<NormalCallBack> response) {

                NormalCallBack response2 = response.body();
                // When status is 1 but data is null, the listener gets reportFail.
                if(response2 != null && response2.getStatus() == 1) {

                    NormalCallBack.Data data = response2.getData();
                    if(reportListener!=null&&data!=null) {
                        // The listener receives the logid from the reply's data, not the one that
                        // was sent.
                        reportListener.reportSuccess(data.getLogid());
                    } else if(reportListener!=null) {
                        reportListener.reportFail();
                    }

                } else {
                    if(reportListener!=null) {
                        reportListener.reportFail();
                    }
                }


            }

            @Override
            public void onError(Response<NormalCallBack> response) {
                super.onError(response);
                if(reportListener!=null) {
                    reportListener.reportFail();
                }
            }
        });




    }


    /**
     * Same rules as updateLaxinState. On success it passes the logid from the response, and if
     * data is null reportFail is called.
     */
    public static void updateAliveState(final Context context, String pkgName, final ReportListener reportListener){

        // Only the package name is sent here; unlike updateLaxinState, there is no ad type or log
        // id.
        PostRequest postRequest= OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/seniority/lh_success_report");
        postRequest.params("packagename",pkgName);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {

            @Override
            public void onSuccess(Response<NormalCallBack> response) {

                NormalCallBack response2 = response.body();
                if(response2 != null&& response2.getStatus() == 1) {

                    NormalCallBack.Data data = response2.getData();
                    if(reportListener!=null&&data!=null) {
                        reportListener.reportSuccess(data.getLogid());
                    } else if(reportListener!=null) {
                        reportListener.reportFail();
                    }

                } else {
                    if(reportListener!=null) {
                        reportListener.reportFail();
                    }
                }


            }

            @Override
            public void onError(Response<NormalCallBack> response) {
                super.onError(response);
                if(reportListener!=null) {
                    reportListener.reportFail();
                }
            }
        });

    }



    /**
     * taskId is a String here, while updateVideoTimes and reportShanhu take an int; it is still
     * sent under the task_id name.
     */
    public static void updateCPDState(final Context context, String taskId, final ReportListener reportListener){

        PostRequest postRequest= OkNetUtils.getBasePostRequest(context, "http://api.example/index.php/zpzkw/pgy_award");
        postRequest.params("task_id",taskId);
        postRequest.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {

            @Override
            public void onSuccess(Response<NormalCallBack> response) {

                NormalCallBack response2 = response.body();
                if(response2 != null&& response2.getStatus() == 1) {

                    NormalCallBack.Data data = response2.getData();
                    if(reportListener!=null&&data!=null) {
                        reportListener.reportSuccess(data.getLogid());
                    } else if(reportListener!=null) {
                        reportListener.reportFail();
                    }

                } else {
                    if(reportListener!=null) {
                        reportListener.reportFail();
                    }
                }


            }

            @Override
            public void onError(Response<NormalCallBack> response) {
                super.onError(response);
                if(reportListener!=null) {
                    reportListener.reportFail();
                }
            }
        });

    }

}
