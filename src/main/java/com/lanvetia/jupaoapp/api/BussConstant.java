package com.lanvetia.jupaoapp.api;

/**
 * 业务常量
 */

public class BussConstant {
    /**
     * 推荐注册返利佣金比例
     */
    public static final String REBATE_COMMISSION_PERCENTAGE = "0.07";
    /**
     * 计步提交过于频繁
     */
    public static final int SYNC_STEPS_ERROR_SUBMIT_FREQUENT = 40840;
    /**
     * 计步提交出错
     */
    public static final int SYNC_STEPS_ERROR_SUBMIT_ERROR = 40841;

}
