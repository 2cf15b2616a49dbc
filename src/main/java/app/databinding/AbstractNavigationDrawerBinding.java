/*
 * Gives direct fields for a screen built around a DrawerLayout: its app bar, content frame, four
 * editable text fields, two icons, a bottom layout and a title. It also carries an ApiObservable
 * variable that a subclass assigns through setApiObservable. The subclass constructor hands in
 * every view and this class stores each as given. It declares zero observable local fields, so
 * changes inside the views are not watched here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.api.observer.ApiObservable;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractNavigationDrawerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final CustomEditText firstEdit;
    @NonNull
    public final CustomEditText secondEdit;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final CustomEditText thirdEdit;
    @NonNull
    public final CustomEditText fourthEdit;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CustomTextView titleText;
    /**
     * Null until a subclass assigns it in setApiObservable.
     */
    public ApiObservable apiObservable;

    public abstract void setApiObservable(ApiObservable ApiObservable);

    public AbstractNavigationDrawerBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, DrawerLayout drawerLayout, CustomEditText firstEdit, CustomEditText secondEdit, FrameLayout contentFrame, CustomEditText thirdEdit, CustomEditText fourthEdit, ImageView leftIcon, ImageView rightIcon, LinearLayout bottomLayout, CustomTextView titleText) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.contentFrame = contentFrame;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }
}
