package vip.ddmao.soft.fmsdk.core;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

/**
 * 广告监听接口
 *
 */
public interface FMADListener {

    /**
     * 即广告加载结束，可以展示了
     * @param metaInfo 广告本体
     */
    void onADLoad(AdMetaInfo metaInfo);

    /**
     * 广告展现时触发
     */
    void onADShow();

    /**
     * 广告被点击时触发
     */
    void onADClick();

    /**
     * 广告启动下载时触发
     */
    void onActive();

    /**
     * 广告下载进度回调
     * @param percent 广告下载进度
     */
    void onDownloadProgress(int percent);

    /**
     * 广告下载完成回调
     */
    void onDownloadFinish();

    /**
     * 广告安装完成回调
     */
    void onInstalled();

    /**
     * 出现错误时触发
     * @param errCode 错误码
     * @param errMsg 错误码描述
     */
    void onError(int errCode, String errMsg);

}
