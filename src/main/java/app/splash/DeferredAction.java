/*
 * Runs one of three deferred tasks, chosen by kind; target and payload are cast to the types that
 * task expects. Kind 0 passes JSON to a page function in the payment web view. Kind 1 sets the
 * status bar style for the web-apps screen. Any other kind installs a ValueProvider into a
 * LazyProvider exactly once.
 */
package app.splash;

import com.brinora.ui.activities.PaymentWebActivity;
import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.Constants;

import components.LazyProvider;

import org.json.JSONObject;

import providers.DeferredValue;
import providers.ValueProvider;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredAction(final Object target, final int token, final Object payload) {
        this.kind = token;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                final LazyProvider lazyProvider = (LazyProvider) this.target;
                final ValueProvider provider = (ValueProvider) this.payload;
                // A second install is rejected as soon as the delegate is no longer EMPTY.
                if (lazyProvider.delegate != LazyProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final DeferredValue.Handler listener;
                // The handler is read and cleared, and the delegate is set, under the provider's
                // lock, so these three steps happen together. The handler is then called outside
                // the lock.
                synchronized (lazyProvider) {
                    listener = lazyProvider.handler;
                    lazyProvider.handler = null;
                    lazyProvider.delegate = provider;
                }
                listener.handle(provider);
                return;
            }
            case 1: {
                final WebAppsActivity.WebInterface webInterface = (WebAppsActivity.WebInterface) this.target;
                final JSONObject jsonObject = (JSONObject) this.payload;
                // When the JSON has no "useDarkIcons" key, the value defaults to true.
                Constants.transparentStatusbar(webInterface.activity, jsonObject.optBoolean("useDarkIcons", true));
                return;
            }
            case 0: {
                final PaymentWebActivity.WebInterface webInterface = (PaymentWebActivity.WebInterface) this.target;
                final JSONObject jsonObject2 = (JSONObject) this.payload;
                // The JSON text is placed directly in the argument list of getWebJsonResponse in
                // the page's JavaScript.
                webInterface.activity.webView.loadUrl("javascript:getWebJsonResponse(" + jsonObject2.toString() + ")");
                return;
            }
        }
    }
}
