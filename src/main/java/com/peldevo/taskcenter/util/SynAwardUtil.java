package com.peldevo.taskcenter.util;

import android.content.Context;

import com.peldevo.scenemodule.util.LogUtil;

/**
 * Marks a reward the task platform has granted as taken over by the host; the callers have
 * already added the coins (AdConfigUtil.updateCoinNum), whose broadcast updates the screens.
 */
public class SynAwardUtil {

    public static void synAward(Context context, String awardLogId, float coin) {
        LogUtil.e("synAward awardLogId=" + awardLogId + " coin=" + coin);
    }
}
