/*
 * Shows a star-rating dialog that, once submitted, reports the rating to a server and to the host
 * activity's web page, then switches to a follow-up footer. With the tag "CallNever", the same
 * layout acts instead as a confirmation box whose title and body come from the fragment arguments.
 * Clicks reach the fragment through the FeedbackViewModel, which it observes, and update
 * dispatches on the clicked view's id. The chosen rating lives in a companion field, so every
 * instance shares it and it outlives each dialog; cancel, close and "not now" reset it to zero
 * except in "CallNever" mode.
 */
package app.rateus

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsSeekBar
import android.widget.RatingBar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.databinding.FeedbackFormBinding
import com.community.matrimony.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.database.SharedPreferenceData
import com.brinora.ui.activities.WebAppsActivity
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.utils.FirebaseAnalyticsOperation
import com.brinora.utils.GAAnalyticsOperations
import com.brinora.utils.UrlGenerator
import com.brinora.utils.WebServiceUrlParameters
import compat.ColorHelper
import listener.RateListener
import viewmodel.FeedbackViewModel
import java.util.Observable
import java.util.Observer

/**
 * The host activity is read as a RateListener but is cast back to WebAppsActivity on submit, so
 * only that activity can host this dialog.
 */
class RateUsDialog : DialogFragment(), RatingBar.OnRatingBarChangeListener, Observer {

    /**
     * Both are assigned in onCreateView, and update and onRatingChanged read them, so neither
     * callback may run before the view is built.
     */
    lateinit var viewModel : FeedbackViewModel
    lateinit var binding : FeedbackFormBinding
    /**
     * Copy of the host activity taken in onCreateView and used for the "popup opened" analytics
     * event.
     */
    var mActivity: FragmentActivity? = null
    /**
     * Casts the current activity on every read, so it only works while the fragment is attached.
     */
    val hostListener: RateListener get() = activity as WebAppsActivity

    companion object {
        /**
         * Rating in stars, where 0.0 means none chosen. Because it sits on the companion, it
         * survives dismissal and is shared by every dialog instance.
         */
        var selectedRating = 0.0

    }
    override fun onCancel(dialog: DialogInterface) {
        // A "CallNever" confirmation keeps whatever rating an earlier dialog left, while any other
        // dialog forgets it when cancelled.
        if (tag != "CallNever")
        selectedRating = 0.toDouble()
    }
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        try
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.rate_app_experience, container, false)
            // The activity!! means the fragment must be attached here. Once observed, the view
            // model reports clicks back through update.
            viewModel = FeedbackViewModel(this,activity!!)
            binding.viewModel =viewModel
            viewModel.addObserver(this)
            val dialog = dialog!!
            // Android requires requestFeature before the window's content is added, so this has to
            // happen while the view is still being created.
            if (dialog.window != null) dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.attributes.windowAnimations = R.style.Scale_Dialog_Animation

            // Stores "0" under RATE_POPUP_SHOWED each time the view is built, in both modes.
            SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "RATE_POPUP_SHOWED", "0")
            mActivity = activity

            if (tag == "CallNever"){
                // Missing arguments become empty text instead of "null".
                val confirmContent = (if (arguments?.get("confirmContent")?.toString() != null) arguments?.get("confirmContent")?.toString() else "").toString()
                val confirmTitle = (if (arguments?.get("confirmTitle")?.toString() != null) arguments?.get("confirmTitle")?.toString() else "").toString()
                binding.containerLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                binding.countText.text= confirmTitle
                binding.descriptionText.text = confirmContent

                binding.commentInput.visibility = View.GONE
                // The footer's two buttons are relabelled for the confirmation, and the rating
                // container is hidden.
                binding.submitButton.text = getString(R.string.cancel)
                binding.cancelButton.text = getString(R.string.remove_ok)
            }else{
                binding.titleText.text = String.format(getString(R.string.rate_us_label2), getString(R.string.app_name))
                // Starts with the same image that onRatingChanged restores when the rating drops
                // below one star.
                binding.photoImage.setImageResource(2131231370)
                binding.footerLayout.visibility = View.GONE
                // Only the rating mode listens for changes on the bar.
                binding.ratingBar.onRatingBarChangeListener = this
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mActivity, getString(R.string.category_rateus), getString(R.string.action_rateus_popup), getString(R.string.label_rateus_opened),(1).toLong())
                if (Build.VERSION.SDK_INT == 24) {
                    // Adjust the rating bar's private touch progress offset on API 24
                    try {
                        val field = AbsSeekBar::class.java.getDeclaredField("mTouchProgressOffset")
                        field.isAccessible = true
                        // Writes 0.6 into AbsSeekBar's private touch offset. If the field is
                        // absent or inaccessible, the error is logged and the bar keeps its
                        // default.
                        field.set(binding.ratingBar, 0.6f)
                    } catch (e: NoSuchFieldException) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    } catch (e: IllegalAccessException) {
                        ExceptionTrack.getInstance().TrackLog(e)
                    }

                }
            }
            // The screen view is reported in both modes, after the layout is configured.
            FirebaseAnalyticsOperation.getFireBaseInstance().sendScreenData(activity!!, resources.getString(R.string.action_rateus))
        }  catch (e : Exception) {
            e.message
        }
        return binding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Reads the bar's own rating instead of the parameter. Truncation picks the image, so 3.5
        // shows the three-star image, and anything below 1 falls back to the default.
        selectedRating = ratingBar.rating.toDouble()
        when (selectedRating.toInt()) {
            1 -> binding.photoImage.setImageResource(2131231388)
            2 -> binding.photoImage.setImageResource(2131231532)
            3 -> binding.photoImage.setImageResource(2131231521)
            4 -> binding.photoImage.setImageResource(2131231008)
            5 -> binding.photoImage.setImageResource(2131231005)
            else -> binding.photoImage.setImageResource(2131231370)
        }
    }
    /**
     * Receives notifications from the view model, and only a View argument is acted on, chosen by
     * its id.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (arg is View) {
            when (arg.id) {
                R.id.rateus_close -> {
                    if (tag != "CallNever")
                    selectedRating = 0.toDouble()
                    dismiss()
                }
                R.id.rating_submit -> {

                    // Zero means no star was picked since the last reset, so a toast is shown and
                    // the dialog stays open.
                    if(selectedRating ==0.toDouble()) {
                        CommonUtilities.getInstance().displayToastMessage(getString(R.string.select_rate_star), context)
                        return
                    }
                    else{
                        SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(viewModel.context, "Rate_Us_Enable", "1")
                        // Request code 2017 selects both the POST URL and the parameter layout.
                        // The parameters are Constants.MATRIID followed by two "1" values.
                        val rateAppCall = viewModel.rateApi.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(2017),
                                WebServiceUrlParameters.getInstance().getRetroFitParameters(
                                        java.util.ArrayList<String>().apply {add(Constants.MATRIID);add("1");add("1")},2017))
                        // The call is recorded in the view model's callList and then enqueued with
                        // the view model as the receiver of its result.
                        viewModel.callList.add(rateAppCall)
                        RetrofitConnect.getInstance().AddToEnqueue(rateAppCall,viewModel,2017)
                        // Hand the chosen rating to the hosting web page
                       (hostListener as WebAppsActivity).WebView.loadUrl("javascript:ratingValue('${selectedRating}')")
                        // The comparison is on a double, so 3.0 takes this branch and 3.5 takes
                        // the other. Low ratings get the footer without the submit button.
                        if(selectedRating <= 3){
                            binding.containerLayout.visibility = View.GONE
                            binding.footerLayout.visibility = View.VISIBLE
                            binding.submitButton.visibility = View.GONE

                        }else{
                            binding.containerLayout.visibility = View.GONE
                            binding.footerLayout.visibility = View.VISIBLE
                            binding.countText.visibility = View.VISIBLE
                            binding.descriptionText.visibility = View.VISIBLE
                            // As a side effect, this refreshes the global LOGIN_DOMAIN_NAME from
                            // preferences before the site name is derived.
                            Constants.LOGIN_DOMAIN_NAME = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "domain_name")
                            // Site name from the stored domain, in plural form
                            var siteName = Constants.LOGIN_DOMAIN_NAME.trim().replace("matrimony", "")
                            // If the trimmed name leaves "abc" after the removal, it becomes
                            // "abcs", while "abcs" stays unchanged.
                            val lastChar = siteName.substring(siteName.length - 1)
                            if (lastChar != "s") siteName += "s"
                            binding.countText.text = String.format(getString(R.string.help_us), siteName)
                            binding.countText.setTextSize(16F)
                            binding.descriptionText.typeface= Typeface.DEFAULT
                            binding.descriptionText.text = String.format(getString(R.string.five_start_rating), getString(R.string.app_name), siteName)
                            binding.commentInput.visibility=View.GONE
                            binding.submitButton.visibility=View.VISIBLE
                            binding.cancelButton.visibility = View.VISIBLE
                            // In this branch cancelButton becomes the highlighted rate action, and
                            // submitButton takes the "not now" styling.
                            binding.cancelButton.text=getString(R.string.rate_btn_txt)
                            binding.cancelButton.background= ColorHelper.DrawableLoader.getDrawable(activity!!,R.drawable.rounded_rate_bg)
                            binding.submitButton.background= ColorHelper.DrawableLoader.getDrawable(activity!!,R.drawable.rate_not_now_bg)
                            binding.submitButton.setTextColor(ColorHelper.ColorResolver.resolveColor(activity!!, R.color.color_btn_not_now))
                            binding.cancelButton.setTextColor(ColorHelper.ColorResolver.resolveColor(activity!!, R.color.btn_bg))
                            binding.starIcon.visibility=View.GONE
                            binding.cancelButton.setCompoundDrawablesWithIntrinsicBounds(2131231135, 0, 0, 0)
                        }
                    }

                }
                // Unlike close, this also logs a "later" analytics event, but only outside
                // "CallNever" mode.
                R.id.notNow -> {
                    if (tag != "CallNever"){
                        selectedRating = 0.toDouble()
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(activity, getString(R.string.category_rateus), getString(R.string.action_rateus_later), getString(R.string.action_click), (1).toLong())
                    }
                    dismiss()
                }
                R.id.feedbacksubmit-> {
                    // Confirmation mode simply closes, while the rating mode passes the click to
                    // the view model.
                    if(tag == "CallNever") dismiss()
                    else{
                        viewModel.feedbackOnClick(arg)
                    }
                }
            }
        }
    }
    }
