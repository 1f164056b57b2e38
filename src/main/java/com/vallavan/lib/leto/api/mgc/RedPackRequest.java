/*
 * Plain data holder for one red-pack request: the Mode selects its source, and the public fields
 * carry the inputs each mode needs, such as pass-level gift, upgrade settings and level, scene
 * level id, workflow, coin and video ratio, plus a coin dialog listener. It has no behaviour;
 * callers fill the fields directly. LocalLimit groups a count limit with a min/max award range and
 * a video ratio.
 */
package com.vallavan.lib.leto.api.mgc;

import com.vallavan.lib.leto.mgc.bean.BenefitSettings_upgrade;
import com.vallavan.lib.leto.mgc.bean.CoinDialogScene;
import com.vallavan.lib.leto.mgc.bean.GameLevelResultBean;
import com.vallavan.lib.leto.mgc.bean.PassLevelGift;
import com.vallavan.lib.leto.mgc.dialog.IMGCCoinDialogListener;

import java.util.HashMap;
import java.util.Map;

public class RedPackRequest {
    public enum Mode {
        PASS_REMOTE, // 关卡红包
        UPGRADE_REMOTE, // 升级红包
        SCENE_REMOTE, // 远程场景红包
        SCENE_LOCAL_LIMIT, // 本地每日每场景限额
        ROOKIE_LOCAL_LIMIT, // 本地每日新手限额
        BUBBLE, // 气泡
        COIN_FLOAT, // 悬浮球
        NEW_COIN_FLOAT // 新悬浮球
    }

    public static class LocalLimit {
        public int limit;
        public int minAward;
        public int maxAward;
        public int videoRatio;
    }

    public static final String PREF_IS_ROOKIE = "is_rookie";
    public Mode mode;
    public CoinDialogScene scene;
    /**
     * Starts empty rather than null, so callers can put entries straight away.
     */
    public Map<String, Integer> gameLevels = new HashMap<>();
    public IMGCCoinDialogListener listener = null;

    public int redPackId;

    public PassLevelGift passGift; //关卡
    public GameLevelResultBean.GameLevel levelReward; // 关卡

    public BenefitSettings_upgrade upgrade;
    public int level; //升级
    public int credit;

    public String levelId; // 场景

    public int workflow;
    public int videoRatio;
    public int coin;
}
