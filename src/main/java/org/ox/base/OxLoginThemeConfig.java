/*
 * Holds the look of a login screen: colors, texts, font sizes, resource ids, enter and exit
 * animations, window mode and a list of agreement links. Callers write values through setters and
 * read them back through getters, and the setters store each value as given, with nothing derived.
 * Several colors have a matching isSet flag that their setter raises and no method lowers, so a
 * reader can tell an explicit choice from the default. Paired values such as animations, logo
 * size, back image size, and status bar color with its light flag are written together. Clause
 * turns each agreement into an HTML anchor string.
 */
package org.ox.base;

import android.graphics.Color;

/**
 * login theme config
 */
public class OxLoginThemeConfig {
    /**
     * 授权页为Activity
     */
    public static final int WINDOW_MODEL_ACTIVITY = 0;
    /**
     * 授权页为Dialog
     */
    public static final int WINDOW_MODEL_DIALOG = 1;
    /**
     * 状态栏是否为浅色码
     */
    private boolean isLightColor = true;
    /**
     * 数字下面协议栏 提示语协议 文本格式
     */
    private String clauseTextFormat = "同意?，使用本机号登录";
    /**
     * 用户协议
     */
    private Clause[] userClauseList = new Clause[0];
    /**
     * 运营商协议链接是否显示书名号
     */
    private boolean operatorTermsPunctuationMarks = true;
    /**
     * 复选框状态
     */
    private boolean privacyState = false;
    /**
     * 是否设置导航栏颜色
     */
    private boolean isSetNavColor = false;
    /**
     * 是否设置导航栏文本颜色
     */
    private boolean isSetNavTextColor = false;
    /**
     * 是否设置数字颜色
     */
    private boolean isSetNumberColor = false;
    /**
     * 是否设置认证页口号颜色
     */
    private boolean isSetSloganTextColor = false;
    /**
     * 是否设置登录按钮文本颜色
     */
    private boolean isSetLoginBtnTextColor = false;
    /**
     * 弹窗页面 协议页面 导航栏返回按钮图片
     */
    private int clausePageBackImgResId = -1;
    /**
     * 弹窗页面 协议页面 返回键图片 参数(宽度)
     */
    private int clausePageBackImgParamsWidth;
    /**
     * 弹窗页面 协议页面 返回键图片 参数(高度)
     */
    private int clausePageBackImgParamsHeight;
    /**
     * 弹窗页面 协议页面 返回键图片 参数(是否起于父布局的左边)
     */
    private boolean clausePageBackImgAlignParentLeft = true;
    /**
     * 弹窗页面 协议页面 导航栏文本颜色
     */
    private int clausePageNavTextColor;
    /**
     * 弹窗页面 协议页面 导航栏颜色
     */
    private int clausePageNavColor;
    /**
     * 登录弹窗布局文件id
     */
    private int loginDialogLayoutResId;
    /**
     * 启动授权页时 进入动画
     */
    private int startEnterAnim;
    /**
     * 启动授权页时 退出动画
     */
    private int startExitAnim;
    /**
     * 是否设置过 启动动画
     */
    private boolean isSetStartActivityTransition;
    /**
     * 关闭授权页时 进入动画
     */
    private int finishEnterAnim;
    /**
     * 关闭授权页时 退出动画
     */
    private int finishExitAnim;
    /**
     * 是否设置过 关闭动画
     */
    private boolean isSetFinishActivityTransition;
    /**
     * 授权窗口模式
     */
    private int authWindowModel = WINDOW_MODEL_ACTIVITY;
    /**
     * 导航栏颜色
     */
    private int navColor = Color.WHITE;
    /**
     * 导航栏字体文本
     */
    private String navText = "登录";
    /**
     * 导航栏文字颜色
     */
    private int navTextColor = Color.BLACK;
    /**
     * 导航栏返回图片
     */
    private int navReturnImgResId;
    /**
     * Logo资源
     */
    private int logoImgResId;
    /**
     * 数字字体颜色
     */
    private int numberColor = Color.BLACK;
    /**
     * 数字字体大小
     */
    private float numberSize;
    /**
     * 提示语字体大小
     */
    private float sloganTextSize;

    /**
     * 提示语颜色
     */
    private int sloganTextColor;
    /**
     * LOGO宽度
     */
    private int logoWidth;
    /**
     * LOGO高度
     */
    private int logoHeight;
    /**
     * LOGO是否隐藏
     */
    private boolean logoHidden;
    /**
     * 底部授权栏字体大小
     */
    private float privacyTextSize;
    /**
     * 是否隐藏勾选框
     */
    private boolean privacyCheckBoxHidden;
    /**
     * 登录按钮文字
     */
    private String loginBtnText = "本机号码一键登录";
    /**
     * 登录按钮字体大小
     */
    private float loginBtnTextSize;
    /**
     * 登录按钮文字颜色
     */
    private int loginBtnTextColor = Color.WHITE;
    /**
     * 登录按钮背景资源ID
     */
    private int loginBtnBackgroundResId;

    /**
     * 复选框按钮ID
     */
    private int checkBoxButtonResId;
    /**
     * 协议文本基准色
     */
    private int clauseBaseColor;
    /**
     * 协议颜色
     */
    private int clauseColor;
    /**
     * 授权页背景
     */
    private int authBackgroundResId;
    /**
     * 授权页背景(横屏)
     */
    private int authBgLandResId;
    /**
     * 对话框授权页背景
     */
    private int dialogWindowBgResId;

    /**
     * Repeats most field initializers, and also gives defaults to fields declared without one:
     * statusBarColor, the three parsed colors and the two clause-page nav colors.
     */
    public OxLoginThemeConfig() {
        clauseTextFormat = "同意?，使用本机号登录";
        userClauseList = new Clause[0];
        operatorTermsPunctuationMarks = true;
        privacyState = false;
        isSetNavColor = false;
        isSetNavTextColor = false;
        isSetNumberColor = false;
        isSetSloganTextColor = false;
        isSetLoginBtnTextColor = false;
        clausePageBackImgResId = -1;
        clausePageBackImgAlignParentLeft = true;
        isSetStartActivityTransition = false;
        isSetFinishActivityTransition = false;
        authWindowModel = WINDOW_MODEL_ACTIVITY;
        navColor = Color.WHITE;
        navText = "登录";
        navTextColor = Color.BLACK;
        numberColor = Color.BLACK;
        // Color.TRANSPARENT is 0, the same as the field's implicit default, so this line only
        // makes that default explicit.
        statusBarColor = Color.TRANSPARENT;
        loginBtnText = "本机号码一键登录";
        loginBtnTextColor = Color.WHITE;
        // Color.parseColor throws IllegalArgumentException on a malformed string, so these
        // literals must stay valid hex colors; without them clauseBaseColor, clauseColor and
        // sloganTextColor would start at 0.
        clauseBaseColor = Color.parseColor("#ffa3a4a9");
        clauseColor = Color.parseColor("#ff3a84ff");
        sloganTextColor = Color.parseColor("#ffa3a4a9");
        clausePageNavTextColor = Color.BLACK;
        clausePageNavColor = Color.WHITE;
    }

    /**
     * Static shortcut for the Clause constructor, handy as varargs input, e.g.
     * setClauseTextFormat(format, clause("A", "u1"), clause("B", "u2")).
     */
    public static Clause clause(String name, String url) {
        return new Clause(name, url);
    }

    /**
     * numberSize, like the other float sizes, starts at 0 until a caller sets it.
     */
    public void setNumberSize(float numberSize) {
        this.numberSize = numberSize;
    }

    /**
     * 设置登录按钮字体大小
     */
    public void setLoginBtnTextSize(float loginBtnTextSize) {
        // Stored as given; 0 stays the value when this is never called.
        this.loginBtnTextSize = loginBtnTextSize;
    }

    /**
     * 授权页背景(横屏)
     */
    public void setAuthBgLandResId(int authBgLandResId) {
        this.authBgLandResId = authBgLandResId;
    }
    /**
     * 对话框授权页背景
     */
    public void setDialogWindowBgResId(int dialogWindowBgResId) {
        this.dialogWindowBgResId = dialogWindowBgResId;
    }
    /**
     * 设置LOGO尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setLogoFrames(int width, int height) {
        // Width and height are written together, so changing one means passing the other again;
        // both start at 0.
        this.logoWidth = width;
        this.logoHeight = height;
    }

    public void setLogoHidden(boolean logoHidden) {
        this.logoHidden = logoHidden;
    }

    public void setPrivacyTextSize(float privacyTextSize) {
        // Starts at 0 when never set, like loginBtnTextSize and sloganTextSize.
        this.privacyTextSize = privacyTextSize;
    }

    public void setPrivacyCheckBoxHidden(boolean privacyCheckBoxHidden) {
        // Defaults to false, so the check box is shown unless a caller hides it.
        this.privacyCheckBoxHidden = privacyCheckBoxHidden;
    }

    /**
     * 设置提示语文字大小
     */
    public void setSloganTextSize(float sloganTextSize) {
        this.sloganTextSize = sloganTextSize;
    }

    public void setLoginDialogLayoutResId(int loginDialogLayoutResId) {
        // Starts at 0; no flag records whether a layout was supplied.
        this.loginDialogLayoutResId = loginDialogLayoutResId;
    }

    /**
     * Both animation ids and the flag are written in one call; the flag lets a reader tell an
     * explicit pair, even 0 and 0, from the untouched zeros, and nothing clears it later.
     */
    public void setStartActivityTransition(int enterAnim, int exitAnim) {
        this.startEnterAnim = enterAnim;
        this.startExitAnim = exitAnim;
        isSetStartActivityTransition = true;
    }

    public void setFinishActivityTransition(int enterAnim, int exitAnim) {
        // Same pattern as the start transition, with its own flag, so start and finish animations
        // can be set independently.
        this.finishEnterAnim = enterAnim;
        this.finishExitAnim = exitAnim;
        isSetFinishActivityTransition = true;
    }

    public void setAuthWindowModel(int authWindowModel) {
        // Stored as given; the declared values are WINDOW_MODEL_ACTIVITY (0), the default, and
        // WINDOW_MODEL_DIALOG (1).
        this.authWindowModel = authWindowModel;
    }

    /**
     * 设置导航栏文本
     */
    public void setNavText(String navText) {
        // Any string is stored, including null, which getNavText then returns.
        this.navText = navText;
    }

    /**
     * 设置登录按钮文本
     */
    public void setLoginBtnText(String loginBtnText) {
        this.loginBtnText = loginBtnText;
    }

    /**
     * 设置复选框状态
     */
    public void setPrivacyState(boolean privacyState) {
        // The check box state starts false in both the field initializer and the constructor.
        this.privacyState = privacyState;
    }

    /**
     * 设置导航栏颜色
     */
    public void setNavColor(int navColor) {
        // Raising the flag happens even when the value equals the default, e.g.
        // setNavColor(Color.WHITE) still makes isSetNavColor() true for the rest of the object's
        // life.
        this.navColor = navColor;
        isSetNavColor = true;
    }

    /**
     * 设置导航栏文字 颜色
     */
    public void setNavTextColor(int navTextColor) {
        this.navTextColor = navTextColor;
        // Same flag rule as setNavColor: once raised, isSetNavTextColor stays true.
        isSetNavTextColor = true;
    }

    /**
     * 设置登录页面 导航栏返回键图片
     */
    public void setNavReturnImgResId(int navReturnImgResId) {
        this.navReturnImgResId = navReturnImgResId;
    }

    /**
     * 设置登录页面 LOGO图片
     */
    public void setLogoImgResId(int logoImgResId) {
        this.logoImgResId = logoImgResId;
    }

    /**
     * 设置登录页面 数字颜色
     */
    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
        // Default numberColor is Color.BLACK; the flag tells a reader whether that default was
        // overridden.
        isSetNumberColor = true;
    }

    /**
     * 设置登录按钮文字颜色
     */
    public void setLoginBtnTextColor(int loginBtnTextColor) {
        this.loginBtnTextColor = loginBtnTextColor;
        // Default loginBtnTextColor is Color.WHITE; the flag marks an explicit choice.
        isSetLoginBtnTextColor = true;
    }

    /**
     * 登录按钮背景资源ID
     */
    public void setLoginBtnBackgroundResId(int loginBtnBackgroundResId) {
        this.loginBtnBackgroundResId = loginBtnBackgroundResId;
    }

    /**
     * 设置认证框复选框按钮
     */
    public void setCheckBoxButtonResId(int checkBoxButtonResId) {
        this.checkBoxButtonResId = checkBoxButtonResId;
    }

    /**
     * 协议文本基准色
     */
    public void setClauseBaseColor(int clauseBaseColor) {
        // Unlike the color setters with flags, the clause color setters raise none, so these
        // values can't be told apart from the constructor defaults.
        this.clauseBaseColor = clauseBaseColor;
    }

    public void setClauseColor(int clauseColor) {
        this.clauseColor = clauseColor;
    }

    /**
     * Writes both clause colors at once, the same as calling setClauseBaseColor and then the
     * one-argument setClauseColor.
     */
    public void setClauseColor(int clauseBaseColor, int clauseColor) {
        this.clauseBaseColor = clauseBaseColor;
        this.clauseColor = clauseColor;
    }

    /**
     * 设置提示语文字颜色
     */
    public void setSloganTextColor(int sloganTextColor) {
        this.sloganTextColor = sloganTextColor;
        // sloganTextColor already has a parsed default from the constructor; the flag records that
        // a caller replaced it.
        isSetSloganTextColor = true;
    }

    /**
     * 授权页背景
     */
    public void setAuthBackgroundResId(int authBackgroundResId) {
        this.authBackgroundResId = authBackgroundResId;
    }


    /**
     * 设置数字下面 协议和提示语 构建
     *
     * @param clauseTextFormat 文本格式
     * @param userClauseList   协议列表
     */
    public void setClauseTextFormat(String clauseTextFormat, Clause... userClauseList) {
        // With only a format argument, varargs stores an empty array; an explicit null array is
        // stored as null and returned by getUserClauseList. The array is kept, not copied, so
        // later edits to a caller-built array show through the getter.
        this.clauseTextFormat = clauseTextFormat;
        this.userClauseList = userClauseList;
    }

    /**
     * 运营商协议链接是否显示书名号
     */
    public boolean isOperatorTermsPunctuationMarks() {
        return operatorTermsPunctuationMarks;
    }

    public void setOperatorTermsPunctuationMarks(boolean operatorTermsPunctuationMarks) {
        // Defaults to true in both the field initializer and the constructor.
        this.operatorTermsPunctuationMarks = operatorTermsPunctuationMarks;
    }

    /**
     * 弹窗页面 协议页面 导航栏返回按钮图片
     */
    public void setClausePageBackImgResId(int clausePageBackImgResId) {
        // This id starts at -1, unlike the other resource-id fields, which start at 0.
        this.clausePageBackImgResId = clausePageBackImgResId;
    }

    /**
     * 弹窗页面 协议页面 返回键图片 参数(宽度)(高度)
     */
    public void setClausePageBackImgParams(int width, int height) {
        // Width and height are always written together and both start at 0.
        this.clausePageBackImgParamsWidth = width;
        this.clausePageBackImgParamsHeight = height;
    }

    /**
     * 弹窗页面 协议页面 返回键图片 参数(是否起于父布局的左边)
     */
    public void setClausePageBackImgAlignParentLeft(boolean clausePageBackImgAlignParentLeft) {
        // Defaults to true.
        this.clausePageBackImgAlignParentLeft = clausePageBackImgAlignParentLeft;
    }

    /**
     * 弹窗页面 协议页面 导航栏文本颜色
     */
    public void setClausePageNavTextColor(int clausePageNavTextColor) {
        this.clausePageNavTextColor = clausePageNavTextColor;
    }

    /**
     * 弹窗页面 协议页面 导航栏颜色
     */
    public void setClausePageNavColor(int clausePageNavColor) {
        this.clausePageNavColor = clausePageNavColor;
    }

    /**
     * 状态栏颜色
     */
    private int statusBarColor;

    public void setStatusBarColor(int statusBarColor, boolean isLightColor) {
        // Color and light flag are only ever written together here; isLightColor starts true and
        // statusBarColor starts at Color.TRANSPARENT.
        this.statusBarColor = statusBarColor;
        this.isLightColor = isLightColor;
    }


    public int getStatusBarColor() {
        return statusBarColor;
    }

    public boolean isLightColor() {
        return isLightColor;
    }

    public int getAuthWindowModel() {
        return authWindowModel;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavReturnImgResId() {
        return navReturnImgResId;
    }

    public int getLogoImgResId() {
        return logoImgResId;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public int getLoginBtnTextColor() {
        return loginBtnTextColor;
    }

    public int getLoginBtnBackgroundResId() {
        return loginBtnBackgroundResId;
    }

    public int getCheckBoxButtonResId() {
        return checkBoxButtonResId;
    }

    public int getClauseBaseColor() {
        return clauseBaseColor;
    }

    public int getClauseColor() {
        return clauseColor;
    }

    public String getClauseTextFormat() {
        return clauseTextFormat;
    }

    public Clause[] getUserClauseList() {
        // Returns the stored array itself, so a caller that edits it changes this config.
        return userClauseList;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getAuthBackgroundResId() {
        return authBackgroundResId;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    /**
     * Each isSet getter reports whether its setter has run at least once since construction.
     */
    public boolean isSetNavColor() {
        return isSetNavColor;
    }

    public boolean isSetNavTextColor() {
        return isSetNavTextColor;
    }

    public boolean isSetNumberColor() {
        return isSetNumberColor;
    }

    public boolean isSetSloganTextColor() {
        return isSetSloganTextColor;
    }

    public boolean isSetLoginBtnTextColor() {
        return isSetLoginBtnTextColor;
    }

    /**
     * Returns -1 when setClausePageBackImgResId was never called.
     */
    public int getClausePageBackImgResId() {
        return clausePageBackImgResId;
    }

    public int getClausePageBackImgParamsWidth() {
        return clausePageBackImgParamsWidth;
    }

    public int getClausePageBackImgParamsHeight() {
        return clausePageBackImgParamsHeight;
    }

    public boolean isClausePageBackImgAlignParentLeft() {
        return clausePageBackImgAlignParentLeft;
    }

    public int getClausePageNavTextColor() {
        return clausePageNavTextColor;
    }

    public int getClausePageNavColor() {
        return clausePageNavColor;
    }

    public int getLoginDialogLayoutResId() {
        return loginDialogLayoutResId;
    }

    public int getStartEnterAnim() {
        return startEnterAnim;
    }

    public int getStartExitAnim() {
        return startExitAnim;
    }

    /**
     * Read this before using getStartEnterAnim and getStartExitAnim; while false both are 0.
     */
    public boolean isSetStartActivityTransition() {
        return isSetStartActivityTransition;
    }

    public int getFinishEnterAnim() {
        return finishEnterAnim;
    }

    public int getFinishExitAnim() {
        return finishExitAnim;
    }

    /**
     * While false, getFinishEnterAnim and getFinishExitAnim both return 0.
     */
    public boolean isSetFinishActivityTransition() {
        return isSetFinishActivityTransition;
    }

    /**
     * Returns 0 until setNumberSize is called.
     */
    public float getNumberSize() {
        return numberSize;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public float getPrivacyTextSize() {
        return privacyTextSize;
    }

    public float getSloganTextSize() {
        return sloganTextSize;
    }

    public float getLoginBtnTextSize() {
        return loginBtnTextSize;
    }

    public int getAuthBgLandResId() {
        return authBgLandResId;
    }

    /**
     * Returns 0 until setDialogWindowBgResId is called.
     */
    public int getDialogWindowBgResId() {
        return dialogWindowBgResId;
    }

    /**
     * Returns false unless setPrivacyCheckBoxHidden(true) was called.
     */
    public boolean isPrivacyCheckBoxHidden() {
        return privacyCheckBoxHidden;
    }

    /**
     * 协议处理
     */
    public static final class Clause {
        /**
         * Package-private, so other classes in org.ox.base can read name and url directly; no
         * shown code changes them after construction.
         */
        String name;
        String url;

        /**
         * Both arguments are stored as given; a null shows up as the text "null" in toString.
         */
        public Clause(String name, String url) {
            this.url = url;
            this.name = name;
        }

        @Override
        public final String toString() {
            // Plain concatenation: new Clause("Terms", "u").toString() gives <a
            // href='u'>Terms</a>, with the url in single quotes and the name as link text.
            return "<a href='" + url + "'>" + name + "</a>";
        }
    }
}
