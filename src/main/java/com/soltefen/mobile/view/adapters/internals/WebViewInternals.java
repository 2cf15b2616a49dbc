package com.soltefen.mobile.view.adapters.internals;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltefen.mobile.exceptions.ProcessingException;

/**
 * Reads WebView state that the SDK needs before wrapping it.
 */
public final class WebViewInternals {

    public static WebViewClient getWebViewClient(WebView webView) throws ProcessingException {
        // WebView.getWebViewClient() exists only from API 26 (O), so older releases throw instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new ProcessingException("WebView client can't be read below API 26");
        }
        return webView.getWebViewClient();
    }
}
