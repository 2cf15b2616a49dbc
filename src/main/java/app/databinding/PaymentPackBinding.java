/*
 * Binds the registration payment screen and wires one click listener into several of its views. It
 * drives three included bindings, appToolbar, header and navBar, along with its own pass.
 * setClickListener() stores the listener in activity, sets bit 8 and requests a rebind.
 * executeBindings() attaches that listener when bit 8 or 32 is set, and it forwards the pass to
 * the three includes every time. Changes reported by the includes set bits 1, 2 or 4 through
 * onFieldChange(). Both hasPendingBindings() and invalidateAll() reach into the includes as well
 * as dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;
import com.brinora.view.registration.RegistrationPayementActivity;
import com.google.android.material.appbar.AppBarLayout;

public final class PaymentPackBinding extends RegistrationPaymentBindingBase {

          /**
           * Bits 1, 2 and 4 record changes reported for local fields 0, 1 and 2. Bit 8 marks a new
           * click listener, and 32 a full invalidation. executeBindings() tests only bits 8 and
           * 32.
           */
          public long dirtyFlags;
          public static final ViewDataBinding.IncludedLayouts includes;
          public static final SparseIntArray viewIds;

     static {
          // Slots 0 to 34 are counted here. setIncludes places the three include layouts under
          // parent slots 1, 3 and 5, giving them slots 8, 9 and 10.
          includes = new ViewDataBinding.IncludedLayouts(35);
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{8}, new int[]{R.layout.app_toolbar});
        includes.setIncludes(3, new String[]{"payment_memberpacks_footer"}, new int[]{9}, new int[]{R.layout.payment_memberpacks_footer});
        includes.setIncludes(5, new String[]{"connection_timeout"}, new int[]{10}, new int[]{R.layout.connection_timeout});
        // Views without an include take slots 11 to 34, after the include slots.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mDrawerLayout, 11);
        viewIds.put(R.id.llpaymentoffertimer, 12);
        viewIds.put(R.id.tvHeaderOfferDesc, 13);
        viewIds.put(R.id.tvTimeRemain, 14);
        viewIds.put(R.id.tvTimeFormat, 15);
        viewIds.put(R.id.tvHeaderPackName, 16);
        viewIds.put(R.id.tvHeaderOrgAmt, 17);
        viewIds.put(R.id.tvHeaderDiscAmt, 18);
        viewIds.put(R.id.gstLayout, 19);
        viewIds.put(R.id.gstContent, 20);
        viewIds.put(R.id.gstRate, 21);
        viewIds.put(R.id.tvPhoneDesc, 22);
        viewIds.put(R.id.tvMsgDesc, 23);
        viewIds.put(R.id.tvPremiumDesc, 24);
        viewIds.put(R.id.tvPackName, 25);
        viewIds.put(R.id.tvRegOrgAmt, 26);
        viewIds.put(R.id.tvRegDiscAmt, 27);
        viewIds.put(R.id.layPaymentDetails, 28);
        viewIds.put(R.id.pbRegPayment, 29);
        viewIds.put(R.id.right_sliding_forbank_frameLayout, 30);
        viewIds.put(R.id.rl_pay_nri, 31);
        viewIds.put(R.id.tv_pay, 32);
        viewIds.put(R.id.tv_pay_content, 33);
        viewIds.put(R.id.tv_pay_content_sub, 34);
    }

     /**
      * Every view argument goes unchanged and in the same order to the base constructor. The
      * fields used below, such as activity, submitButton and navBar, are inherited from that base.
      */
     public PaymentPackBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBarLayout, AppCompatButton acbtnSubmit, ConnectionTimeoutBinding connection, AbstractChatPhoneBinding connectChatPhace, CustomTextView ctvButtonText, LinearLayout llBack, CustomTextView ctvDesc, ImageView imgResult, FrameLayout flContactsList, LinearLayout memberpacks, ScrollView scrollviewMainget, LinearLayout llpaymentoffertimer, DrawerLayout mDrawerLayout, ProgressBar pbRegPayment, FrameLayout rightSlidingforbankFrameLayout, RelativeLayout rlPayNri, AbstractToolbarBinding appToolbar, CustomTextView tvHeaderOfferDesc, CustomTextView tvTimeRemain, CustomTextView tvTimeFormat, CustomTextView tvHeaderPackName, CustomTextView tvHeaderOrgAmt, CustomTextView tvHeaderDiscAmt, CustomTextView gstContent, CustomTextView gstRate, CustomTextView tvPhoneDesc, CustomTextView tvMsgDesc, CustomTextView tvPremiumDesc, CustomTextView tvPackName, CustomTextView tvRegOrgAmt, CustomTextView tvRegDiscAmt) {
          super(bindingComponent, root, appBarLayout, acbtnSubmit, connection, connectChatPhace, ctvButtonText, llBack, ctvDesc, imgResult, flContactsList, memberpacks, scrollviewMainget, llpaymentoffertimer, mDrawerLayout, pbRegPayment, rightSlidingforbankFrameLayout, rlPayNri, appToolbar, tvHeaderOfferDesc, tvTimeRemain, tvTimeFormat, tvHeaderPackName, tvHeaderOrgAmt, tvHeaderDiscAmt, gstContent, gstRate, tvPhoneDesc, tvMsgDesc, tvPremiumDesc, tvPackName, tvRegOrgAmt, tvRegDiscAmt);
    }


     @Override
     public final void executeBindings() {
        long flags;
        // The flags are copied and reset under the lock. A change flagged while the pass runs then
        // sets fresh bits for the next pass instead of being wiped afterward.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is read once into a local, so all five views get the same listener even if
        // setClickListener() runs during the pass.
        RegistrationPayementActivity registrationPayementActivity = this.activity;
        // listener changed (8) or everything invalidated (32)
        if ((flags & 40) != 0) {
            // Example: after setClickListener() alone, flags is 8 and 8 & 40 is 8, so the listener
            // is attached. After an include change alone, flags is 1, 2 or 4, the result is 0, and
            // the listeners are left as they were.
            this.submitButton.setOnClickListener(registrationPayementActivity);
            this.navBar.rootLayout.setOnClickListener(registrationPayementActivity);
            this.titleText.setOnClickListener(registrationPayementActivity);
            this.frameLayout1.setOnClickListener(registrationPayementActivity);
            this.infoText12.setOnClickListener(registrationPayementActivity);
        }
        // The three included bindings are asked to execute on every pass, whatever bits were set.
        executeBindingsOn(this.appToolbar);
        executeBindingsOn(this.header);
        executeBindingsOn(this.navBar);
    }

     @Override
     public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts as pending here, even when dirtyFlags is 0.
        if (this.appToolbar.hasPendingBindings() || this.header.hasPendingBindings() || this.navBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

     @Override
     public final void invalidateAll() {
        synchronized (this) {
            // Setting 32 forces every flagged branch to rebind. Each include is invalidated before
            // requestRebind() schedules the pass.
            this.dirtyFlags = 32;
        }
        this.appToolbar.invalidateAll();
        this.header.invalidateAll();
        this.navBar.invalidateAll();
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local field ids 0, 1 and 2 are the observed include bindings, and each case casts to the
        // type kept at that id. For example, a change at id 1 sets bit 2.
        switch (localFieldId) {
            case 0:
                return onChangeConne((ConnectionTimeoutBinding) obj, fieldId);
            case 1:
                return onChangeAppT((AbstractToolbarBinding) obj, fieldId);
            case 2:
                return onChangeHeader((AbstractChatPhoneBinding) obj, fieldId);
            default:
                return false;
        }
    }

     private boolean onChangeConne(ConnectionTimeoutBinding connectionTimeoutBinding, int fieldId) {
        // Only field id 0, the whole-object change, is recorded. Any other id returns false and
        // sets nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // executeBindings() never tests bit 1, so it only keeps hasPendingBindings() true
            // until the next pass clears it.
            this.dirtyFlags |= 1;
        }
        return true;
    }

     private boolean onChangeAppT(AbstractToolbarBinding abstractToolbarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Like bit 1, bit 2 only marks the binding pending. It selects no branch in
            // executeBindings().
            this.dirtyFlags |= 2;
        }
        return true;
    }

     private boolean onChangeHeader(AbstractChatPhoneBinding abstractChatPhoneBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is handled the same way as bits 1 and 2.
            this.dirtyFlags |= 4;
        }
        return true;
    }

     @Override
     public final void setClickListener(View.OnClickListener onClickListener) {
        // A listener that is not a RegistrationPayementActivity makes the cast throw
        // ClassCastException, while null passes through and is later set on the views.
        this.activity = (RegistrationPayementActivity) onClickListener;
        synchronized (this) {
            // Bit 8 makes the next executeBindings() attach this listener to the five views.
            this.dirtyFlags |= 8;
        }
        // The listener's field id is notified before requestRebind() asks for the pass.
        notifyPropertyChanged(BR.clickListener);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the clickListener id is accepted. It goes through setClickListener(), so the flag,
        // the notification and the rebind request all happen.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }
}
