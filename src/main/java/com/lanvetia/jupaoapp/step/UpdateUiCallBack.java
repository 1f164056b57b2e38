package com.lanvetia.jupaoapp.step;

/**
 * Implementers receive a step count as an int to refresh their display.
 */
public interface UpdateUiCallBack {

    /**
     * 更新运动数据
     * @param stepCount
     */
    void updateUi(int stepCount);
}
