/*
 * Mutable holder pairing a key with an ad's AdMetaInfo and its load time.
 */
package vip.ddmao.soft.fmsdk.core;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

/**
 * 用于广告对象更加便捷的管理
 *
 */
public class FMAdInfo {

    public String key;
    // 广告加载的时间
    public long loadMillisecond;
    // 广告物料
    public AdMetaInfo metaInfo;
}
