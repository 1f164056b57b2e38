/*
 * Shared ad and scene constants plus mutable static state for the whole process: platform ids,
 * ad-type codes, scene codes, strategy settings, platform weights and the running reward totals.
 * initSceneType turns a game page URL into a scene code by substring matching. updateCoinNum adds
 * a reward to both totals and then broadcasts the updateCoinView action, so any view that listens
 * for it can refresh.
 */
package com.peldevo.scenemodule.constant;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.peldevo.scenemodule.model.AdStrategyBean;
import com.peldevo.scenemodule.util.StringUtilMy;
import com.peldevo.taskcenter.constant.ConstantTask;

public class AdConfigUtil {
    public static final int CSJ_plarform_id = 3;
    public static final int GDT_plarform_id = 4;
    public static final int KS_plarform_id = 7;
    public static final int Youkeying_plarform_id = 9;
    public static final int WAKE_plarform_id = 1000;

    public static final int banner_ad_type = 0;
    public static final int inter_ad_type = 1;
    public static final int splash_ad_type = 4;
    public static final int video_ad_type = 5;
    public static final int express_ad_type = 12;

    public static final int scene_LuckyDraw = 1;//幸运大转盘
    public static final int scene_answer = 2;//趣味答题
    public static final int scene_idiom = 3;//成语接龙
    public static final int scene_swipeCard = 4;//刮卡
    public static final int scene_redpackage = 5;//福利红包
    public static final int scene_sign = 6;//签到
    public static final int scene_taskReward = 7;//任务奖励
    public static final int scene_collectChip = 8;//集碎片
    public static final int scene_walk = 9;//健康走

    public static final String ad_mogu = "2";
    public static final String ad_Menggongchang = "3";
    public static final String ad_XW = "1";

    public static boolean isOpen = false;
    /**
     * The comma-separated values match CSJ_plarform_id, GDT_plarform_id and KS_plarform_id above
     * (3, 4, 7).
     */
    public static String adTypeParam = "3,4,7";
    public static int strategy_type = 1;
    /** The platforms in turn of the older strategy loader (StrategyConfig). */
    public static List<AdStrategyBean.Data> AdStrategy = new ArrayList<>();

    public static final boolean showIntegers = true;//我的奖励展示为整数

    public static float myGoldAllNum = 0,myGoldTodayNum = 0;//我的奖励总收益、今日收益

    public static boolean superAvalable = true;
    public static long lastSplashTime = 0L;

    //权重设置
    public static int ttRate = 100;
    public static int gdtRate = 0;

    /**
     * Rules are checked in order and the first match wins, using case-sensitive String.contains. A
     * null or unusable URL, a "Wenda/checkpoint" URL, an unmatched URL and any exception all give
     * scene_answer. For example, ".../guaka?b=x" gives scene_swipeCard (4). A URL that contains
     * both "Wenda/checkpoint" and "guaka" gives scene_answer, because that rule comes first.
     */
    public static int initSceneType(String url){
        int sceneType = scene_answer;
        try {
            if(!StringUtilMy.stringAvalable(url)){
                return sceneType;
            }
            if(url.contains("Wenda/checkpoint")){
                return sceneType;
            }else if(url.contains("guaka")){
                return scene_swipeCard;
            }else if(url.contains("debris")){
                return scene_collectChip;
            }else if(url.contains("Zhuanpan")){
                return scene_LuckyDraw;
            }
        }catch (Exception e){e.printStackTrace();}
        return sceneType;
    }

    /**
     * Both totals are raised before the broadcast, so a negative addcoin lowers them. If sending
     * fails, for example because context is null, the exception is caught, but the totals keep the
     * added amount.
     */
    public static void updateCoinNum(Context context,float addcoin ){
        try {
            myGoldAllNum += addcoin;
            myGoldTodayNum += addcoin;
            Intent intent = new Intent();
            intent.setAction(ConstantTask.updateCoinView);
            intent.putExtra("pkg","");
            context.sendBroadcast(intent);
        }catch (Exception e){e.printStackTrace();}
    }
}
