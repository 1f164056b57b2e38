/*
 * Rotates rewarded-video platforms from StrategyConNew.listVideo, keeping a show count, platform
 * id and list index in the videoDayTimes preferences file. Each storeTimes call counts one show
 * and, once the current entry's num is reached, resets the count to 1 and advances to the next
 * entry, wrapping to index 0 after the last. The read methods return the saved platform id and
 * index. The next-entry helpers work on an index supplied by the caller, and getPosFromPlatId maps
 * a platform id back to its index in the list.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevo.scenemodule.model.StrategysBean;
import com.peldevo.taskcenter.util.StrategyConNew;

import java.util.List;

/**
 * 保存策略到本地,并且处理判断，每次获取 都是 获取当前需要展示的
 * 激励视频使用
 */

public class StoreVideoStrgeryUtil {

    public static final String storeTimeXml = "videoDayTimes";
    private static final String hasshowTimesKey = "showCount";
    private static final String platformIdKey = "platformId";
    private static final String platformOrderKey = "platformOrderKey";


    /**
     * Example with two entries whose num is 0: each is clamped to 1, so every call advances,
     * giving (count, index) states (1,0), (1,1), (1,0).
     */
    public static void storeTimes(Context context) {
        try {
            SharedPreferences spf = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            int hasShowTimes = spf.getInt(hasshowTimesKey, 1);// 默认给1，标识本身显示了1次
            List<StrategysBean.Infos> lisst = StrategyConNew.listVideo;
            // No video list means no write at all.
            if (lisst != null && lisst.size() > 0) {
                int plartForm = spf.getInt(platformIdKey, lisst.get(0).getPlarform_id());
                int currentPos = spf.getInt(platformOrderKey, 0);
                LogUtil.e("hasShowTimes=" + hasShowTimes + "  plartForm=" + plartForm);
                int canShowTimes = 3; //默认展示3次
                // A stale index beyond the list gets the default limit of 3. Reaching it wraps the
                // rotation to index 0.
                if (currentPos >= 0 && currentPos < lisst.size()) {
                    canShowTimes = lisst.get(currentPos).getNum();
                }
                // Entries with num below 1 are shown once per turn.
                canShowTimes = canShowTimes < 1 ? 1 : canShowTimes;
                if (hasShowTimes < canShowTimes) {
                    //小于固定次数，show的次数加入
                    spf.edit().putInt(hasshowTimesKey, hasShowTimes + 1).commit();
                    spf.edit().putInt(platformIdKey, plartForm).commit();
                    spf.edit().putInt(platformOrderKey, currentPos).commit();
                } else {
                    //达到策略配置的次数,修改渠道
                    if (currentPos < lisst.size() - 1) {
                        //清零次数
                        spf.edit().putInt(hasshowTimesKey, 1).commit();
                        //次序还没有超过策略中的次数
                        spf.edit().putInt(platformIdKey, lisst.get(currentPos + 1).getPlarform_id()).commit();
                        spf.edit().putInt(platformOrderKey, currentPos + 1).commit();
                    } else {
                        //所有平台都轮询完了，从头再走一遍
                        spf.edit().putInt(hasshowTimesKey, 1).commit();
                        spf.edit().putInt(platformIdKey, lisst.get(0).getPlarform_id()).commit();
                        spf.edit().putInt(platformOrderKey, 0).commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getCurentPlatformId(Context context) {
        int platId = 3;//默认平台
        try {
            SharedPreferences spf = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            List<StrategysBean.Infos> lisst = StrategyConNew.listVideo;
            if (lisst != null && lisst.size() > 0) {
                // The first entry's platform is the answer until storeTimes has saved one; without
                // a list it is the stored id or 3.
                platId = spf.getInt(platformIdKey, lisst.get(0).getPlarform_id());
            }else{
                platId = spf.getInt(platformIdKey, 3);
            }
        } catch (Exception e) {
        }
        return platId;
    }

    /**
     * Returns the raw saved index, which may lie outside a list that has since changed.
     */
    public static int getCurentPosition(Context context) {
        int pos = 0;
        try {
            SharedPreferences spf = context.getApplicationContext().getSharedPreferences(storeTimeXml, Context.MODE_PRIVATE);
            pos = spf.getInt(platformOrderKey, 0);
        } catch (Exception e) {
        }
        return pos;
    }

    /**
     * Takes the index from the caller: the following entry's platform, entry 0 from the last index
     * onward, or 3 with no list.
     */
    public static int getNextPlatform(Context context, int currentIndex) { //下一个平台
        int platId = 3;//默认平台
        try {
            List<StrategysBean.Infos> lisst = StrategyConNew.listVideo;
            if (lisst != null && lisst.size() > 0) {
                if(currentIndex + 1 < lisst.size()){
                    platId = lisst.get(currentIndex + 1).getPlarform_id();
                }else{
                    platId = lisst.get(0).getPlarform_id();
                }
            }
        } catch (Exception e) {
        }
        return platId;
    }

    /**
     * Mirrors getNextPlatform but yields the index; a missing list gives 0.
     */
    public static int getNextPosIndex(Context context, int currentIndex) {
        int posIndex = 0;//下一次展示的平台的索引
        try {
            List<StrategysBean.Infos> lisst = StrategyConNew.listVideo;
            if (lisst != null && lisst.size() > 0) {
                if(currentIndex + 1 < lisst.size()){
                    posIndex = currentIndex + 1;
                }else{
                    posIndex = 0;
                }
            }
        } catch (Exception e) {
        }
        return posIndex;
    }

    /**
     * Linear search that returns the first matching index. An unknown id or a missing list also
     * returns 0, which a caller cannot tell apart from a match on the first entry.
     */
    public static int getPosFromPlatId(int platId) {
        try {
            List<StrategysBean.Infos> lisst = StrategyConNew.listVideo;
            if (lisst != null && lisst.size() > 0) {
                for(int i = 0; i < lisst.size();i++){
                    if(lisst.get(i).getPlarform_id() == platId){
                        return i;
                    }
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }
}
