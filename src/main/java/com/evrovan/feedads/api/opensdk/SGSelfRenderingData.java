package com.evrovan.feedads.api.opensdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.feedads.api.listener.AdStatusListener;

import java.util.List;

/**
 * One self-rendered ad. The app builds its own layout from these fields and hands the views back
 * through registerViewForInteraction. The container there must be an SGSelfRenderingContainer,
 * which reports touches and attach state.
 */
public interface SGSelfRenderingData {

    /**
     * 是否为下载类广告
     */
    boolean isDownLoadAd();

    /**
     * 自渲染广告初始化
     *
     * @param container          View的父View（必须嵌套在SGSelfRenderingContainer内部）
     * @param clickViews         触发点击的View
     * @param creativeViews      触发行为点击的View
     * @param interactionListener AdInteractionListener
     */
    void registerViewForInteraction(
            @NonNull SGSelfRenderingContainer container,
            @Nullable List<View> clickViews,
            @Nullable List<View> creativeViews,
            @Nullable AdInteractionListener interactionListener);

    /**
     * 自渲染广告交互回调
     */
    interface AdInteractionListener extends AdStatusListener {

    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    String getTitle();

    /**
     * 获取图片列表
     *
     * @return 图片列表
     */
    String[] getImgList();



    /**
     * 获取渲染视频视图
     *
     * @return View 视频图像
     */
    View getVideoView();

    /**
     * 获取相关广告模板类型
     *
     * @return 广告模板类型
     */
    int getTemplateId();

    /**
     * 获取广告商logo
     *
     * @param context 上下文
     * @return 广告商logo
     */
    Bitmap getLogo(Context context);

    String getClient();

    void destroy();

}
