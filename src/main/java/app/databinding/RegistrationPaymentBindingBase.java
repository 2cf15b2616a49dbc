/*
 * Holds the views of a registration payment screen as final fields, along with three nested
 * bindings (navBar, header and appToolbar) and a public activity reference. Subclasses supply
 * every view to the constructor, which stores each one in its matching field, and they must
 * implement setClickListener(). Because the constructor declares three observed local fields,
 * subclasses receive field-change callbacks for ids 0 to 2 through onFieldChange().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;
import com.brinora.view.registration.RegistrationPayementActivity;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RegistrationPaymentBindingBase extends ViewDataBinding {

    /**
     * This field is public and mutable, and nothing in this class assigns it, so it stays null
     * until a subclass or caller sets it.
     */
    public RegistrationPayementActivity activity;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final ConnectionTimeoutBinding navBar;
    @NonNull
    public final AbstractChatPhoneBinding header;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout frameLayout2;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final AbstractToolbarBinding appToolbar;
    @NonNull
    public final CustomTextView infoText1;
    @NonNull
    public final CustomTextView infoText2;
    @NonNull
    public final CustomTextView infoText3;
    @NonNull
    public final CustomTextView infoText4;
    @NonNull
    public final CustomTextView infoText5;
    @NonNull
    public final CustomTextView infoText6;
    @NonNull
    public final CustomTextView infoText7;
    @NonNull
    public final CustomTextView infoText8;
    @NonNull
    public final CustomTextView infoText9;
    @NonNull
    public final CustomTextView infoText10;
    @NonNull
    public final CustomTextView infoText11;
    @NonNull
    public final CustomTextView infoText12;


    /**
     * Subclasses decide which views receive the listener; this base class attaches none.
     */
    public abstract void setClickListener(View.OnClickListener mClickListener);

    /**
     * The parameters are matched by position, and many share the CustomTextView type. A subclass
     * that passes views in the wrong order still compiles, but the fields then name the wrong
     * views.
     */
    public RegistrationPaymentBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root,
         AppBarLayout appBar, AppCompatButton submitButton, ConnectionTimeoutBinding navBar, AbstractChatPhoneBinding header,
        CustomTextView titleText, LinearLayout leftPanel,
        CustomTextView subtitleText, ImageView iconImage, FrameLayout frameLayout1, LinearLayout contentLayout,
        ScrollView scrollView, LinearLayout bottomLayout, DrawerLayout drawerLayout, ProgressBar progressBar,
        FrameLayout frameLayout2, RelativeLayout relativeLayout,AbstractToolbarBinding appToolbar,
        CustomTextView infoText1, CustomTextView infoText2, CustomTextView infoText3, CustomTextView infoText4,
        CustomTextView infoText5, CustomTextView infoText6, CustomTextView infoText7, CustomTextView infoText8,
        CustomTextView infoText9, CustomTextView infoText10, CustomTextView infoText11, CustomTextView infoText12,
        CustomTextView infoText13, CustomTextView infoText14) {
        // Declares three local fields for change tracking; subclasses' onFieldChange() must handle ids 0 to 2.
        super(bindingComponent, root, 3);
         // The fields are final, so this constructor is the only place they can be set, and no
         // view can be replaced later.
         this.appBar = appBar;
         this.submitButton = submitButton;
        this.navBar = navBar;
        this.header = header;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.frameLayout1 = frameLayout1;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.drawerLayout = drawerLayout;
        this.progressBar = progressBar;
        this.frameLayout2 = frameLayout2;
        this.relativeLayout = relativeLayout;
        this.appToolbar=appToolbar;
        this.infoText1=infoText1;
        this.infoText2=infoText2;
        this.infoText3=infoText3;
        this.infoText4=infoText4;
        this.infoText5=infoText5;
        this.infoText6=infoText6;
        this.infoText7=infoText7;
        this.infoText8=infoText8;
        this.infoText9=infoText9;
        this.infoText10=infoText10;
        this.infoText11=infoText11;
        this.infoText12=infoText12;

    }
}
