package com.lanvetia.jupaoapp.widget;

/**
 * Implemented by fragments that set up their own status bar through SimpleImmersionProxy.
 */
public interface SimpleImmersionOwner {
    /**
     * Sets up the status bar with ImmersionBar.
     */
    void initImmersionBar();

    /**
     * Whether initImmersionBar should be called when the fragment becomes visible.
     */
    boolean immersionBarEnabled();
}
