/*
 * Shows a searchable list of options in a right-side menu for horoscope generation, and the flag
 * argument chooses which list. onCreateView inflates the binding, creates the view model,
 * registers this fragment as its observer and reads flag and callFrom. onActivityCreated then
 * calls loadFilterOptions when the network is available. loadFilterOptions either builds the list
 * at once from option JSON held on HoroscopeGenerationNew or asks the view model to fetch it.
 * Replies arrive in update, which parses them with ResponseParser into refineOptions, sets the
 * search hint and installs a FilterableListAdapter, or shows the error layout when a reply is bad.
 */
package horoscope.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.RightMenuBindingBase
import app.ui.ResponseParser
import app.ui.adapters.FilterableListAdapter
import app.viewmodel.HoroscopeRightMenuViewModel
import com.community.matrimony.R
import com.brinora.data.api.RetrofitConnect
import com.brinora.data.model.HoroscopeGenerationModel
import com.brinora.data.model.RefineSearchCheckBox_ModelClass
import com.brinora.utils.CommonResult
import com.brinora.utils.CommonUtilities
import com.brinora.utils.Constants
import com.brinora.utils.ExceptionTrack
import com.brinora.view.editprofile.HoroscopeGenerationNew
import org.json.JSONObject
import java.util.Observable
import java.util.Observer

class HoroscopeRightMenuFragment : Fragment(), Observer {

    /**
     * Assigned in onCreateView, so every other method depends on that having run first; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RightMenuBindingBase
    lateinit var viewModel: HoroscopeRightMenuViewModel
    /**
     * Replaced by each cached parse or reply, and each new FilterableListAdapter is built over it.
     */
    lateinit var refineOptions: ArrayList<RefineSearchCheckBox_ModelClass>
    var adapter: FilterableListAdapter? = null
    /**
     * Only the values 1 to 6 select a list in loadFilterOptions and update; it stays 0 when no
     * arguments are given.
     */
    var flag = 0
    lateinit var nameValueParams: ArrayList<String>
    /**
     * Stays empty without arguments, but a missing "callFrom" key becomes the text "null", because
     * toString is applied to a nullable String.
     */
    var callFrom = ""

    fun loadFilterOptions() {
        // Passes both the edit text and this fragment to SearchTextWatcher, and a new watcher is
        // added on each call of this method.
        binding.rightMenu.editText.addTextChangedListener(
            SearchTextWatcher(binding.rightMenu.editText, this)
        )

        // The dialog opened here is closed either by a cached branch below or by update once a
        // reply arrives.
        CommonUtilities.getInstance().showProgressDialog(context, resources.getString(R.string.progressmsg))
        // Rebuilt on every call: the two constants come first, then the level digit, then the
        // chosen country and state keys for the deeper levels. For example, flag 3 sends MATRIID,
        // COMMUNITYID, "3", regCountryKey, regStateKey.
        nameValueParams = ArrayList()
        nameValueParams.add(Constants.MATRIID)
        nameValueParams.add(Constants.COMMUNITYID)

        // Flags 1-3 load countries, states and cities; 4-6 use cached chart options or fetch the chart listing
        when (flag) {
            1 -> {
                nameValueParams.add("1")
                // update handles reqType 2039 with the country hint, 2040 with the state hint and
                // 2041 with the city hint, which match the last arguments passed in these three
                // branches.
                viewModel.fetchRefineOptions(nameValueParams, 2038, 2039)
            }
            2 -> {
                nameValueParams.add("2")
                nameValueParams.add(Constants.regCountryKey)
                viewModel.fetchRefineOptions(nameValueParams, 2038, 2040)
            }
            3 -> {
                nameValueParams.add("3")
                nameValueParams.add(Constants.regCountryKey)
                nameValueParams.add(Constants.regStateKey)
                viewModel.fetchRefineOptions(nameValueParams, 2038, 2041)
            }
            4 -> {
                // A non-empty cached list is shown straight away with no network call, and the
                // dialog is closed in the same step.
                refineOptions = ResponseParser(context).parse(2042, HoroscopeGenerationNew.chartStyleOptions) as ArrayList<RefineSearchCheckBox_ModelClass>
                if (refineOptions.size != 0) {
                    adapter = FilterableListAdapter(context, refineOptions)
                    binding.rightMenu.listView.adapter = adapter
                    binding.rightMenu.editText.hint = requireContext().resources.getString(R.string.horo_select_chartstyle)
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                } else {
                    // The chart request uses its own parameter list of memberID and
                    // regCommunityKey rather than nameValueParams.
                    val chartParams = ArrayList<String>()
                    chartParams.add(Constants.memberID)
                    chartParams.add(Constants.regCommunityKey)
                    // The same chart request serves flags 4, 5 and 6; update reads the flag's list
                    // from its response.
                    viewModel.fetchRefineOptions(chartParams, 2043, 2037)
                }
            }
            5 -> {
                // Parse type 20144 is the one update uses for languages from the 2037 reply, so
                // cached and fetched lists are parsed the same way.
                refineOptions = ResponseParser(context).parse(20144, HoroscopeGenerationNew.languageOptions) as ArrayList<RefineSearchCheckBox_ModelClass>
                if (refineOptions.size != 0) {
                    adapter = FilterableListAdapter(context, refineOptions)
                    binding.rightMenu.listView.adapter = adapter
                    binding.rightMenu.editText.hint = requireContext().resources.getString(R.string.horo_select_language)
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                } else {
                    val chartParams = ArrayList<String>()
                    chartParams.add(Constants.memberID)
                    chartParams.add(Constants.regCommunityKey)
                    viewModel.fetchRefineOptions(chartParams, 2043, 2037)
                }
            }
            6 -> {
                // Parse type 20145 likewise matches update's time-correction case.
                refineOptions = ResponseParser(context).parse(20145, HoroscopeGenerationNew.timeCorrectionOptions) as ArrayList<RefineSearchCheckBox_ModelClass>
                if (refineOptions.size != 0) {
                    adapter = FilterableListAdapter(context, refineOptions)
                    binding.rightMenu.listView.adapter = adapter
                    binding.rightMenu.editText.hint = requireContext().resources.getString(R.string.horo_select_time_corr)
                    CommonUtilities.getInstance().cancelProgressDialog(context)
                } else {
                    val chartParams = ArrayList<String>()
                    chartParams.add(Constants.memberID)
                    chartParams.add(Constants.regCommunityKey)
                    viewModel.fetchRefineOptions(chartParams, 2043, 2037)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without network only a toast appears, so no dialog is opened and the list gets no
        // adapter.
        if (CommonUtilities.getInstance().isNetAvailable(context)) {
            loadFilterOptions()
            // The error layout starts hidden, and update makes it visible again when a reply
            // fails.
            binding.rightMenu.contentView.root.visibility = View.GONE
        } else CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_horoscope_right_menu,
            container,
            false
        )
        // The view model is created for each view, and registering the observer is what routes
        // fetch results into update.
        viewModel = HoroscopeRightMenuViewModel()
        viewModel.addObserver(this)

        arguments?.let {
            // The key comes from a string resource, and Bundle.getInt returns 0 when that key is
            // absent.
            flag = it.getInt(getString(R.string.flag))
            callFrom = it.getString("callFrom").toString()
        }

        // Both listeners receive this fragment rather than individual fields.
        binding.rightMenu.listView.onItemClickListener = RefineItemClickListener(this)

        binding.rightMenu.imageView.setOnClickListener(HoroscopeNavClickListener(this))

        return binding.root
    }

    /**
     * Receives results from the view model and ignores anything that is not a CommonResult. Any
     * exception thrown inside is caught at the end and only printed, so a failed parse or cast
     * leaves the screen as it was.
     */
    override fun update(observable: Observable?, data: Any?) {
        try {
            if (data !is CommonResult) return

            // Runs for every result before its contents are checked, including failed ones.
            CommonUtilities.getInstance().showSoftKeyboard(activity, binding.rightMenu.editText)
            when (data.reqType) {
                2037 -> {
                    // The 2037 reply is the chart listing and is converted with RetrofitConnect
                    // into HoroscopeGenerationModel before its response code is read.
                    val chartOptions = RetrofitConnect.getInstance().dataConvertor(
                        data.response,
                        HoroscopeGenerationModel::class.java
                    )

                    // On a non-200 code the progress dialog is closed and only the error layout
                    // is shown.
                    if (chartOptions.RESPONSECODE.equals("200", ignoreCase = true)) {
                        binding.rightMenu.contentView.root.visibility = View.GONE
                        val refineSearchCheckBoxModel = JSONObject()
                        val resParse = ResponseParser(context)
                        var i = 0
                        // Flag 5 reads the languages, 6 the time corrections and 4 the chart styles,
                        // each with its parse type and hint.
                        val (listing, parseType, hint) = when (flag) {
                            5 -> Triple(chartOptions.VALUE.LANGUAGE.LISTING, 20144, R.string.horo_select_language)
                            6 -> Triple(chartOptions.VALUE.TIMECORRECTION.LISTING, 20145, R.string.horo_select_time_corr)
                            else -> Triple(chartOptions.VALUE.CHART.LISTING, 2042, R.string.horo_select_chartstyle)
                        }
                        // The listing comes from the section chosen above, so flag 4 or any value
                        // other than 5 and 6 reads the chart styles.
                        val count = listing.size
                        // Listing entries are keyed by their index as strings, e.g. three charts
                        // become keys "0", "1" and "2", which is the shape ResponseParser expects
                        // for types 2042, 20144 and 20145.
                        while (i < count) {
                            refineSearchCheckBoxModel.put(
                                i.toString() + "",
                                listing[i]
                            )
                            i++
                        }
                        // Uses the same parse type as the cached branch for the same flag in
                        // loadFilterOptions.
                        refineOptions = resParse.parse(
                            parseType,
                            refineSearchCheckBoxModel
                        ) as ArrayList<RefineSearchCheckBox_ModelClass>
                        binding.rightMenu.editText.hint = requireContext().resources.getString(hint)
                        adapter = FilterableListAdapter(context, refineOptions)
                        binding.rightMenu.listView.adapter = adapter
                        // Closes the dialog that loadFilterOptions opened before it requested the
                        // chart listing.
                        CommonUtilities.getInstance().cancelProgressDialog(context)
                    } else {
                        CommonUtilities.getInstance().cancelProgressDialog(context)
                        binding.rightMenu.contentView.root.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Covers 2039, 2040, 2041 and any other reqType. A null response or body turns
                    // into the text "null", which is not empty and contains no "ExceptionBlock",
                    // so it goes on to JSON conversion.
                    val response = data.response
                    val refineOptionsModelValue =
                        response?.body().toString()

                    // The dialog is closed before the body is checked, so every outcome below
                    // leaves it closed.
                    CommonUtilities.getInstance().cancelProgressDialog(context)

                    // On an empty body the user gets a toast, the host's menu status is set to 0
                    // and the error layout is shown. The casts to HoroscopeGenerationNew need the
                    // host activity to be that class, otherwise the outer catch takes over.
                    if (refineOptionsModelValue.isEmpty()) {
                        CommonUtilities.getInstance().displayToastMessage(
                            resources.getString(
                                R.string.common_error_msg
                            ), context
                        )
                        (context as HoroscopeGenerationNew).setMenuStatus(0)
                        binding.rightMenu.contentView.root.visibility = View.VISIBLE
                        return
                    } else if (!refineOptionsModelValue.contains("ExceptionBlock")) {
                        // Only a body that contains no "ExceptionBlock" text is parsed as JSON.
                        val responseJObj =
                            CommonUtilities.getInstance().convertToJsonObject(refineOptionsModelValue)
                        val resParse = ResponseParser(context)
                        // Both fields are read with getString, which throws JSONException when a
                        // field is missing, and the outer catch handles that.
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(
                                responseJObj.getString(
                                    "RESPONSECODE"
                                ), responseJObj.getString(
                                    "ERRORDESC"
                                )
                            )
                        ) {
                            binding.rightMenu.contentView.root.visibility = View.GONE
                            // A reqType other than these three leaves refineOptions as it was, and
                            // the adapter below is rebuilt from that earlier list.
                            when (data.reqType) {
                                2039 -> {
                                    refineOptions = resParse.parse(
                                        2039,
                                        responseJObj
                                    ) as ArrayList<RefineSearchCheckBox_ModelClass>
                                    binding.rightMenu.editText.hint = requireContext().resources.getString(R.string.horo_select_country)
                                }
                                2040 -> {
                                    refineOptions = resParse.parse(
                                        2040,
                                        responseJObj
                                    ) as ArrayList<RefineSearchCheckBox_ModelClass>
                                    binding.rightMenu.editText.hint = requireContext().resources.getString(R.string.horo_select_state)
                                }
                                2041 -> {
                                    refineOptions = resParse.parse(
                                        2041,
                                        responseJObj
                                    ) as ArrayList<RefineSearchCheckBox_ModelClass>
                                    binding.rightMenu.editText.hint = requireContext().resources.getString(R.string.horo_select_city)
                                }
                            }
                            // The adapter is swapped only after the response check passes, so an
                            // invalid reply keeps the previous list on screen.
                            adapter = FilterableListAdapter(context, refineOptions)
                            binding.rightMenu.listView.adapter = adapter
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(
                                resources.getString(
                                    R.string.common_error_msg
                                ), context
                            )
                            (context as HoroscopeGenerationNew).setMenuStatus(0)
                            // The invalid-response path ends the same way as the empty-body path:
                            // toast, menu status 0 and the error layout.
                            binding.rightMenu.contentView.root.visibility = View.VISIBLE
                        }
                    } else {
                        try {
                            (context as HoroscopeGenerationNew).setMenuStatus(0)
                            // The exception response is always reported through the catch below
                            throw NullPointerException()
                        } catch (e: Exception) {
                            // The reqType is passed as text along with the raw response, so
                            // tracking records which request returned the exception block.
                            ExceptionTrack.getInstance().TrackResponseCatch(
                                e,
                                "" + data.reqType,
                                data.response
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures anywhere in update, including casts, JSON reads and parsing, end here
            // without reaching the user.
            e.printStackTrace()
        }
    }
}
