package com.lanvetia.jupaoapp.app;

import com.lanvetia.jupaoapp.bus.MessageEvent;

/**
 * Activity 的基类接口
 */

public interface IActivity {

    /**
     * 有Event事件触发后回调这个方法
     *
     * @param event
     */
    void initEvent(MessageEvent event);
}
