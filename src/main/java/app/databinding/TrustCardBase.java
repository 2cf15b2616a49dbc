/*
 * Holds the views of a trust card: a card with a title, content texts, check images, six buttons
 * and a consent checkbox, inside a LinearLayout. All of them are public final fields, set once by
 * the constructor. There are no variables and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomCheckBox;
import com.google.android.material.card.MaterialCardView;

public abstract class TrustCardBase extends ViewDataBinding {

    /**
     * btnOne to btnSix follow their names, not the constructor's parameter order, which runs Five,
     * Four, One, Six, Three, Two.
     */
    @NonNull
    public final AppCompatButton btnFive;

    @NonNull
    public final AppCompatButton btnFour;

    @NonNull
    public final AppCompatButton btnOne;

    @NonNull
    public final AppCompatButton btnSix;

    @NonNull
    public final AppCompatButton btnThree;

    @NonNull
    public final AppCompatButton btnTwo;

    @NonNull
    public final CustomCheckBox consent;

    @NonNull
    public final ImageView imgTrustCheckOne;

    @NonNull
    public final ImageView imgTrustCheckTwo;

    @NonNull
    public final ImageView imgTrustRight;

    @NonNull
    public final LinearLayout llTrust;

    @NonNull
    public final MaterialCardView trustProfileCard;

    @NonNull
    public final TextView txtContentOne;

    @NonNull
    public final TextView txtContentThree;

    @NonNull
    public final TextView txtContentTwo;

    @NonNull
    public final TextView txtTitle;

    /**
     * Parameters are in alphabetical order by name, and subclasses must pass views in that same
     * order; swapping two views of the same type still compiles but binds the wrong view to the
     * field.
     */
    public TrustCardBase(DataBindingComponent _bindingComponent, View _root, AppCompatButton btnFive, AppCompatButton btnFour, AppCompatButton btnOne, AppCompatButton btnSix, AppCompatButton btnThree, AppCompatButton btnTwo, CustomCheckBox consent, ImageView imgTrustCheckOne, ImageView imgTrustCheckTwo, ImageView imgTrustRight, LinearLayout llTrust, MaterialCardView trustProfileCard, TextView txtContentOne, TextView txtContentThree, TextView txtContentTwo, TextView txtTitle) {
        // Zero local fields, so no observable change can trigger a rebind.
        super(_bindingComponent, _root, 0);
        this.btnFive = btnFive;
        this.btnFour = btnFour;
        this.btnOne = btnOne;
        this.btnSix = btnSix;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.consent = consent;
        this.imgTrustCheckOne = imgTrustCheckOne;
        this.imgTrustCheckTwo = imgTrustCheckTwo;
        this.imgTrustRight = imgTrustRight;
        this.llTrust = llTrust;
        this.trustProfileCard = trustProfileCard;
        this.txtContentOne = txtContentOne;
        this.txtContentThree = txtContentThree;
        this.txtContentTwo = txtContentTwo;
        this.txtTitle = txtTitle;
    }

}
