/*
 * Takes over the login authorization screens of several one-key-login SDKs and of the app's own
 * login activity, replacing their content with a layout styled from the shared theme
 * configuration. attachContext must run first: it registers this singleton for activity lifecycle
 * and configuration callbacks and creates the resource resolver that every later view lookup
 * needs. When a recognised activity resumes, the operator code and phone number are resolved, then
 * inflateLayout builds, binds, themes and shows the views. A login click checks the privacy box,
 * starts the loading animation and triggers that SDK's own login. The loginClicked and
 * loadingStopped flags live on this shared instance, so they survive re-inflation on rotation.
 */
package org.ox.auth.carrier;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingFormatArgumentException;

import org.ox.auth.anim.LoadingAnimator;
import org.ox.auth.util.ResourceResolver;
import org.ox.auth.util.StatusBarUtil;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.base.OxLoginThemeConfig;
import org.ox.logger.Logger;

/**
 * 监听各运营商授权页Activity的生命周期，并替换为按主题配置生成的布局
 */
public final class AuthLoginController implements Application.ActivityLifecycleCallbacks, ComponentCallbacks, android.view.View.OnClickListener {

    /**
     * Tag passed to the tagged logger calls for every lifecycle trace line.
     */
    private static final String TAG = "AuthLoginActivity";

    /**
     * Created lazily by getInstance and never cleared, so one controller serves every
     * authorization activity in the process.
     */
    private static AuthLoginController instance = null;

    /**
     * Authorization activity currently tracked; each lifecycle event for a recognised activity
     * overwrites it, and onActivityDestroyed clears it only when the destroyed activity is this
     * one.
     */
    private Activity activity;
    /**
     * Context given to attachContext; used for the privacy toast and for loading the brand icon
     * drawable.
     */
    private Context context;
    /**
     * Set to this on the first attach and kept so a later attach can unregister before registering
     * again, which keeps exactly one registration with the application.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    /**
     * Same role as lifecycleCallbacks, but for configuration and low-memory callbacks.
     */
    private ComponentCallbacks componentCallbacks = null;
    /**
     * Hooks for the host app; attachContext installs EmptyCallbacks when nothing was set, and
     * setCallbacks may replace it at any time.
     */
    private OxAuthLoginActivityCallbacks userCallbacks = null;
    /**
     * One proxy is built lazily and installed on every inflation; it forwards to whatever activity
     * field holds at dispatch time.
     */
    private WindowCallbackProxy windowCallback;
    /**
     * Created in attachContext; every id lookup in this class goes through it, so nothing works
     * before attach.
     */
    private ResourceResolver resourceResolver = null;

    /**
     * Root of the inflated layout; the view fields below are filled by bindViews after each
     * inflation and set to null when the tracked activity is destroyed.
     */
    private View contentView;
    private TextView titleText;
    private TextView mobileNumberText;
    private TextView loginButtonText;
    private TextView agreementText;
    private TextView sloganText;
    private ImageView logoImage;
    private ImageView loadingImage;
    private CheckBox privacyCheckBox;
    private ViewGroup loginButtonLayout;
    private ViewGroup titleLayout;
    private ViewGroup dialogLayout;

    /**
     * Placeholder passed to the host activity's click handler when triggering operator "1" login;
     * created once and reused.
     */
    private Button fakeLoginButton;
    private View returnButton;

    /**
     * Animator for the current login attempt; startLoading replaces it and resetState stops it and
     * drops it.
     */
    private LoadingAnimator loadingAnimator;

    /**
     * Operator code "1", "2" or "3" (or null), set in onActivityResumed; applyClauses uses it to
     * pick the slogan and operator agreement.
     */
    private String operatorType;
    /**
     * Number shown in the layout and handed to AuthManager on login; kept from the last resume if
     * nothing new is found.
     */
    private String phoneNumber;
    private String taskId;
    /**
     * True once a login click passes the privacy check; keeps the button disabled and lets
     * resumeLoginLoading restart the animation after the layout is rebuilt. Cleared by resetState.
     */
    private boolean loginClicked = false;
    /**
     * Set by stopLoading so the stop runs once per attempt and so a rebuilt layout does not
     * restart a finished animation.
     */
    private boolean loadingStopped = false;

    /**
     * Time of the last accepted clause click, shared by all ClauseSpan instances for their 1000 ms
     * debounce.
     */
    private long lastClauseClickTime = 0;

    private AuthLoginController() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized AuthLoginController getInstance() {
        if (instance == null) {
            instance = new AuthLoginController();
        }
        return instance;
    }

    /**
     * 提前创建监听器
     *
     * @param context ApplicationContext
     */
    final void attachContext(Context context) {
        // Registrations go through the application context so the callbacks fire for every
        // activity in the process, not just one.
        this.context = new WeakReference<>(context).get();
        if (resourceResolver == null) {
            resourceResolver = new ResourceResolver(context);
        }
        // First attach only stores this; a repeated attach unregisters the earlier registration
        // first, so calling attachContext twice does not deliver each event twice.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = this;
        } else {
            ((Application) this.context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (componentCallbacks == null) {
            componentCallbacks = this;
        } else {
            this.context.getApplicationContext().unregisterComponentCallbacks(componentCallbacks);
        }
        this.context.getApplicationContext().registerComponentCallbacks(componentCallbacks);
        // Fallback so lifecycle paths have an object to call even if setCallbacks was never used.
        if (userCallbacks == null) {
            userCallbacks = new EmptyCallbacks();
        }
    }

    /**
     * Lazily built so the same proxy instance is reused on each inflation.
     */
    private WindowCallbackProxy getWindowCallback() {
        if (windowCallback == null) {
            windowCallback = new WindowCallbackProxy();
        }
        return windowCallback;
    }

    /**
     * 提前注册回调
     *
     * @param userCallbacks 用户回调
     */
    final void setCallbacks(OxAuthLoginActivityCallbacks userCallbacks) {
        // Replaces the hooks installed by attachContext; most call sites check for null before
        // calling.
        this.userCallbacks = userCallbacks;
    }

    /**
     * 判断是否为授权页Activity
     *
     * @param authActivity Activity
     * @return boolean
     */
    private boolean isAuthActivity(Activity authActivity) {
        // Recognition is by exact class equality, so subclasses of these activities do not match;
        // each check loads the class by name on every call.
        return isTelecomAccountActivity(authActivity) || isMobileSsoActivity(authActivity) || isOxLoginActivity(authActivity) || isUnicomOauthActivity(authActivity) || isTelecomOauthActivity(authActivity);
    }

    /**
     * 电信天翼登录授权页面
     *
     * @param authActivity Activity
     * @return boolean
     */
    private static boolean isTelecomAccountActivity(Activity authActivity) {
        try {
            // Class.forName fails when that SDK is not in the app; that case is logged at debug
            // level and counted as no match.
            Class authActivityClass = Class.forName("cn.com.chinatelecom.account.sdk.ui.AuthActivity");
            return authActivity != null && authActivity.getClass().equals(authActivityClass);
        } catch (ClassNotFoundException e) {
            Logger.debug("class not found: " + e.getMessage());
            return false;
        }
    }

    /**
     * 移动一键登录授权页面
     *
     * @param authActivity Activity
     * @return boolean
     */
    private static boolean isMobileSsoActivity(Activity authActivity) {
        try {
            // cmcc
            Class authActivityClass = Class.forName("com.cmic.sso.sdk.activity.LoginAuthActivity");
            return authActivity != null && authActivity.getClass().equals(authActivityClass);
        } catch (ClassNotFoundException e) {
            Logger.debug("class not found: " + e.getMessage());
            return false;
        }
    }

    /***
     * 联通一键登录授权页面
     *
     * @param authActivity Activity
     * @return boolean
     */
    private static boolean isUnicomOauthActivity(Activity authActivity) {
        try {
            // Same pattern as the other predicates: load by name, compare classes, treat a missing
            // class as no match.
            Class authActivityClass = Class.forName("com.sdk.mobile.manager.login.cucc.OauthActivity");
            return authActivity != null && authActivity.getClass().equals(authActivityClass);
        } catch (ClassNotFoundException e) {
            Logger.debug("class not found: " + e.getMessage());
            return false;
        }
    }

    /***
     * 电信一键登录授权页面
     *
     * @param authActivity Activity
     * @return boolean
     */
    private static boolean isTelecomOauthActivity(Activity authActivity) {
        try {
            // Same pattern as the other predicates, for the second activity class in the
            // com.sdk.mobile package.
            Class authActivityClass = Class.forName("com.sdk.mobile.manager.login.ctc.OauthActivityCtc");
            return authActivity != null && authActivity.getClass().equals(authActivityClass);
        } catch (ClassNotFoundException e) {
            Logger.debug("class not found: " + e.getMessage());
            return false;
        }
    }

    /**
     * 自定义授权页
     *
     * @param authActivity Activity
     * @return boolean
     */
    private static boolean isOxLoginActivity(Activity authActivity) {
        try {
            // Matches the app's own login activity, which is handled like the operator "1" page
            // when resolving the number.
            Class authActivityClass = Class.forName("org.ox.base.OxLoginActivity");
            return authActivity != null && authActivity.getClass().equals(authActivityClass);
        } catch (ClassNotFoundException e) {
            Logger.debug("class not found: " + e.getMessage());
            return false;
        }
    }

    // ================================================
    // ActivityLifecycleCallbacks
    // ================================================

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only recognised authorization activities are handled; every other activity passes
        // through all lifecycle methods here untouched.
        if (isAuthActivity(activity)) {
            try {
                Logger.debugTagged(TAG, activity + "--->onActivityCreated.");
                // The flags are reset on create so a new login page never inherits a clicked or
                // stopped state from an earlier one.
                this.activity = new WeakReference<>(activity).get();

                // 重置记录
                resetState();

                // The user hook is called after the reset, so it sees clean state.
                if (this.userCallbacks != null) {
                    userCallbacks.onActivityCreated(this.activity);
                }
            } catch (Throwable t) {
                if (userCallbacks != null) {
                    // Failures are reported to the user hooks wrapped in a new Exception and never
                    // rethrown, so the host activity keeps running.
                    userCallbacks.onLayoutError(t.getMessage(), new Exception(t));
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (isAuthActivity(activity)) {
            try {
                Logger.innerLog(TAG, activity + "--->onActivityResumed.");
                this.activity = new WeakReference<>(activity).get();

                // The intent extra gives a default operator code, which the branches below may
                // override depending on which SDK activity is showing.
                try {
                    // 运营商类型(1-cmcc;2-ctcc;3-cucc)
                    operatorType = activity.getIntent().getStringExtra("operator_type");

                    taskId = activity.getIntent().getStringExtra("taskId");
                    // For the operator "1" activity and the app's own page, a missing extra
                    // becomes "1" and the number comes from the "securityphone" extra; with no
                    // extras phoneNumber keeps its previous value.
                    if (isMobileSsoActivity(activity) || isOxLoginActivity(activity)) {
                        // cmcc
                        if (operatorType == null) {
                            // 未指定时按移动处理
                            operatorType = "1";
                        }

                        Bundle extras = activity.getIntent().getExtras();
                        if (extras != null) {
                            phoneNumber = extras.getString("securityphone");
                        }
                    } else if (isTelecomAccountActivity(activity)) {
                        // ctcc
                        TextView login = activity.findViewById(resourceResolver.getId("umcsdk_mobile_number"));
                        // The number is read from the SDK's own view before the layout is
                        // replaced, and that SDK's checkbox is checked so its own agreement check
                        // passes.
                        CheckBox privacyCheckBox = activity.findViewById(resourceResolver.getId("umcsdk_service_checkbox"));
                        privacyCheckBox.setChecked(true);

                        phoneNumber = login.getText().toString();
                        operatorType = "2";
                    } else if (isUnicomOauthActivity(activity)) {
                        // cucc
                        operatorType = "3";
                        // invokeNoArgMethod returns null on any failure, so a missing or failing
                        // getMobile leaves an empty number rather than null.
                        Object number = invokeNoArgMethod(activity, "getMobile");
                        phoneNumber = number != null ? String.valueOf(number) : "";
                    } else if (isTelecomOauthActivity(activity)) {
                        // ctcc
                        operatorType = "2";
                        Object number = invokeNoArgMethod(activity, "getMobile");
                        phoneNumber = number != null ? String.valueOf(number) : "";
                    }
                } catch (Exception e) {
                    // Resolution errors are reported, but inflation still runs with whatever was
                    // resolved.
                    userCallbacks.onLayoutError(e.getLocalizedMessage(), e);
                }

                // 更新view
                inflateLayout(this.activity);

                // The user hook runs after the new layout is in place, so it can reach the
                // replaced views.
                if (this.userCallbacks != null) {
                    userCallbacks.onActivityResumed(this.activity);
                }
            } catch (Throwable t) {
                if (userCallbacks != null) {
                    userCallbacks.onLayoutError(t.getMessage(), new Exception(t));
                }
            }
        }
    }

    /**
     * Installs the window proxy before anything can fail, so the back key is intercepted even if
     * inflation throws; then sets the layout, binds views, applies the theme, notifies the user
     * hook and finally shows the login views.
     */
    private void inflateLayout(Activity activity) {
        activity.getWindow().setCallback(getWindowCallback());

        try {

            OxLoginThemeConfig themeConfig = AuthManager.getInstance().getThemeConfig();

            // 创建布局
            int authWindowModel = themeConfig.getAuthWindowModel();
            // Window model 0 is full screen and model 1 is the dialog layout, with a non-zero
            // theme resource id taking precedence; any other value keeps the full-screen layout.
            // Example: model 1 with dialog resource id 0 uses "umcsdk_login_auth_dialog".
            int i = resourceResolver.getLayoutId("umcsdk_login_auth");
            if (authWindowModel == 0) {
                //全屏显示
                i = resourceResolver.getLayoutId("umcsdk_login_auth");
            } else if (authWindowModel == 1) {
                //弹窗样式
                i = resourceResolver.getLayoutId("umcsdk_login_auth_dialog");
                if (themeConfig.getLoginDialogLayoutResId() != 0) {
                    i = themeConfig.getLoginDialogLayoutResId();
                }
            }
            // Inflated without a parent, so the explicit MATCH_PARENT params set next are what
            // size the root.
            contentView = LayoutInflater.from(activity).inflate(i, null, false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(layoutParams);

            // 设置当前activity的布局
            activity.setContentView(contentView);

            // 注入views
            bindViews(contentView);

            // 按需更新主题
            applyTheme(themeConfig);

            // 通知外部布局完毕
            if (userCallbacks != null) {
                try {
                    // A failure in the user hook is reported on its own, and the login views are
                    // still shown afterwards.
                    userCallbacks.onLayoutCompleted(activity, contentView);
                } catch (Exception e) {
                    userCallbacks.onLayoutError("user load View Exception", e);
                }
            }

            // 显示登录控件
            showLoginViews();
        } catch (Throwable t) {
            // Any failure while building the layout, including a missing "?" in the clause format,
            // lands here and is passed to the user hooks.
            if (userCallbacks != null) {
                userCallbacks.onLayoutError("user load View Exception", new Exception(t.getMessage(), t));
            }
        }
        Logger.debugTagged(TAG, activity + "--->onLayoutCompleted.");
    }

    /**
     * Every view is looked up by name in the new layout; showLoginViews and applyClauses use the
     * number, slogan, login-button, agreement and checkbox views without null checks, so a custom
     * dialog layout must define those ids.
     */
    private void bindViews(View inflateView) {
        // 返回按钮
        returnButton = inflateView.findViewById(resourceResolver.getId("umcsdk_btn_title_return"));

        // logo
        logoImage = inflateView.findViewById(resourceResolver.getId("umcsdk_logo_img"));

        // 电话
        mobileNumberText = inflateView.findViewById(resourceResolver.getId("umcsdk_mobile_number"));

        // 服务商
        sloganText = inflateView.findViewById(resourceResolver.getId("umcsdk_slogan_tv"));

        // 一键登录按钮
        loginButtonLayout = inflateView.findViewById(resourceResolver.getId("umcsdk_login_btn_lay"));
        loginButtonText = inflateView.findViewById(resourceResolver.getId("umcsdk_quick_login_text"));
        loadingImage = inflateView.findViewById(resourceResolver.getId("umcsdk_btn_loading_animation"));

        // 条款
        privacyCheckBox = inflateView.findViewById(resourceResolver.getId("umcsdk_service_checkbox"));
        agreementText = inflateView.findViewById(resourceResolver.getId("umcsdk_login_agreement"));

        // title
        titleText = inflateView.findViewById(resourceResolver.getId("umcsdk_text_title_name"));
        titleLayout = inflateView.findViewById(resourceResolver.getId("umcsdk_login_title_lay"));

        // 弹窗
        dialogLayout = inflateView.findViewById(resourceResolver.getId("umcsdk_login_dialog_layout"));
        // "本机号码" is the placeholder when no number was resolved.
        mobileNumberText.setText(phoneNumber == null ? "本机号码" : phoneNumber);

        // 重新布局后恢复加载动画
        resumeLoginLoading();
    }

    /**
     * Runs after the user hook, so the four views made visible here end up visible whatever the
     * hook set.
     */
    private void showLoginViews() {
        mobileNumberText.setVisibility(View.VISIBLE);
        sloganText.setVisibility(View.VISIBLE);
        loginButtonLayout.setVisibility(View.VISIBLE);
        agreementText.setVisibility(View.VISIBLE);
        // 服务商文字不可点击
        sloganText.setEnabled(false);

        // The checkbox state is written to the theme config, so applyTheme's
        // setChecked(isPrivacyState) restores it when the layout is rebuilt.
        privacyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 根据选中状态，更新全局记录
            AuthManager.getInstance().getThemeConfig().setPrivacyState(isChecked);
        });

        if (returnButton != null) {
            returnButton.setOnClickListener(this);
        }

        if (loginButtonLayout != null) {
            loginButtonLayout.setOnClickListener(this);
            // The button stays disabled after a login click, including after the layout is rebuilt
            // on rotation.
            loginButtonLayout.setEnabled(!loginClicked);
        }

        // 添加服务商icon
        int ctAccountIcon = resourceResolver.getDrawableId("ct_account_brand_logo");
        // The brand icon is added only when the drawable exists and the telecom account activity
        // is showing; bounds come from the drawable's minimum size because setCompoundDrawables
        // draws with the bounds as given.
        if (ctAccountIcon != 0) {
            if (isTelecomAccountActivity(activity)) {
                Drawable logoDrawable = context.getResources().getDrawable(ctAccountIcon);
                logoDrawable.setBounds(0, 0, logoDrawable.getMinimumWidth(), logoDrawable.getMinimumHeight());
                sloganText.setCompoundDrawables(logoDrawable, null, null, null);
            }
        }
    }

    /**
     * Clauses and slogan text are set first, then the status bar and window background for the
     * current window model, then per-view overrides, each applied only when its flag is set, its
     * resource id is non-zero or its size passes a minimum. Unset values keep the layout defaults.
     */
    private void applyTheme(OxLoginThemeConfig themeConfig) {
        applyClauses(themeConfig);

        int authWindowModel = themeConfig.getAuthWindowModel();
        // 状态栏
        applyStatusBar(authWindowModel, themeConfig);
        // In full screen, a landscape orientation uses the landscape background when one is
        // configured and falls back to the normal background otherwise; portrait always uses the
        // normal background.
        if (authWindowModel == 0) {
            //横屏壁纸
            if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                int authBgLandResId = themeConfig.getAuthBgLandResId();

                if (authBgLandResId != 0) {
                    // 背景
                    contentView.setBackgroundColor(Color.TRANSPARENT);
                    activity.getWindow().setBackgroundDrawableResource(authBgLandResId);
                } else {
                    applyWindowBackground(themeConfig);
                }
            } else {
                // 背景
                applyWindowBackground(themeConfig);
            }
        }
        //弹窗样式
        if (authWindowModel == 1) {
            // 窗口背景透明
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // In dialog mode, both the window and the content root are transparent so that only
            // the dialog layout's own background shows.
            contentView.setBackgroundColor(Color.TRANSPARENT);

            int dialogWindowBgResId = themeConfig.getDialogWindowBgResId();
            if (dialogWindowBgResId != 0 && dialogLayout != null) {
                dialogLayout.setBackgroundResource(dialogWindowBgResId);
            }
        }

        // 导航栏背景色
        if (titleLayout != null && themeConfig.isSetNavColor()) {
            titleLayout.setBackgroundColor(themeConfig.getNavColor());
        }

        // 导航栏标题
        if (titleText != null && null != themeConfig.getNavText()) {
            titleText.setText(themeConfig.getNavText());
        }

        // 导航栏标题颜色
        if (titleText != null && themeConfig.isSetNavTextColor()) {
            titleText.setTextColor(themeConfig.getNavTextColor());
        }

        // 返回按钮样式
        if (returnButton != null) {
            int resNavReturnImgResId = themeConfig.getNavReturnImgResId();
            if (resNavReturnImgResId != 0) {
                if (returnButton instanceof ImageView) {
                    ImageView imageView = (ImageView) returnButton;
                    imageView.setImageResource(resNavReturnImgResId);
                } else {
                    returnButton.setBackgroundResource(resNavReturnImgResId);
                }
            }
        }

        // logo样式
        if (logoImage != null) {

            int resLogoImgResId = themeConfig.getLogoImgResId();
            if (resLogoImgResId != 0) {
                logoImage.setImageResource(resLogoImgResId);
            }

            // Width and height are each replaced only when positive; for example logoWidth 0 with
            // logoHeight 120 keeps the layout width and sets the height to 120.
            ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
            int temp;
            temp = themeConfig.getLogoWidth();
            if (temp > 0) {
                layoutParams.width = temp;
            }
            temp = themeConfig.getLogoHeight();
            if (temp > 0) {
                layoutParams.height = temp;
            }

            logoImage.setLayoutParams(layoutParams);

            // logo隐藏
            if (themeConfig.isLogoHidden()) {
                logoImage.setVisibility(View.GONE);
            } else {
                logoImage.setVisibility(View.VISIBLE);
            }
        }

        // 电话号码
        if (mobileNumberText != null) {
            if (themeConfig.isSetNumberColor()) {
                mobileNumberText.setTextColor(themeConfig.getNumberColor());
            }
            // Sizes of 5 or less are ignored; the one-argument setTextSize treats the value as sp.
            if (themeConfig.getNumberSize() > 5) {
                mobileNumberText.setTextSize(themeConfig.getNumberSize());
            }
        }

        // 登陆按钮
        if (loginButtonText != null) {
            if (null != themeConfig.getLoginBtnText()) {
                loginButtonText.setText(themeConfig.getLoginBtnText());
            }
            if (themeConfig.isSetLoginBtnTextColor()) {
                loginButtonText.setTextColor(themeConfig.getLoginBtnTextColor());
            }
            // Same 5-or-less cut-off as the number text size.
            if (themeConfig.getLoginBtnTextSize() > 5) {
                loginButtonText.setTextSize(themeConfig.getLoginBtnTextSize());
            }
        }
        if (loginButtonLayout != null) {
            int resLoginBtnBackgroundResId = themeConfig.getLoginBtnBackgroundResId();
            if (resLoginBtnBackgroundResId != 0) {
                loginButtonLayout.setBackgroundResource(resLoginBtnBackgroundResId);
            }
        }

        // 隐私条款
        if (privacyCheckBox != null) {
            // A hidden checkbox is forced checked, so the privacy check in onClick always passes.
            if (themeConfig.isPrivacyCheckBoxHidden()) {
                privacyCheckBox.setChecked(true);
            } else {
                int resCheckBoxButtonResId = themeConfig.getCheckBoxButtonResId();

                if (resCheckBoxButtonResId != 0) {
                    privacyCheckBox.setButtonDrawable(resCheckBoxButtonResId);
                }

                // A visible checkbox starts from the stored privacy state, which the change
                // listener keeps up to date.
                privacyCheckBox.setChecked(themeConfig.isPrivacyState());
            }
        }

        // slogan字体
        if (sloganText != null) {

            int sloganTextColor = themeConfig.getSloganTextColor();
            if (themeConfig.isSetSloganTextColor()) {
                sloganText.setTextColor(sloganTextColor);
            }
            float sloganTextSize = themeConfig.getSloganTextSize();
            // Any positive size is applied here, unlike the 5 and 3 cut-offs used for the other
            // texts.
            if (sloganTextSize > 0) {
                sloganText.setTextSize(sloganTextSize);
            }
        }
    }

    /**
     * A configured background goes on the window with a transparent content root; otherwise the
     * window gets a fixed colour.
     */
    private void applyWindowBackground(OxLoginThemeConfig themeConfig) {
        int authBackgroundResId = themeConfig.getAuthBackgroundResId();
        if (authBackgroundResId != 0) {
            // 背景
            contentView.setBackgroundColor(Color.TRANSPARENT);
            activity.getWindow().setBackgroundDrawableResource(authBackgroundResId);
        } else {
            // 背景
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0xffefefe5));
        }
    }

    /**
     * 设置状态栏 获取状态栏高度
     *
     * @param authWindowModel 授权页面显示模式
     * @param themeConfig     主题配置
     */
    private void applyStatusBar(int authWindowModel, OxLoginThemeConfig themeConfig) {
        // The status bar is made translucent for both models; full screen then uses the themed
        // colour and light flag, while dialog mode resets it through both setStatusBarColor
        // overloads.
        StatusBarUtil.setTranslucent(activity.getWindow());
        if (authWindowModel == 0) {
            StatusBarUtil.setStatusBarColor(activity.getWindow(), themeConfig.getStatusBarColor(), themeConfig.isLightColor());
        } else {
            StatusBarUtil.setStatusBarColor(activity.getWindow(), 0, false);
            StatusBarUtil.setStatusBarColor(activity.getWindow(), -1);
        }

        //全屏显示要设置状态栏高度
        if (authWindowModel == 0) {
            // A translucent status bar lets the content draw under it, so in full screen the title
            // bar is padded by the status bar height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //标题栏留出状态栏高度
                if (titleLayout != null) {
                    titleLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(titleLayout.getContext()), 0, 0);
                }
            }
        }
    }


    /**
     * 兼容自定义条款设置
     *
     * @param themeConfig 主题配置
     */
    private void applyClauses(OxLoginThemeConfig themeConfig) {
        // Builds the slogan and agreement text from the operator code; an unknown or null code
        // leaves the slogan, title and URL as empty strings.
        String service = "";
        String webTitle = "";
        String url = "";

        // 运营商类型
        String operatorType = this.operatorType;

        // 服务商
        if ("1".equals(operatorType)) {
            service = "中国移动提供认证服务";
            webTitle = "中国移动认证服务协议";
            url = "https://wap.cmpassport.com/resources/html/contract.html";
        } else if ("2".equals(operatorType)) {
            service = "天翼账号提供认证服务";
            webTitle = "天翼账号服务与隐私协议";
            url = "https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true";
        } else if ("3".equals(operatorType)) {
            service = "中国联通提供认证服务";
            webTitle = "中国联通认证服务协议";
            url = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        }

        // 服务商
        sloganText.setText(service);

        int clauseBaseColor = themeConfig.getClauseBaseColor();
        int clauseColor = themeConfig.getClauseColor();
        // When enabled, the operator agreement title is wrapped in 《 》 before it becomes a clause.
        if (themeConfig.isOperatorTermsPunctuationMarks()) {
            webTitle = "《" + webTitle + "》";
        }
        OxLoginThemeConfig.Clause operatorClause = new OxLoginThemeConfig.Clause(webTitle, url);

        // 条款内容(运营商与用户自定义)
        String fullClauseText = themeConfig.getClauseTextFormat();

        OxLoginThemeConfig.Clause[] customClauses = themeConfig.getUserClauseList();

        // The format must contain "?"; every "?" is replaced by the operator clause string.
        // Without one, the exception propagates out of applyTheme into inflateLayout's catch, and
        // the rest of the theme is not applied.
        if (fullClauseText.contains("?")) {
            fullClauseText = fullClauseText.replace("?", operatorClause.toString());
        } else {
            throw new MissingFormatArgumentException("Missing format specifier ?.must contain '?'");
        }

        // User clauses fill String.format specifiers in order; for example "同意?与%s" with one user
        // clause becomes the operator clause followed by 与 and that clause's string.
        Object[] clauseTags = new Object[customClauses.length];
        for (int i = 0; i < customClauses.length; i++) {
            clauseTags[i] = customClauses[i].toString();
        }

        // With no user clauses, format is skipped, so any specifiers remain in the text unchanged.
        if (clauseTags.length > 0) {
            fullClauseText = String.format(fullClauseText, clauseTags);
        }
        // The assembled text is parsed as HTML, so clause strings are expected to carry their
        // links as anchor tags.
        setClauseLinks(agreementText, fullClauseText, clauseColor);

        float privacyTextSize = themeConfig.getPrivacyTextSize();
        // Sizes of 3 or less are ignored.
        if (privacyTextSize > 3) {
            agreementText.setTextSize(privacyTextSize);
        }
        agreementText.setTextColor(clauseBaseColor);
    }

    /*
     * 将条款中的链接替换为可点击的ClauseSpan
     */
    private void setClauseLinks(TextView textView, String text, int textColor) {
        // Only link spans survive: after HTML parsing, clearSpans removes every span, including
        // bold or colour markup and the default URL behaviour, and each link range is then covered
        // by a ClauseSpan. The movement method is needed for the spans to receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Spanned spanned = Html.fromHtml(text);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        URLSpan[] urls = builder.getSpans(0, spanned.length(), URLSpan.class);
        builder.clearSpans();
        // Start and end positions come from the original parsed text because the builder's own
        // spans have just been cleared.
        Spannable spans = (Spannable) spanned;
        for (URLSpan span : urls) {
            // Each span keeps its link URL and uses the clause colour from the theme.
            builder.setSpan(new ClauseSpan(span.getURL(), textColor), spans.getSpanStart(span), spans.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The user hook runs before the optional start transition is applied.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        if (isAuthActivity(activity)) {
            try {
                Logger.innerLog(TAG, activity + "--->onActivityStarted.");
                this.activity = new WeakReference<>(activity).get();

                if (userCallbacks != null) {
                    userCallbacks.onActivityStarted(this.activity);
                }

                OxLoginThemeConfig themeConfig = AuthManager.getInstance().getThemeConfig();
                if (themeConfig.isSetStartActivityTransition()) {
                    activity.overridePendingTransition(themeConfig.getStartEnterAnim(), themeConfig.getStartExitAnim());
                }
            } catch (Throwable t) {
                if (userCallbacks != null) {
                    userCallbacks.onLayoutError(t.getMessage(), new Exception(t));
                }
            }
        }
    }

    /**
     * Intentionally a no-op; nothing here is saved across recreation.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (isAuthActivity(activity)) {
            try {
                Logger.innerLog(TAG, activity + "--->onActivityPaused.");
                this.activity = new WeakReference<>(activity).get();

                if (this.userCallbacks != null) {
                    userCallbacks.onActivityPaused(this.activity);
                }
            } catch (Throwable t) {
                if (userCallbacks != null) {
                    userCallbacks.onLayoutError(t.getMessage(), new Exception(t));
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The user hook receives the tracked activity field, not the parameter.
        if (isAuthActivity(activity)) {
            Logger.innerLog(TAG, activity + "--->onActivityStopped.");
            try {
                if (userCallbacks != null) {
                    userCallbacks.onActivityStopped(this.activity);
                }
            } catch (Throwable t) {
                userCallbacks.onLayoutError(t.getMessage(), new Exception(t));
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // State is reset and fields cleared only when the destroyed activity is the tracked one,
        // so destroying an older instance does not wipe a newer page's state; the decor view is
        // emptied in either case.
        if (isAuthActivity(activity)) {
            Logger.debugTagged(TAG, activity + "--->onActivityDestroyed.");

            try {
                // 重置记录
                if (activity == this.activity) {
                    resetState();
                }

                // 通知用户
                if (this.userCallbacks != null) {
                    // The user hook receives the tracked activity, which may differ from the one
                    // being destroyed.
                    userCallbacks.onActivityDestroyed(this.activity);
                }

                // destroy
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                viewGroup.removeAllViews();
                if (activity != this.activity) {
                    return;
                }
                contentView = null;

                titleText = null;
                mobileNumberText = null;
                sloganText = null;
                loginButtonText = null;
                privacyCheckBox = null;
                agreementText = null;
                titleLayout = null;
                dialogLayout = null;
                loginButtonLayout = null;
                returnButton = null;
                logoImage = null;
                loadingImage = null;
                this.activity = null;
                fakeLoginButton = null;
                // Requests a collection after dropping the view references; the runtime may ignore
                // it.
                System.gc();
            } catch (Throwable t) {
                if (userCallbacks != null) {
                    userCallbacks.onLayoutError(t.getMessage(), new Exception(t));
                }
            }
        }
    }

    /**
     * The login button is accepted only with the privacy box checked; it then calls the user hook,
     * marks the attempt, disables the button, starts the animation and triggers the SDK's login
     * for the showing activity. The return button cancels and closes the page.
     */
    @Override
    public final void onClick(View view) {
        // 登陆按钮
        if (view.getId() == resourceResolver.getId("umcsdk_login_btn_lay")) {
            // 协议勾选校验
            if (!privacyCheckBox.isChecked()) {
                // Without consent, nothing else happens: no flag, no animation and no login.
                Toast.makeText(context, "请同意授权", Toast.LENGTH_SHORT).show();
                return;
            }

            // 用户自定义点击逻辑
            if (userCallbacks != null) {
                userCallbacks.onClickLoginListener();
            }

            // Set before the animation starts so resumeLoginLoading can restart it if the layout
            // is rebuilt mid-login.
            loginClicked = true;
            loginButtonLayout.setEnabled(false);

            // 开启加载动画
            if (userCallbacks == null || !userCallbacks.onStartLoginLoading(this.activity)) {
                // The built-in animation runs only when there are no user hooks or
                // onStartLoginLoading returns false.
                startLoading();
            }
            // The number is handed to AuthManager before any SDK login is triggered.
            AuthManager.getInstance().setSecurePhone(phoneNumber);
            if (isMobileSsoActivity(activity)) {
                // cmcc
                View.OnClickListener onClickListener = (View.OnClickListener) activity;
                if (fakeLoginButton == null) {
                    fakeLoginButton = new Button(activity);
                    fakeLoginButton.setId(17476);
                }
                onClickListener.onClick(fakeLoginButton);
            } else if (isTelecomAccountActivity(activity)) {
                // 电信
                try {
                    // A view carrying the login layout id is passed to the listener stored in the
                    // activity's declared field "e"; if the field is missing or inaccessible, the
                    // error is printed and no login is triggered.
                    View fakeLoginView = new View(activity);
                    fakeLoginView.setId(resourceResolver.getId("umcsdk_login_btn_lay"));
                    Class<? extends Activity> aClass = activity.getClass();
                    Field e = aClass.getDeclaredField("e");
                    e.setAccessible(true);
                    ((View.OnClickListener) e.get(activity)).onClick(fakeLoginView);
                } catch (NoSuchFieldException ex) {
                    ex.printStackTrace();
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }
            } else if (isOxLoginActivity(activity)) {
                // 自定义授权页
                operatorType = activity.getIntent().getStringExtra("operator_type");
                // Operator code "1" retries through the financial channel; any other value,
                // including null, fetches a token through the other channel using the taskId
                // captured on resume.
                if ("1".equals(operatorType)) {
                    CmccAuth cmccAuth = (CmccAuth) AuthManager.getInstance().getFinancialChannel();
                    cmccAuth.retryLogin();
                } else {
                    UnicomManager unicomManager = (UnicomManager) AuthManager.getInstance().getUnicomChannel();
                    unicomManager.fetchLoginToken(taskId);
                }
            } else if (isUnicomOauthActivity(activity)) {
                // cucc
                invokeNoArgMethod(activity, "login");
            } else if (isTelecomOauthActivity(activity)) {
                // ctcc
                invokeNoArgMethod(activity, "login");
            }
        } else if (view.getId() == resourceResolver.getId("umcsdk_btn_title_return")) {
            // 返回按钮
            AuthManager.getInstance().cancelOneKeyLogin();
            // Cancellation is signalled before the page is closed.
            finishAuthActivity();
        }
    }

    /**
     * Stops any running animation and clears both flags, so the next page starts with an enabled
     * button.
     */
    private void resetState() {
        loginClicked = false;
        loadingStopped = false;
        if (loadingAnimator != null) {
            loadingAnimator.stop();
        }
        loadingAnimator = null;
    }

    /**
     * Called from bindViews on every inflation; the user hook's onStartLoginLoading is asked again
     * each time.
     */
    private void resumeLoginLoading() {
        // 已点击登录且未结束时，恢复加载动画
        if (loginClicked && !loadingStopped && ((userCallbacks == null || !userCallbacks.onStartLoginLoading(activity)))) {
            startLoading();
        }
    }

    /**
     * Always builds a new animator over the current loadingImage, so it must run after bindViews.
     */
    private void startLoading() {
        loadingAnimator = new LoadingAnimator(loadingImage, resourceResolver.getDrawableId("umcsdk_load_dot_white"), resourceResolver.getAnimId("umcsdk_anim_loading"));
        loadingAnimator.start();
    }

    /**
     * Acts once per login attempt; a user hook that returns true from onStopLoginLoading handles
     * the stop itself.
     */
    final void stopLoading() {
        if (loginClicked && !loadingStopped) {
            loadingStopped = true;
            if (userCallbacks == null || !userCallbacks.onStopLoginLoading()) {
                if (loadingAnimator != null) {
                    loadingAnimator.stop();
                }
            }
        }
    }

    /**
     * The task reads the activity field when it runs; runOnUiThread runs it at once on the UI
     * thread, otherwise posts it.
     */
    final void finishAuthActivity() {
        if (activity != null && isAuthActivity(activity)) {
            Runnable finishTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        stopLoading();
                        activity.finish();
                        OxLoginThemeConfig themeConfig = AuthManager.getInstance().getThemeConfig();
                        if (themeConfig.isSetFinishActivityTransition()) {
                            activity.overridePendingTransition(themeConfig.getFinishEnterAnim(), themeConfig.getFinishExitAnim());
                        }
                    } catch (Exception e) {
                        Logger.error("AuthActivity", "finishAuthActivity", e);
                    }
                }
            };
            activity.runOnUiThread(finishTask);
        }
    }

    // ================================================
    // ComponentCallbacks
    // ================================================

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // isAuthActivity returns false for a null activity, so this does nothing when no page is
        // tracked; otherwise the activity resources get the new configuration and the layout is
        // rebuilt with the click state kept.
        if (isAuthActivity(activity)) {
            // 处理横竖屏切换
            activity.getBaseContext().getResources().updateConfiguration(newConfig, activity.getResources().getDisplayMetrics());
            inflateLayout(activity);
        }
    }

    @Override
    public final void onLowMemory() {
        // Only logged; nothing is released here.
        Logger.errorTagged(TAG, "onLowMemory");
    }

    /**
     * getDeclaredMethod finds only methods declared on the activity's own class, not inherited
     * ones; any failure is logged and null returned.
     */
    private static Object invokeNoArgMethod(Activity activity, String methodName) {
        Object res = null;
        try {
            Object[] params = new Object[0];
            Method method = activity.getClass().getDeclaredMethod(methodName, (Class[]) null);
            method.setAccessible(true);
            res = method.invoke(activity, params);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.errorTagged("classNotFound", e.getMessage());
        }
        return res;
    }

    // ================================================
    // ------------------------------------------------
    // ================================================

    final class WindowCallbackProxy implements Window.Callback {

        /**
         * Replaces the window's callback; the lifecycle notifications below are dropped rather
         * than forwarded, and every dispatch method forwards to the current activity field.
         */
        @Override
        public void onActionModeFinished(ActionMode mode) {
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
        }

        @Override
        public void onAttachedToWindow() {
        }

        @Override
        public void onContentChanged() {
        }

        @Override
        public void onDetachedFromWindow() {
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // A released back key cancels login and closes the page; the event is still forwarded
            // to the activity afterwards.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                AuthManager.getInstance().cancelOneKeyLogin();
                finishAuthActivity();
            }
            return activity.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return activity.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return activity.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return activity.dispatchTrackballEvent(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return activity.dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return activity.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return activity.onCreatePanelView(featureId);
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return activity.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return activity.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return activity.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return activity.onMenuItemSelected(featureId, item);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            activity.onWindowAttributesChanged(attrs);
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            activity.onPanelClosed(featureId, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return activity.onSearchRequested();
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return activity.onSearchRequested(searchEvent);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return activity.onWindowStartingActionMode(callback);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return activity.onWindowStartingActionMode(callback, type);
        }
    }

    /**
     * No-op hooks installed by attachContext so lifecycle calls have a target when the app set
     * none.
     */
    private final class EmptyCallbacks extends OxAuthLoginActivityCallbacks {
        @Override
        public void onLayoutCompleted(Activity authPage, View contentView) {

        }

        @Override
        public void onLayoutError(String logTag, Exception e) {

        }
    }

    /**
     * 条款点击事件
     */
    private final class ClauseSpan extends ClickableSpan {
        /**
         * URL taken from the link span; opened in a WebLoginDialog on click.
         */
        private String url;
        private int color;

        ClauseSpan(String clauseUrl, int color) {
            this.url = clauseUrl;
            this.color = color;
        }

        @Override
        public void onClick(View view) {
            // Debounce of 1000 ms shared by all spans; clicks at 0 ms and 600 ms open only one
            // dialog.
            if (System.currentTimeMillis() - lastClauseClickTime >= 1000) {
                lastClauseClickTime = System.currentTimeMillis();
                try {
                    // The URL is parsed only to validate it; a malformed one is logged and no
                    // dialog opens.
                    URL clauseUrl = new URL(url);
                    int resId = resourceResolver.getResourceId("umcsdk_dialog_style", "style");
                    // The dialog style is looked up by name among style resources.
                    WebLoginDialog dialog = new WebLoginDialog(activity, resId);

                    dialog.show();
                    dialog.loadUrl(clauseUrl.toString());
                    if (privacyCheckBox != null) {
                        // Opening any clause checks the privacy box, and its listener records that
                        // state in the theme config.
                        privacyCheckBox.setChecked(true);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    Logger.error("Clause", "Clause URL Exception," + e.getMessage(), e);
                }
            }
            // The tap highlight is cleared even when the click was debounced.
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in the clause colour without underline or shadow.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
