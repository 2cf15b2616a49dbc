/*
 * Connects a login-by-OTP screen's views to a LoginOTPViewModel in both directions. Model to view:
 * a change to one of the model's observable fields sets one bit in dirtyFlags, and executeBindings
 * later takes and clears those bits under the lock, re-reads only the affected fields and pushes
 * text, visibility, alpha and clickability to the views. View to model: the inverse listeners copy
 * edited text back into the matching ObservableField. The constructor must end with invalidateAll
 * so the first pass attaches the text watchers and reads every field, and clicks on codeInput and
 * captionText are forwarded to the view model's onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brinora.BR;
import com.community.matrimony.R;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.brinora.viewmodel.login.LoginOTPViewModel;
import com.google.android.material.textfield.TextInputLayout;

import listeners.ClickListener;
import listeners.IdListener;

/**
 * Concrete binding for the views that LoginOtpBinding declares; it is also the ClickHandler that
 * both ClickListener objects call back with their source id.
 */
public final class LoginOtpBinding2 extends LoginOtpBinding implements ClickListener.ClickHandler {

    /**
     * Maps ids of views that have no binding expressions to fixed slots in the array that
     * mapBindings fills; slots 0 to 15 hold the views whose tags the constructor clears, so these
     * start at 16.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Built with ids 3 to 8 and passed as the on-text-changed argument of setTextWatcher for
     * emailInput, passwordInput, mobileInput, otpInput, nameInput and referralInput in that order.
     */
    public final IdListener mCallback8;

    public final IdListener mCallback3;

    /**
     * Click callbacks with source ids 2 (captionText) and 1 (codeInput); onClick handles exactly
     * these two ids.
     */
    public final ClickListener mCallback2;

    public final ClickListener mCallback1;

    public final IdListener mCallback7;

    public final IdListener mCallback4;

    public final IdListener mCallback6;

    public final IdListener mCallback5;
    /**
     * One inverse listener per two-way text view; each one reads the view's current text and
     * stores it in the matching view-model field. helpText feeds the error field, not a field of
     * its own name.
     */
    public final InverseBindingListener nameInputandroidTextAttrChanged;
    public final InverseBindingListener emailInputandroidTextAttrChanged;
    public final InverseBindingListener passwordInputandroidTextAttrChanged;
    public final InverseBindingListener referralInputandroidTextAttrChanged;
    public final InverseBindingListener otpInputandroidTextAttrChanged;
    public final InverseBindingListener mobileInputandroidTextAttrChanged;
    public final InverseBindingListener codeInputandroidTextAttrChanged;
    public final InverseBindingListener phoneInputandroidTextAttrChanged;
    public final InverseBindingListener hintTextandroidTextAttrChanged;
    public final InverseBindingListener actionTextandroidTextAttrChanged;
    public final InverseBindingListener helpTextandroidTextAttrChanged;

    /**
     * Bit set of pending updates: 0x1 to 0x800 mark one observable field each, 0x1000 a replaced
     * view model and 0x2000 a full rebind. It starts as all ones (-1L) until the constructor's
     * invalidateAll sets it to 0x2000, and every read and write of it in this class goes through
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.appbar, 16);
        VIEW_IDS.put(R.id.toolbar, 17);
        VIEW_IDS.put(R.id.error_msg_code, 18);
        VIEW_IDS.put(R.id.txt_webpath_layout, 19);
        VIEW_IDS.put(R.id.txt_webpath, 20);
        VIEW_IDS.put(R.id.reg_right_sliding_frameLayout, 21);
    }

    public LoginOtpBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 22 covers the highest slot, 21, from VIEW_IDS; a smaller array would make
        // the bindings[21] cast below throw.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private LoginOtpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parameter order of the LoginOtpBinding constructor,
        // because only the slot indices tie each located view to its field.
        super(bindingComponent, root
                , (DrawerLayout) bindings[0]
                , (CustomTextView) bindings[18]
                , (CustomEditText) bindings[9]
                , (CustomEditText) bindings[10]
                , (CustomEditText) bindings[11]
                , (CustomEditText) bindings[12]
                , (CustomEditText) bindings[13]
                , (CustomEditText) bindings[14]
                , (CustomTextView) bindings[7]
                , (EditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (EditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (FrameLayout) bindings[21]
                , (CustomTextView) bindings[15]
                , (ConstraintLayout) bindings[8]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[1]
                , (Toolbar) bindings[17]
                , (CustomEditText) bindings[20]
                , (TextInputLayout) bindings[19]
        );
        // Clears the tags that mapBindings used to find these views, once each view has been
        // stored in its field.
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mobileInput.setTag(null);
        this.nameInput.setTag(null);
        this.referralInput.setTag(null);
        this.otpInput.setTag(null);
        this.captionText.setTag(null);
        this.codeInput.setTag(null);
        this.codeLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLayout.setTag(null);
        this.hintText.setTag(null);
        this.formLayout.setTag(null);
        this.actionText.setTag(null);
        this.helpText.setTag(null);
        this.drawerLayout.setTag(null);

        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        this.nameInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the text when the callback fires, and copies viewModel into a local so
                // that the null check and the write use the same object; if the model or its name
                // field is null, the edit is dropped.
                String nameinputInstring = TextViewBindingAdapter.getTextString(nameInput);
                LoginOTPViewModel viewModelNameinput = viewModel;
                if (viewModelNameinput != null) {
                    ObservableField<String> viewModelName = viewModelNameinput.name;
                    if (viewModelName != null) {
                        viewModelName.set(nameinputInstring);
                    }
                }
            }
        };
        this.emailInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String emailinputInstring = TextViewBindingAdapter.getTextString(emailInput);
                LoginOTPViewModel viewModelEmailinput = viewModel;
                if (viewModelEmailinput != null) {
                    ObservableField<String> viewModelEmail = viewModelEmailinput.email;
                    if (viewModelEmail != null) {
                        viewModelEmail.set(emailinputInstring);
                    }
                }
            }
        };
        this.passwordInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String passwordinputInstring = TextViewBindingAdapter.getTextString(passwordInput);
                LoginOTPViewModel viewModelPasswordinput = viewModel;
                if (viewModelPasswordinput != null) {
                    ObservableField<String> viewModelPassword = viewModelPasswordinput.password;
                    if (viewModelPassword != null) {
                        viewModelPassword.set(passwordinputInstring);
                    }
                }
            }
        };
        this.referralInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String referralinputInstring = TextViewBindingAdapter.getTextString(referralInput);
                LoginOTPViewModel viewModelReferralinput = viewModel;
                if (viewModelReferralinput != null) {
                    ObservableField<String> viewModelReferral = viewModelReferralinput.referral;
                    if (viewModelReferral != null) {
                        viewModelReferral.set(referralinputInstring);
                    }
                }
            }
        };
        this.otpInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String otpinputInstring = TextViewBindingAdapter.getTextString(otpInput);
                LoginOTPViewModel viewModelOtpinput = viewModel;
                if (viewModelOtpinput != null) {
                    ObservableField<String> viewModelOtp = viewModelOtpinput.otp;
                    if (viewModelOtp != null) {
                        viewModelOtp.set(otpinputInstring);
                    }
                }
            }
        };
        this.mobileInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String mobileinputInstring = TextViewBindingAdapter.getTextString(mobileInput);
                LoginOTPViewModel viewModelMobileinput = viewModel;
                if (viewModelMobileinput != null) {
                    ObservableField<String> viewModelMobile = viewModelMobileinput.mobile;
                    if (viewModelMobile != null) {
                        viewModelMobile.set(mobileinputInstring);
                    }
                }
            }
        };
        this.codeInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String codeinputInstring = TextViewBindingAdapter.getTextString(codeInput);
                LoginOTPViewModel viewModelCodeinput = viewModel;
                if (viewModelCodeinput != null) {
                    ObservableField<String> viewModelCode = viewModelCodeinput.code;
                    if (viewModelCode != null) {
                        viewModelCode.set(codeinputInstring);
                    }
                }
            }
        };
        this.phoneInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String phoneinputInstring = TextViewBindingAdapter.getTextString(phoneInput);
                LoginOTPViewModel viewModelPhoneinput = viewModel;
                if (viewModelPhoneinput != null) {
                    ObservableField<String> viewModelPhone = viewModelPhoneinput.phone;
                    if (viewModelPhone != null) {
                        viewModelPhone.set(phoneinputInstring);
                    }
                }
            }
        };
        // hintText and actionText are two-way as well, so any text change on them is written back
        // into the model's hint and action fields.
        this.hintTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String hinttextInstring = TextViewBindingAdapter.getTextString(hintText);
                LoginOTPViewModel viewModelHinttext = viewModel;
                if (viewModelHinttext != null) {
                    ObservableField<String> viewModelHint = viewModelHinttext.hint;
                    if (viewModelHint != null) {
                        viewModelHint.set(hinttextInstring);
                    }
                }
            }
        };
        this.actionTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String actiontextInstring = TextViewBindingAdapter.getTextString(actionText);
                LoginOTPViewModel viewModelActiontext = viewModel;
                if (viewModelActiontext != null) {
                    ObservableField<String> viewModelAction = viewModelActiontext.action;
                    if (viewModelAction != null) {
                        viewModelAction.set(actiontextInstring);
                    }
                }
            }
        };
        // Edits here go to viewModel.error, the same field that drives the three layout
        // visibilities, so changing helpText's text can show or hide codeLayout, phoneLayout and
        // formLayout on the next pass.
        this.helpTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String helptextInstring = TextViewBindingAdapter.getTextString(helpText);
                LoginOTPViewModel viewModelHelptext = viewModel;
                if (viewModelHelptext != null) {
                    ObservableField<String> viewModelError = viewModelHelptext.error;
                    if (viewModelError != null) {
                        viewModelError.set(helptextInstring);
                    }
                }
            }
        };
        // The ids must agree with onClick: only 1 and 2 are forwarded there, and those are the ids
        // the two ClickListener objects carry.
        this.mCallback8 = new IdListener(this, 8);
        this.mCallback3 = new IdListener(this, 3);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback7 = new IdListener(this, 7);
        this.mCallback4 = new IdListener(this, 4);
        this.mCallback6 = new IdListener(this, 6);
        this.mCallback5 = new IdListener(this, 5);
        // Must come last: it sets dirtyFlags to 0x2000 and schedules the first executeBindings,
        // which uses every listener assigned above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Takes the pending bits and zeroes the field in one locked step, so a change that arrives
        // while the views are being updated sets a fresh bit for another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model every field reference below stays null: texts are set to null, the
        // error-driven layouts take their hidden values, and captionText becomes half transparent
        // and unclickable.
        LoginOTPViewModel viewModel = this.viewModel;
        float captionTextAlpha = 0;
        int codeLayoutAndroidVisibility = 0;
        int phoneLayoutAndroidVisibility = 0;
        int formLayoutAndroidVisibility = 0;
        boolean viewModelFiledStateGet = false;
        boolean viewModelErrorEqualsFormTitle = false;
        boolean viewModelErrorEqualsCodeTitle = false;
        boolean viewModelErrorEqualsPhoneTitle = false;
        ObservableField<java.lang.String> viewModelPassword = null;
        ObservableField<java.lang.String> viewModelReferral = null;
        ObservableField<java.lang.String> viewModelAction = null;
        ObservableField<java.lang.String> viewModelMobile = null;
        ObservableField<java.lang.String> viewModelHint = null;
        ObservableField<java.lang.String> viewModelOtp = null;
        ObservableField<java.lang.String> viewModelError = null;
        ObservableField<java.lang.String> viewModelPhone = null;
        ObservableBoolean viewModelFiledState = null;
        ObservableField<java.lang.String> viewModelEmail = null;
        ObservableField<java.lang.String> viewModelName = null;
        ObservableField<java.lang.String> viewModelCode = null;
        java.lang.String viewModelPasswordGetValue = null;
        java.lang.String viewModelReferralGetValue = null;
        java.lang.String viewModelActionGetValue = null;
        java.lang.String viewModelMobileGetValue = null;
        java.lang.String viewModelHintGetValue = null;
        java.lang.String viewModelOtpGetValue = null;
        java.lang.String viewModelErrorGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        java.lang.String viewModelCodeGetValue = null;

        // 0x3fff covers bits 0x1 through 0x2000, so the whole read phase is skipped only when no
        // field, model or full-rebind bit is pending.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Each block tests its own field bit plus 0x3000, so it runs when that field changed,
            // when the model was replaced or when everything was invalidated; for example, after
            // setViewModel the flags hold 0x1000 and every block runs.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Slot 0 is registered again on each pass so the binding listens to the current
                // password object; passing null, when the model or field is missing, drops the
                // listener on the old one.
                updateRegistration(0, viewModelPassword);
                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGetValue = viewModelPassword.get();
                }
            }

            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.referral
                    viewModelReferral = viewModel.referral;
                }
                updateRegistration(1, viewModelReferral);
                if (viewModelReferral != null) {
                    // read viewModel.referral.get()
                    viewModelReferralGetValue = viewModelReferral.get();
                }
            }

            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.action
                    viewModelAction = viewModel.action;
                }
                updateRegistration(2, viewModelAction);
                if (viewModelAction != null) {
                    // read viewModel.action.get()
                    viewModelActionGetValue = viewModelAction.get();
                }
            }

            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.mobile;
                }
                updateRegistration(3, viewModelMobile);
                if (viewModelMobile != null) {
                    // read viewModel.mobile.get()
                    viewModelMobileGetValue = viewModelMobile.get();
                }
            }

            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hint
                    viewModelHint = viewModel.hint;
                }
                updateRegistration(4, viewModelHint);
                if (viewModelHint != null) {
                    // read viewModel.hint.get()
                    viewModelHintGetValue = viewModelHint.get();
                }
            }

            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.otp
                    viewModelOtp = viewModel.otp;
                }
                updateRegistration(5, viewModelOtp);
                if (viewModelOtp != null) {
                    // read viewModel.otp.get()
                    viewModelOtpGetValue = viewModelOtp.get();
                }
            }

            // Besides copying the text, this block derives the visibility of codeLayout,
            // phoneLayout and formLayout from the same error value.
            if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.error
                    viewModelError = viewModel.error;
                }
                updateRegistration(6, viewModelError);
                if (viewModelError != null) {
                    // read viewModel.error.get()
                    viewModelErrorGetValue = viewModelError.get();
                }

                // Compares without regard to letter case against two string resources; a null
                // error leaves all three flags false.
                if (viewModelErrorGetValue != null) {
                    viewModelErrorEqualsFormTitle = viewModelErrorGetValue.equalsIgnoreCase(formLayout.getResources().getString(R.string.otp_title2));
                    viewModelErrorEqualsCodeTitle = viewModelErrorGetValue.equalsIgnoreCase(codeLayout.getResources().getString(R.string.otp_title));
                    viewModelErrorEqualsPhoneTitle = viewModelErrorGetValue.equalsIgnoreCase(phoneLayout.getResources().getString(R.string.otp_title));
                }
                // Records the outcome as an extra bit in the local copy of the flags only, 0x20000
                // for a form-title match and 0x10000 otherwise; the dirtyFlags field is not
                // changed.
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelErrorEqualsFormTitle) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelErrorEqualsCodeTitle) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelErrorEqualsPhoneTitle) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // These are View visibility constants: 0 visible, 4 invisible with its space kept,
                // 8 gone. For example, an error equal to otp_title in any case shows codeLayout
                // and phoneLayout, and formLayout shows only if that text also matches otp_title2.
                formLayoutAndroidVisibility = ((viewModelErrorEqualsFormTitle) ? (0) : (4));
                codeLayoutAndroidVisibility = ((viewModelErrorEqualsCodeTitle) ? (0) : (8));
                phoneLayoutAndroidVisibility = ((viewModelErrorEqualsPhoneTitle) ? (0) : (4));
            }

            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(7, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGetValue = viewModelPhone.get();
                }
            }

            // filedState is an ObservableBoolean in slot 8; a null model or field leaves
            // viewModelFiledStateGet false.
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filedState
                    viewModelFiledState = viewModel.filedState;
                }
                updateRegistration(8, viewModelFiledState);
                if (viewModelFiledState != null) {
                    // read viewModel.filedState.get()
                    viewModelFiledStateGet = viewModelFiledState.get();
                }

                // Example: true gives an opaque caption (1.0f), while false or a missing field
                // gives 0.5f.
                captionTextAlpha = ((viewModelFiledStateGet) ? (1.0f) : (0.5f));
                if ((dirtyFlags & 0x3100L) != 0) {
                    // 0x88000 and 0x44000 each set a pair of branch bits in the local copy, one
                    // pair for each outcome.
                    if (viewModelFiledStateGet) {
                        dirtyFlags |= 0x88000L;
                    } else {
                        dirtyFlags |= 0x44000L;
                    }
                }
            }

            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(9, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGetValue = viewModelEmail.get();
                }
            }

            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateRegistration(10, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGetValue = viewModelName.get();
                }
            }

            if ((dirtyFlags & 0x3800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                // Slot 11 is the last slot, and onFieldChange's case list ends at the same number.
                updateRegistration(11, viewModelCode);
                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGetValue = viewModelCode.get();
                }
            }
        }

        // Each write below is gated by the same mask as its read block, so a view is touched only
        // when its value was just read.
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGetValue);
        }
        // Watchers are attached only under 0x2000; setViewModel sets 0x1000 alone, so replacing
        // the model keeps the watchers already in place, and they read viewModel when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {
            // full rebind: attach text listeners once
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, this.mCallback3, null, this.emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, this.mCallback4, null, this.passwordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, this.mCallback5, null, this.mobileInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.otpInput, null, this.mCallback6, null, this.otpInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, this.mCallback7, null, this.nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.referralInput, null, this.mCallback8, null, this.referralInputandroidTextAttrChanged);
            // codeInput gets click listener id 1 and a watcher with no on-text-changed callback;
            // phoneInput, hintText, actionText and helpText get only their inverse listener.
            this.codeInput.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.codeInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.hintText, null, null, null, this.hintTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.actionText, null, null, null, this.actionTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.helpText, null, null, null, this.helpTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the contents are unchanged, so a
            // value that the inverse listener just copied from passwordInput does not come back as
            // a new edit.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.mobileInput, viewModelMobileGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.otpInput, viewModelOtpGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.referralInput, viewModelReferralGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // setAlpha exists only from API level 11, so the alpha step is skipped on older
            // builds.
            if (getBuildSdkInt() >= 11) {
                this.captionText.setAlpha(captionTextAlpha);
            }
            // The listener is set before setClickable because View.setOnClickListener also makes
            // the view clickable; the next call then applies filedState, so false keeps
            // captionText unclickable.
            this.captionText.setOnClickListener(mCallback2);
            this.captionText.setClickable(viewModelFiledStateGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // The three layouts and helpText all update together from the single read of error.
            this.codeLayout.setVisibility(codeLayoutAndroidVisibility);
            this.phoneLayout.setVisibility(phoneLayoutAndroidVisibility);
            this.formLayout.setVisibility(formLayoutAndroidVisibility);
            TextViewBindingAdapter.setText(this.helpText, viewModelErrorGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHintGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, viewModelActionGetValue);
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending field bits are replaced by the full-rebind
                // bit, which already reaches every read block through the 0x3000 masks.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any update is queued; executeBindings sets the field back to 0 when it
            // takes the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(LoginOTPViewModel ViewModel) {
        // The model is assigned outside the lock; the 0x1000 bit makes every read block run again
        // and registers slots 0 to 11 against the new model's fields.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that the viewModel variable changed, then schedules a
        // pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so the cases must mirror
        // those slots, for example 0 password, 6 error, 8 filedState and 11 code; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReferral((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAction((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMobile((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHint((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOtp((ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelError((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPhone((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelFiledState((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelEmail((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelName((ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCode((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<java.lang.String> viewModelPassword, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField and ObservableBoolean report
        // from set, marks the field dirty; other ids return false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferral(ObservableField<java.lang.String> viewModelReferral, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAction(ObservableField<java.lang.String> viewModelAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobile(ObservableField<java.lang.String> viewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(ObservableField<java.lang.String> viewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtp(ObservableField<java.lang.String> viewModelOtp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(ObservableField<java.lang.String> viewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<java.lang.String> viewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFiledState(ObservableBoolean viewModelFiledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<java.lang.String> viewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<java.lang.String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(ObservableField<java.lang.String> viewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LoginOTPViewModel viewModel = this.viewModel;

        // only the two click callbacks are forwarded
        if (sourceId == 1 || sourceId == 2) {
            // A null model drops the click without effect, and ids other than 1 and 2 are ignored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.onClick(callbackArg_0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel so the caller knows the variable was accepted; any
        // other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((LoginOTPViewModel) variable);
            return true;
        }
        return false;
    }
}
