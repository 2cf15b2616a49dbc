package com.soltefen.mobile.view.hybrid;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient set by the SDK on adapted WebViews; it hands the callbacks that the app's clients
 * take (url loading, page start and finish, load errors) to the client the app had set, so the
 * app's page handling stays as it was.
 */
public final class HybridWebViewClient extends WebViewClient {
    public WebViewClient wrappedClient;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return wrappedClient != null ? wrappedClient.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return wrappedClient != null ? wrappedClient.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (wrappedClient != null) {
            wrappedClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (wrappedClient != null) {
            wrappedClient.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (wrappedClient != null) {
            wrappedClient.onReceivedError(view, request, error);
        }
    }
}
