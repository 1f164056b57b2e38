/*
 * FrameLayout that reports its window lifecycle to a single ViewStatusListener: attach and detach,
 * window visibility and focus changes, and the global layout and scroll events of its
 * ViewTreeObserver, which it subscribes to only while attached. viewStatus records the last
 * lifecycle state, so a listener set after attachment still gets onAttached at once. Every touch
 * goes to AdClient.onTouch before normal dispatch.
 */
package com.evrovan.feedads.api.opensdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.feedads.api.AdClient;
import com.evrovan.feedads.api.listener.ViewStatusListener;

/**
 * 自渲染广告容器，在需要作为自渲染View的容器使用
 */
public class SGSelfRenderingContainer extends FrameLayout implements
        ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    public enum ViewStatus {
        INIT, ATTACHED, DETACHED;
    }

    private ViewStatusListener viewStatusListener;
    /**
     * Starts at INIT, so a listener set before the view first attaches waits for
     * onAttachedToWindow instead of being told at once that it is attached.
     */
    private ViewStatus viewStatus = ViewStatus.INIT;

    public SGSelfRenderingContainer(@NonNull Context context) {
        super(context);
    }

    public SGSelfRenderingContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SGSelfRenderingContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置View状态监听，若容器已attach则立即回调attach
     *
     * @param viewStatusListener 监听View状态信息
     */
    public void setViewStatusListener(@Nullable ViewStatusListener viewStatusListener) {
        this.viewStatusListener = viewStatusListener;
        // Covers late registration: if the container is already in a window, a new listener would
        // otherwise miss onAttached, which otherwise fires only from onAttachedToWindow.
        if (viewStatus == ViewStatus.ATTACHED && viewStatusListener != null) {
            viewStatusListener.onAttached();
        }
    }

    /**
     * 将Touch事件交给AdClient记录后再正常分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdClient.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the removals in onDetachedFromWindow, so observers are registered only
        // between attach and detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnScrollChangedListener(this);

        viewStatus = ViewStatus.ATTACHED;
        if (viewStatusListener != null) {
            viewStatusListener.onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The listener hears onDetached before the observers are removed.
        // removeGlobalOnLayoutListener is the older, deprecated name of
        // removeOnGlobalLayoutListener.
        viewStatus = ViewStatus.DETACHED;
        if (viewStatusListener != null) {
            viewStatusListener.onDetached();
        }
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (viewStatusListener != null) {
            viewStatusListener.onVisibilityChanged(visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (viewStatusListener != null) {
            viewStatusListener.onFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (viewStatusListener != null) {
            viewStatusListener.onGlobalLayout();
        }
    }

    @Override
    public void onScrollChanged() {
        if (viewStatusListener != null) {
            viewStatusListener.onScrollChanged();
        }
    }
}
