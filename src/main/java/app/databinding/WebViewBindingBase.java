/*
 * Abstract binding base holding the app bar, the included toolbar binding and the web view, all
 * passed in by the concrete subclass and stored unchanged.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebViewBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AbstractToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebViewBindingBase(DataBindingComponent confString,
                              View view,
                              AppBarLayout appBar,
                              AbstractToolbarBinding toolbar,
                              WebView webView) {

        // Declares one observable local field, which WebViewBinding uses as id 0 for the toolbar
        // binding's change events.
        super(confString, view, 1);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
