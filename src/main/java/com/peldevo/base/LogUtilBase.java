package com.peldevo.base;

import com.peldevo.scenemodule.util.LogUtil;

/**
 * The base module's log: the same log as the scene module's LogUtil, which it hands on to.
 */
public class LogUtilBase {
    public static void e(String string) {
        LogUtil.e(string);
    }
}
