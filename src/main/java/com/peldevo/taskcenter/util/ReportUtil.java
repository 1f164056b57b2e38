/*
 * Marks a daily task as finished locally and then reports its outstanding completions to the
 * server one request at a time. updateSignShanhuState sets the bean's status to 4 and vtimes to
 * num, refreshes the adapter, and then starts a background thread. That thread calls
 * reportShanhuNoReward once per remaining count with 1.5-second pauses, and each call posts
 * task_id with is_award 2 and only logs the outcome.
 */
package com.peldevo.taskcenter.util;

import android.content.Context;

import com.peldevo.scenemodule.listener.NormalTypeCallback;
import com.peldevo.scenemodule.model.NormalCallBack;
import com.peldevo.scenemodule.util.LogUtil;
import com.peldevo.scenemodule.util.OkNetUtils;
import com.peldevo.taskcenter.adapter.TaskDailyAdapter;
import com.peldevo.taskcenter.model.TaskCenterBean;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ReportUtil {

    /**
     * 闪护任务标记完成，并在后台逐次上报剩余次数
     */

    public static void updateSignShanhuState(final Context context, final TaskCenterBean.TaskDataBean.TaskDailyBean mEntity, int totalTimes, TaskDailyAdapter taskDailyAdapter) {
        try {
            // The old vtimes must be read before it is overwritten below, because its gap to num
            // decides how many reports are sent.
            final int localTimes = mEntity.getVtimes();
            final int totalTimes1 = mEntity.getNum();
            // The bean changes before any report goes out, so the list shows the task as complete
            // even if later reports fail.
            mEntity.setTask_status(4);
            mEntity.setVtimes(mEntity.getNum());
            if (taskDailyAdapter != null) {
                LogUtil.e("taskDailyAdapter不为空");
                taskDailyAdapter.notifyDataSetChanged();
            } else {
                LogUtil.e("taskDailyAdapter==null");
            }

            // For num 5 and vtimes 2 this gives 3 reports; zero or a negative value sends none.
            final int remainTime = totalTimes1 - localTimes;
            LogUtil.e("remainTime===" + remainTime);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        for (int count = 0; count < remainTime; count++) {
                            reportShanhuNoReward(context, mEntity);
                            // An interrupt during the pause lands in the catch and drops the rest
                            // of the reports.
                            sleep(1500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报闪护，无奖励
     */

    public static void reportShanhuNoReward(Context context, TaskCenterBean.TaskDataBean.TaskDailyBean mEntity) {
        LogUtil.e("执行失败上报");
        String url = "http://task.example/index.php/zp/shu_award_type";

        PostRequest request = (PostRequest) OkNetUtils.getBasePostRequest(context, url)
                .params("task_id", mEntity.getId());
        request.params("is_award", 2);
        // execute is asynchronous and both callbacks only log, so a failed report is neither
        // retried nor surfaced to the caller.
        request.execute(new NormalTypeCallback<NormalCallBack>(NormalCallBack.class) {
            @Override
            public void onSuccess(Response<NormalCallBack> response) {
                LogUtil.e("tmsdkReport onSuccess...");
            }

            @Override
            public void onError(Response<NormalCallBack> response) {
                LogUtil.e("tmsdkReport onError...");
                super.onError(response);
            }
        });
    }
}
