/*
 * Abstract holder for an app bar, its included toolbar binding and a web view, all handed in
 * ready-made by a subclass constructor and kept as public final fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarWebViewBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AbstractToolbarBinding appToolbar;
    @NonNull
    public final WebView webView;

    public AppBarWebViewBinding(DataBindingComponent bindingComponent, View root,
            AppBarLayout appBar, AbstractToolbarBinding appToolbar, WebView webView) {
        // Reserves one observable local field slot for change tracking in a subclass.
        super(bindingComponent, root, 1);
        this.appBar = appBar;
        this.appToolbar = appToolbar;
        this.webView = webView;
    }
}
