/*
 * Shows the site's page for a word in an embedded WebView with JavaScript turned on, keeping link
 * navigation inside the view through UrlRedirectClient.
 */
package com.tb.translator;

import android.os.Bundle;
import android.support.v7.a.u;
import android.webkit.WebView;

public class WebActivity extends u {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is appended to the address as the text null, and an empty word loads the
        // site root.
        String word = getIntent().getStringExtra("word");
        setTitle("网页版");
        // 设置阴影为0
        f().a(0);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Set before loadUrl so that links clicked on the first page already stay in the view.
        webView.setWebViewClient(new UrlRedirectClient(this));
        webView.loadUrl("http://www.iciba.com/" + word);
    }
}
