/*
 * Builds the shared request-parameter object from app, device and configuration sources,
 * serializes it with GsonUtils, and returns the result of ByteEncryptUtils.encryptByteTask.
 * AttrUtil flags are stored as 1 for true and 2 for false, while SIM state keeps AttrUtil's own
 * 1–3 code. The uid is read from preferences and the channel values from static ConfigUtil fields
 * at call time, so they must be set beforehand to be included.
 */
package com.peldevo.scenemodule.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.peldevo.scenemodule.constant.ConfigUtil;
import com.peldevo.scenemodule.model.CommonParam;
import com.peldevo.taskcenter.util.DeviceUtils;

/**
 * 主接口公共参数处理
 */

public class HttpParamUtils {
    /**
     * 初始化公共参数，并返回加密后的json串数据
     */
    public static String initCommonParam(Context context) {
        CommonParam commonParam = new CommonParam();
        // context must be non-null, because it is used here without a check.
        String version = String.valueOf(AppUtil.getAppVersionCode(context, context.getPackageName()));
        commonParam.setVersion(version);
        commonParam.setOsversion(Build.VERSION.SDK_INT);
        commonParam.setModel(PhoneUtils.modelSub());
        commonParam.setModeldefault(Build.MODEL);
        commonParam.setNet(PhoneUtils.getNetworkType(context));
        // Milliseconds since the epoch, taken at build time, so every call produces a different
        // payload.
        commonParam.setStamptime(String.valueOf(System.currentTimeMillis()));
        int uid = PreferencesUtils.getIntSp(context, "");
        commonParam.setUid(uid);
        commonParam.setI(DeviceUtils.getImei(context));
        commonParam.setAi(DeviceUtils.getAndroidId(context));
        commonParam.setSim(DeviceUtils.getSimOperator(context));
        commonParam.setBrand(DeviceUtils.getBrand());
        commonParam.setBaoming(0);
        commonParam.setOaid(ConfigUtil.oaid);
        commonParam.setChannel_user_id(ConfigUtil.channel_user_id);
        commonParam.setChannel_id(ConfigUtil.channel_id);
        commonParam.setSdk_version(2);

        LogUtil.e("ConfigUtil.channel_id==" + ConfigUtil.channel_id + "  uid=" + uid);

        try {
            String packageName = "com.gos.nodetransfer";  // 默认值
            if (context != null) {
                packageName = context.getPackageName();
            }
            if (StringUtilMy.stringAvalable(packageName)) {
                commonParam.setPackageName(packageName);
            } else {
                commonParam.setPackageName("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String channel = PhoneUtils.getChannel(context);  // 渠道
        // A null or empty channel becomes "default", so this field is never blank.
        commonParam.setChannel(TextUtils.isEmpty(channel) ? "default" : channel);
        // One try wraps all these setters, so an exception partway leaves the later fields at
        // their defaults. The AttrUtil calls already catch their own errors.
        try {
            commonParam.setIsCharging(AttrUtil.isCharging(context) ? 1 : 2);
            commonParam.setIsUsbMode(AttrUtil.isUsbMode(context) ? 1 : 2);
            commonParam.setIsSimUsed(AttrUtil.simState(context));
            commonParam.setIsWifi(AttrUtil.isWifi(context) ? 1 : 2);
            commonParam.setIsXposedExist(AttrUtil.xposedExist(context) ? 1 : 2);
            commonParam.setIsRootPhone(AttrUtil.isRootPhone(context) ? 1 : 2);
            commonParam.setIsVpnUsed(AttrUtil.isVpnUsed() ? 1 : 2);
            commonParam.setSdk_int(UtilSystem.getSDK_INT());
            commonParam.setSdk_release(UtilSystem.getRELEASE() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Gson omits null fields by default, so unset object fields are left out of the JSON
        // entirely.
        String baseJson = GsonUtils.toJson(commonParam);
        String byteJson = ByteEncryptUtils.encryptByteTask(baseJson);;
        LogUtil.e("byteJson=" + byteJson);

        return byteJson;
    }


}
