/*
 * Rotates ad platforms through the list in AdConfigUtil.AdStrategy, keeping state in a private
 * SharedPreferences file. The file stores the current platform id, its index in the list and a
 * call count. storeTimes advances that state once per call and getCurentPlatformId reads the
 * stored id. The stored index is positional, so reordering the list between calls moves rotation
 * to a different entry.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevo.scenemodule.constant.AdConfigUtil;
import com.peldevo.scenemodule.model.AdStrategyBean;
import com.peldevo.taskcenter.util.StrategyConfig;

import java.util.List;

/**
 * 广告策略
 * 当前平台展示次数达到num后，轮换到下一个平台，
 * 最后一个平台之后回到第一个。
 */
public class StoreStrgeryUtil {
	public final static String storeTimeXml="oDayTimes";
	private static final String platformIdKey = "platformId";
	private static final String platformOrderKey = "platformOrderKey";

	private static final String hasshowTimesKey="showCount";
	
	public static void storeTimes(Context mContext)
	{
		try {
			
			SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(storeTimeXml, 0);
			// A missing count reads as 1, so a fresh install starts as if one call had already
			// been counted.
			int hasShowTimes=sp.getInt(hasshowTimesKey, 1);
			List<AdStrategyBean.Data>  mPlatformIds=AdConfigUtil.AdStrategy;
            if(mPlatformIds!=null&&mPlatformIds.size()>0) {
                int plartForm = sp.getInt(platformIdKey, mPlatformIds.get(0).getPlarform_id());
                int plartformkey = sp.getInt(platformOrderKey, 0);
                LogUtil.e("hasShowTimes=" + hasShowTimes + "  plartForm=" + plartForm);
                // num falls back to 3 when the stored index is outside the list or the entry's num
                // is below 1.
                int num=3;
                if (plartformkey >= 0 && plartformkey < mPlatformIds.size()) {
                    num = mPlatformIds.get(plartformkey).getNum();
                }
                // With num 2, one call raises the count from 1 to 2 and the next resets it to 1
                // and moves on, so each platform gets num calls per cycle.
                if (hasShowTimes < (num >= 1 ? num : 3)) {
                    sp.edit().putInt(hasshowTimesKey, hasShowTimes + 1).commit();

                    sp.edit().putInt(platformIdKey, plartForm).commit();
                    sp.edit().putInt(platformOrderKey, plartformkey).commit();
                } else {
                    if (plartformkey < mPlatformIds.size() - 1) {
                        sp.edit().putInt(hasshowTimesKey, 1).commit();
                        //切换到下一个平台
                        sp.edit().putInt(platformIdKey, mPlatformIds.get(plartformkey + 1).getPlarform_id()).commit();
                        sp.edit().putInt(platformOrderKey, plartformkey + 1).commit();
                    } else {
                        sp.edit().putInt(hasshowTimesKey, 1).commit();
                        sp.edit().putInt(platformIdKey, mPlatformIds.get(0).getPlarform_id()).commit();
                        sp.edit().putInt(platformOrderKey, 0).commit();
                    }
                }
            }

		} catch (Exception e) {
			e.printStackTrace();

		}
		
	}
	
	public static int getCurentPlatformId(Context mContext)
	{
		// 3 is returned when the list is empty and nothing is stored, or when an exception occurs
		// before an assignment.
		int plarform_id=3;
		try {
			
			SharedPreferences sp = mContext.getApplicationContext().getSharedPreferences(storeTimeXml, 0);
			List<AdStrategyBean.Data>  mPlatformIds= AdConfigUtil.AdStrategy;
			if(mPlatformIds!=null&&mPlatformIds.size()>0) {
				plarform_id=sp.getInt(platformIdKey, mPlatformIds.get(0).getPlarform_id());
			}else{
				// With no strategy list, the stored id or 3 is used, and a config refresh is
				// requested so that later calls can read the list.
				plarform_id=sp.getInt(platformIdKey,3);
				//更新一下广告配置策略
				StrategyConfig.updateConfig(mContext);
			}

		} catch (final Exception e) {
		}
		return plarform_id;
	}
	
}
