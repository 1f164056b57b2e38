/*
 * Shows a full-screen dialog that hosts a WebView under a themed title bar with a back button.
 * onCreate builds the whole view tree in code from the theme config returned by AuthManager, then
 * configures the WebView and its clients. loadUrl only works after that, because the WebView is
 * created there, so the dialog must be shown first. The back icon and the system back key share
 * one path through onBackPressed, which walks page history before closing. dismiss destroys the
 * WebView and ends its use.
 */
package org.ox.auth.carrier;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ox.auth.util.DensityUtil;
import org.ox.auth.util.ResourceResolver;
import org.ox.auth.util.StatusBarUtil;
import org.ox.base.OxLoginThemeConfig;

public final class WebLoginDialog extends Dialog {
    /**
     * Created in onCreate and null before then, which is why dismiss checks it.
     */
    private WebView webView;
    private TextView titleView;
    /**
     * The back icon; its click is routed to onBackPressed.
     */
    private View backView;

    public WebLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        // On API 23 and up this requests dark status-bar icons so they stay readable over a light
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    @Override
    protected final void onStart() {
        Window window = getWindow();
        if (window != null) {
            // Applied on every start so the dialog fills the screen instead of taking the theme's
            // default dialog size.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onBackPressed() {
        // Steps back through page history first; only when no history is left does the key stop
        // any load and close the dialog.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.webView.stopLoading();
            super.onBackPressed();
        }
    }

    @Override
    public final void dismiss() {
        // The normal dismissal runs before the WebView is released; the null check covers a dialog
        // dismissed before onCreate created the WebView.
        super.dismiss();
        if (this.webView == null) {
            return;
        }
        this.webView.stopLoading();
        this.webView.removeAllViews();
        this.webView.destroy();
        System.gc();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            final OxLoginThemeConfig model = AuthManager.getInstance().getThemeConfig();
            getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
            StatusBarUtil.setTranslucent(window);
            StatusBarUtil.setStatusBarColor(window, model.getStatusBarColor(), model.isLightColor());
            StatusBarUtil.setNavigationBarColor(window, Color.WHITE);
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(
                    new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            linearLayout.setBackgroundColor(Color.WHITE);
            LinearLayout titleRoot = new LinearLayout(getContext());
            titleRoot.setLayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            DensityUtil.dpToPx(getContext(), 46f)));
            ImageView backImg = new ImageView(getContext());
            backImg.setAdjustViewBounds(true);
            backImg.setScaleType(ImageView.ScaleType.CENTER);
            int clausePageBackImgw = model.getClausePageBackImgParamsWidth();
            int clausePageBackImgh = model.getClausePageBackImgParamsHeight();
            int backIconSize = DensityUtil.dpToPx(getContext(), 22f);
            boolean isClausePageBackImgAlignParentLeft = model.isClausePageBackImgAlignParentLeft();
            // A theme width or height of 0 means unset and falls back to 22dp. For example, width
            // 0 and height 40 give a box dpToPx(22) wide and 40 pixels high.
            if (clausePageBackImgw == 0) {
                clausePageBackImgw = backIconSize;
            }
            if (clausePageBackImgh == 0) {
                clausePageBackImgh = backIconSize;
            }
            RelativeLayout.LayoutParams layoutParamsBackImg = new RelativeLayout.LayoutParams(clausePageBackImgw,
                    clausePageBackImgh);
            layoutParamsBackImg.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            // The icon sits at the left or right edge, 16dp in from that edge, and is always
            // vertically centred.
            if (isClausePageBackImgAlignParentLeft) {
                layoutParamsBackImg.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParamsBackImg.leftMargin = DensityUtil.dpToPx(getContext(), 16f);
            } else {
                layoutParamsBackImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParamsBackImg.rightMargin = DensityUtil.dpToPx(getContext(), 16f);
            }
            backImg.setLayoutParams(layoutParamsBackImg);
            // A resource id of -1 means no custom icon, so the drawable is looked up by name at
            // runtime instead.
            if (model.getClausePageBackImgResId() != -1) {
                backImg.setImageResource(model.getClausePageBackImgResId());
            } else {
                ResourceResolver resolver = new ResourceResolver(getContext());
                backImg.setImageResource(
                        resolver.getDrawableId("umcsdk_return_bg"));
            }
            this.backView = backImg;
            relativeLayout.addView(backImg);
            // Centred title limited to one line and at most 200dp wide, ellipsized at the end;
            // onReceivedTitle fills in its text later.
            TextView titleView = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParamsLogoutBtn = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setGravity(Gravity.CENTER);
            layoutParamsLogoutBtn.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            titleView.setMaxLines(1);
            titleView.setMaxWidth(DensityUtil.dpToPx(getContext(), 200f));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setLayoutParams(layoutParamsLogoutBtn);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(model.getClausePageNavTextColor());
            this.titleView = titleView;
            relativeLayout.addView(titleView);
            titleRoot.addView(relativeLayout);
            titleRoot.setBackgroundColor(model.getClausePageNavColor());
            // From KitKat on, the bar is padded by the status-bar height so its content sits below
            // the translucent status bar set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                titleRoot.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
            }
            linearLayout.addView(titleRoot);
            // A 1dp light-grey divider between the title bar and the page.
            View line = new View(getContext());
            line.setLayoutParams(
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 1f)));
            line.setBackgroundColor(0xfff5f5f5);
            linearLayout.addView(line);
            // The WebView is added last, so it takes the space left below the bar and the divider.
            this.webView = new WebView(getContext());
            LinearLayout.LayoutParams layoutParamsLayoutWeb = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.webView.setLayoutParams(layoutParamsLayoutWeb);
            linearLayout.addView(this.webView);
            setContentView(linearLayout);
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            {
                // The back icon reuses onBackPressed, so a tap behaves exactly like the back key.
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }

        // JavaScript is on and nothing is cached. Wide-viewport and overview mode together fit
        // wide pages to the screen width.
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Below API 17 these named JavaScript interfaces are removed from the WebView.
        if (Build.VERSION.SDK_INT < 17) {
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
        }
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title becomes the bar title.
                titleView.setText(title);
                // Older WebViews report load failures only through the page title
                if (Build.VERSION.SDK_INT < 23) {
                    // A match swaps the page for about:blank. For example, a title of "404 Not
                    // Found" contains "404" and blanks the view; other matches are "500", "Error"
                    // or either of two fixed non-English phrases.
                    if (title.contains("404") || title.contains("500") || title.contains("Error")
                            || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        view.loadUrl("about:blank");
                    }
                }
            }
        });
    }

    /**
     * Only valid once the dialog has been created by showing it, because onCreate creates the
     * WebView.
     */
    public final void loadUrl(String url) {
        this.webView.loadUrl(url);
    }
}
