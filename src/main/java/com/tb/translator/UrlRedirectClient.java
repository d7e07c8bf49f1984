/*
 * Keeps link navigation inside the WebView by loading each requested address itself.
 */
package com.tb.translator;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlRedirectClient extends WebViewClient {

    final WebActivity activity;

    UrlRedirectClient(WebActivity a) {
        activity = a;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the address here and returning true keeps the link from being handed to another
        // app.
        view.loadUrl(url);
        return true;
    }
}
