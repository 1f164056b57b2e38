/*
 * Holds shared static values for task handling: two action strings, one shared list, and fixed
 * integer item ids and action codes.
 */
package com.peldevo.taskcenter.constant;

import java.util.ArrayList;
import java.util.List;

public class ConstantTask {
    public static String updateCoinView="com.yqx.qububao.updateCoinView";
    public static String updateInstallPkg="com.yqx.qububao.updateInstallPkg";
    /**
     * A single mutable ArrayList reached through this static field, so every caller reads and
     * changes the same list.
     */
    public static List<String> downloadingApkList=new ArrayList<>();

    //item类型激活
    public final static int adItemId=10001;
    public final static int aliveAction=103;
    public final static int shanhuAction=104;//上传闪护

    //cpd
    public final static int cpdInstallction=105;//CPD安卓成功

    //视频
    public final static int videoAction=38;
    //拉新
    public final static int laxinAction=102;

    //聊天软件点击中心id
    public final static int chattingItemId=48;
}
