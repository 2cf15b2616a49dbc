/*
 * Builds a settings screen from activity_build_config. It checks that every expected child view
 * exists and wraps them in a FormViewsHolder. The screen draws edge to edge and pads its main view
 * by the system bar insets. It then fills the login and registration path fields and the
 * registration switch from AppState, and attaches listeners that each receive this activity. Views
 * must be in binding before the listeners are attached, because binding is null until onCreate
 * fills it.
 */
package com.brinora.view.login

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import app.login.ui.ContinueClickListener
import app.login.ui.GlassboxCheckListener
import app.login.ui.IsLoginCheckListener
import app.login.ui.IsRegCheckListener
import app.login.ui.RegistrationCheckListener
import app.login.ui.ViewUrlClickListener

import com.community.matrimony.R
import com.brinora.utils.AppState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import app.databinding.FormViewsHolder

class BuildConfigActivity : AppCompatActivity() {
    /**
     * Null until onCreate builds it.
     */
    @JvmField
    var binding: FormViewsHolder? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var isInitialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content now draws under the system bars; the insets listener at 255 pads it back.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // With a null parent the root's own layout params are not applied; the cast fails with
        // ClassCastException if the layout root is not a ConstraintLayout.
        val root = layoutInflater.inflate(R.layout.activity_build_config, null,false) as ConstraintLayout
        // Every listed view is required; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val button = requireChild<MaterialButton>(R.id.continue_btn)
        // The result is discarded; this line only makes onCreate abort when the view is absent.
        requireChild<MaterialTextView>(R.id.glassbox_hint)
        val toggleSwitch = requireChild<SwitchCompat>(R.id.glassboxSwitch)
        val input1 = requireChild<MaterialTextView>(R.id.glassboxstatus)
        val toggleSwitch4 = requireChild<SwitchCompat>(R.id.isloginSwitch)
        val toggleSwitch2 = requireChild<SwitchCompat>(R.id.isregSwitch)
        requireChild<MaterialTextView>(R.id.login_web_lable)
        val input = requireChild<EditText>(R.id.login_web_path)
        val input7 = requireChild<MaterialTextView>(R.id.loginstatus)
        requireChild<MaterialTextView>(R.id.reg_web_lable)
        val input2 = requireChild<EditText>(R.id.reg_web_path)
        val input6 = requireChild<MaterialTextView>(R.id.regstatus)
        val toggleSwitch5 = requireChild<SwitchCompat>(R.id.vernacularSwitch)
        val input3 = requireChild<MaterialTextView>(R.id.vernacularstatus)
        val input4 = requireChild<MaterialTextView>(R.id.view_url)
        val input5 = requireChild<MaterialTextView>(R.id.view_url_txt)
        // Arguments are positional: for example input7 is the loginstatus text and input2 the
        // reg_web_path field, so reordering them swaps views inside the holder.
        binding = FormViewsHolder(
            root,
            button,
            toggleSwitch,
            input1,
            toggleSwitch4,
            toggleSwitch2,
            input,
            input7,
            input2,
            input6,
            toggleSwitch5,
            input3,
            input4,
            input5
        )
        // Must come before findViewById, which searches only the content view that has been set.
        setContentView(root)
        // The layout must contain R.id.main, or the !! throws NullPointerException.
        val mainView = findViewById<View>(R.id.main)!!
        ViewCompat.setOnApplyWindowInsetsListener(mainView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding equals each bar's size, e.g. a 24px status bar gives 24px top padding.
            // Returning insets unconsumed lets child views see them too.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // An empty stored path leaves the field with its layout text.
        if (AppState.regRevampFolderPath != "") {
            binding?.input2?.setText(AppState.regRevampFolderPath)
        }

        if (AppState.loginRevampFolderPath != "") {
            binding?.input?.setText(AppState.loginRevampFolderPath)
        }
        // Set before the listener at 272 is attached, so restoring the saved flag does not fire
        // IsRegCheckListener.
        binding?.toggleSwitch2?.isChecked = AppState.getRegistrationFlag()

        binding?.toggleSwitch?.setOnCheckedChangeListener(GlassboxCheckListener(this))
        binding?.toggleSwitch3?.setOnCheckedChangeListener(RegistrationCheckListener(this))
        binding?.toggleSwitch4?.setOnCheckedChangeListener(IsLoginCheckListener(this))
        binding?.toggleSwitch2?.setOnCheckedChangeListener(IsRegCheckListener(this))


        // Safe calls skip any listener whose view the holder leaves null.
        binding?.label5?.setOnClickListener(ViewUrlClickListener(this))
        binding?.button?.setOnClickListener(ContinueClickListener(this))
    }

}
