/*
 * Opens the game page full-screen in a WebView set up in initView before the first load. onKeyDown
 * lets the back key walk the page's own history until none is left, and only then closes the
 * screen. onDestroy frees the WebView with the screen.
 */
package com.lanvetia.jupaoapp.ui.we;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvetia.jupaoapp.R;
import com.lanvetia.jupaoapp.app.BaseActivity;

/**
 * The H5 game centre in a WebView (JavaScript and DOM storage on, links stay inside). Back goes
 * back in the page history before it leaves the screen.
 */
public class GameWebViewActivity extends BaseActivity {
    private static final String GAME_URL = "http://www.app.example/game.html";
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txt_default_title)).setText("游戏");
        findViewById(R.id.img_default_return).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode honours the page's viewport tag and zooms out to fit
        // the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a plain WebViewClient, tapped links load inside this WebView instead of handing off
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(GAME_URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key, so the activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the page's resources go with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
