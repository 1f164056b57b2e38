// Small replacement of murphy's web page screen (the content-screen module, absent from this tree)
// for this project: shows the page of "loadingUrl".
package com.teldalin.murphy.ui.details.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebEmbActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("loadingUrl");
        if (url != null) webView.loadUrl(url);
    }
}
