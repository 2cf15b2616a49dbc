package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.RefineSearch_StateClass;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomTextView;
import com.brinora.helpers.FilterRefineData;
import com.brinora.helpers.JsonParsing;
import com.brinora.helpers.SlidingUpPaneLayout;
import com.brinora.ui.activities.CommonListingActivity;
import com.brinora.ui.activities.FilterRefineActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.adapter.RefineAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.FilterRefineListener;
import com.brinora.ui.interfaces.ProfileSearchInterface;
import com.brinora.ui.listeners.DrawableClickListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

@SuppressLint("ValidFragment")
public class FilterRefineFragment extends Fragment implements View.OnClickListener,
        CommonRefineSearch_Fragment.CommonRefineSearchFragmentListener, SaveRefineSearch_Dialog.SaveSearchListener,
        ApiRequestListener, FilterRefineListener, ProfileSearchInterface {
    /**
     * Set in onAttach only when the host activity is a HomeScreenActivity, and null otherwise.
     * loadViews passes it to the payment popup it shows for a search promo.
     */
    private PaymentPopupListener paymentPopupListerner;

    /**
     * Static, so every instance shares it. It is set true after each successful filter-refine
     * service load in onReceiveResult.
     */
    public static boolean isResetApplied = false;
    /**
     * Static flag. Picker results (onTickItem, onSearchSelect) set it true and a successful
     * service load sets it false. When it is still true on Apply in the non-profile modes, the
     * stored refine state of the two matches lists is cleared.
     */
    public static boolean isRefineChanged = false;


    /**
     * Sliding pane that holds the search form. findViews sets its slide height for the mode and
     * opens it, and matchesScroll passes it the position of the embedded results list.
     */
    private SlidingUpPaneLayout scrollSearch;
    private View rootView = null;
    private DrawerLayout mDrawerLayout = null;
    private ActionBarDrawerToggle mDrawerToggle = null;
    /**
     * Rows of the filter and refine sections. Adapter positions index straight into these lists,
     * so itemSelected, setAllValues and refreshPage all assume that a list's order matches what is
     * on screen.
     */
    public ArrayList<FilterRefineData> mLstFilter;
    public ArrayList<FilterRefineData> mLstRefine;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private FrameLayout right_sliding_frameLayout;
    private RelativeLayout mRlFilter, mRlApplyBottom;
    private RecyclerView mRecyFilter, mRecyRefine;
    private CoordinatorLayout mCordAppBar;
    private Toolbar toolbar;
    private ProgressBar mProgressRefineSearch;
    private LinearLayout mLlConnectionTimeout, mLlRefine, mLlMore, refineScrollLl;
    private FrameLayout frameContainer;
    private TextView mTvconnectionTimeout, mTvRefine, mTvFilter, mTvReset;
    private RefineAdapter mRefineAdapter, mFilterAdapter;
    private Button mBtnApply;
    private NestedScrollView mScrollSearchRefine;
    /**
     * mStrListTpe is "Filter" or "Refine", copied from the last itemSelected, and tells
     * setAllValues which list a picked value goes into. mStrFilterType is the screen mode and is
     * compared ignoring case throughout.
     */
    private String mStrListTpe = "", mStrFilterType = "";
    /**
     * clickedPos is the row index of the last itemSelected and is read by refreshPage,
     * setAllValues and onSearchSelect. swabIndex is the index findRefineObject last matched and is
     * read by the reordering loop in loadViews.
     */
    private int clickedPos = 0, swabIndex = 0;
    /** The refine field (picker flag) whose picker is open. */
    private int openedRefineKey = 0;
    /** Whether the right-hand fragment added by displayRightFrag is still on the back stack. */
    private boolean isRightFragPushed = false;
    /**
     * Becomes true when a row tap in profile_search mode expands the form. collapseView reads it
     * and clears it.
     */
    private boolean mIsSearchDrawerClick = false;
    private HashMap<String, String> filterRefine;
    /**
     * Tells the profile info response (request 5) whether to reopen the saved-search dialog: it is
     * true after a delete and false after a save.
     */
    private boolean isfromdeleteSearch = false;
    /**
     * True while the profile_search screen shows its collapsed summary with embedded results.
     * Expanding the form sets it false, so a rebuilt view skips the embedded results. Apply in
     * that mode sets it true again.
     */
    private boolean isProfSearchMore = true;
    private View laySaveSearch;
    private View laySearchNow;
    private View laySearchbyId;
    private EditText editSearchById;
    private CommonRefineSearch_Fragment.CommonRefineSearchFragmentListener rightFragmentListener;
    private SaveRefineSearch_Dialog.SaveSearchListener saveListener;
    private RecyclerView recyclerView;
    private AppCompatTextView imgSavedSearch;
    private AppCompatTextView saveSearchImageView;
    private AppCompatTextView txtResetSearch;
    private AppCompatTextView searchNowImageView;
    private ArrayList<String> savedSearchItems;
    /**
     * Holder of the row that SavedSearchAdapter.getView is binding right now. All rows share this
     * field, and each getView call overwrites it.
     */
    private SavedSearchAdapter.ViewHolder holder;
    /**
     * Saved-search list dialog. The profile info response dismisses it, and after a delete shows a
     * fresh one.
     */
    private androidx.appcompat.app.AlertDialog savedSerchDialog;
    private Context mContext;
    /**
     * Built once per fragment from base URL index 0, and every service call in this class goes
     * through it.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * This fragment acts as its own ApiRequestListener, so each enqueued call reports to
     * onReceiveResult or onReceiveError together with its request code.
     */
    private ApiRequestListener mListener = this;
    /**
     * Each call enqueued by this fragment is added to this list.
     */
    private List<Call> mCallList = new ArrayList<>();
    private ArrayList<String> nameValueParms;
    private MatchesFragment matchesFragment;
    private String mStrSearchType;

    /**
     * With this constructor the search type copies the mode, and mProfSearchInterface stays null.
     */
    @SuppressLint("ValidFragment")
    public FilterRefineFragment(String filterRefine) {
        this.mStrFilterType = filterRefine;
        mStrSearchType = mStrFilterType;
    }

    /**
     * With this constructor mStrSearchType stays null. The "searchagain" check in findViews tests
     * for null before comparing.
     */
    @SuppressLint("ValidFragment")
    public FilterRefineFragment(String filterRefine, ProfileSearchInterface mProfSearchInterface) {
        this.mStrFilterType = filterRefine;
        this.mProfSearchInterface = mProfSearchInterface;
    }

    /**
     * Sets mode, search type and the profile search callback. The search type decides whether the
     * embedded results are created as "searchagain" and is encoded into the save-search request.
     */
    @SuppressLint("ValidFragment")
    public FilterRefineFragment(String filterRefine, String mStrSearchType, ProfileSearchInterface mProfSearchInterface) {
        this.mStrFilterType = filterRefine;
        this.mStrSearchType = mStrSearchType;
        this.mProfSearchInterface = mProfSearchInterface;
    }

    /**
     * Told through viewMoreClicked("prfile_search_more") when the profile_search form is expanded,
     * either from the More row or from a first row tap.
     */
    private ProfileSearchInterface mProfSearchInterface;


    /**
     * Only server fields whose main key appears in this list become rows in loadViews. Any other
     * field in the response is skipped, apart from the search promo check.
     */
    private final List<String> VALIDATEFILEDS = Arrays.asList("AGEFROM", "AGETO", "HEIGHTFROM", "HEIGHTTO", "MARITALSTATUS", "PHYSICALSTATUS", "MOTHERTONGUE",
            "RELIGION", "CASTE", "EDUCATION", "EDUCATIONCATEGORY", "COUNTRY", "RESIDINGSTATE", "RESIDINGCITY",
            "SUBCASTE", "DENOMINATION", "EATING", "CITIZENSHIP", "SMOKINGHABITS", "DRINKINGHABITS", "OCCUPATION",
            "STAR", "MANGLIK", "ANNUALINCOMEFROM", "ANNUALINCOMETO", "EMPLOYEDIN", "COMPLEXION",
            "BODYTYPE", "FAMILYTYPE", "FAMILYVALUE", "FAMILYSTATUS", "PROFILECREATEDBY", "DONTSHOWPROFILES");


    /**
     * Order for the refine list. After loadViews builds the list, it moves each of these keys that
     * is present to the index the key has here, working from the first entry to the last.
     */
    private String[] REFINEORDERARRAY = {"PROFILECREATEDBY", "EMPLOYEDIN", "CITIZENSHIP", "EATING", "DRINKINGHABITS", "SMOKINGHABITS", "PHYSICALSTATUS", "COMPLEXION", "BODYTYPE", "FAMILYVALUE", "FAMILYTYPE", "FAMILYSTATUS", "DONTSHOWPROFILES"};

    private float reduceVal = 0;

    /**
     * Each creation of the fragment makes a new tracking id and points both listener fields at
     * this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A random UUID has 32 hex digits once its four dashes are removed, and the first 10 are
        // kept. The result is a new 10-character id in Constants.trkUniqId for each fragment
        // created.
        Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        // displayRightFrag hands rightFragmentListener to the picker, and the save dialogs receive
        // saveListener, so both results come back to this fragment.
        saveListener = this;
        rightFragmentListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The inflated view is kept and reused when the fragment's view is rebuilt. findViews
            // and init still run each time, so listeners are attached again and the data load for
            // the mode starts again.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_filter_refine, container, false);
            }
            findViews(rootView);
            init();
            // The analytics screen name depends on the mode. A mode other than these three sends
            // no screen data.
            if (mStrFilterType.equalsIgnoreCase("filterRefine")) {
                GAAnalyticsOperations.getInstance().sendScreenData(
                        getResources().getString(R.string.category_Filter_Refine), mContext);
            } else if (mStrFilterType.equalsIgnoreCase("search")) {
                GAAnalyticsOperations.getInstance().sendScreenData(
                        getResources().getString(R.string.Search_ScreenData), mContext);
            } else if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                GAAnalyticsOperations.getInstance().sendScreenData(
                        getResources().getString(R.string.Search_Results_ScreenData), mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }



    /**
     * To find views of the components from xml
     */
    private void findViews(View rootView) {
        try {
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getResources().getString(R.string.title_filterRefine));
            ab.show();
            frameContainer = (FrameLayout) rootView.findViewById(R.id.frameContainer);
            // The results container starts hidden. Only the profile_search branch below shows it.
            frameContainer.setVisibility(View.GONE);
            mCordAppBar = (CoordinatorLayout) rootView.findViewById(R.id.main_content);
            refineScrollLl = (LinearLayout) rootView.findViewById(R.id.refineScrollLl);
            mLlConnectionTimeout = (LinearLayout) rootView.findViewById(R.id.ll_connection_timeout);
            mRlFilter = (RelativeLayout) rootView.findViewById(R.id.inc_filter);
            mLlRefine = (LinearLayout) rootView.findViewById(R.id.ll_refine);
            mProgressRefineSearch = (ProgressBar) rootView.findViewById(R.id.progressRefineSearch);
            mDrawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
            right_sliding_frameLayout = (FrameLayout) rootView.findViewById(R.id.rightFragContainer);
            mRlApplyBottom = (RelativeLayout) rootView.findViewById(R.id.rl_apply_bottom);
            mBtnApply = (Button) rootView.findViewById(R.id.btn_apply);
            mTvFilter = (TextView) rootView.findViewById(R.id.txt_filter);
            mTvRefine = (TextView) rootView.findViewById(R.id.txt_refine);
            mTvconnectionTimeout = (TextView) rootView.findViewById(R.id.connection_timeout);
            scrollSearch = (SlidingUpPaneLayout) rootView.findViewById(R.id.scrollSearch);
            mScrollSearchRefine = (NestedScrollView) rootView.findViewById(R.id.scroll_search_refine);

            mLlMore = (LinearLayout) rootView.findViewById(R.id.ll_more);

            mTvReset = (TextView) rootView.findViewById(R.id.tv_Reset);

            mRecyFilter = (RecyclerView) rootView.findViewById(R.id.recy_filter);

            laySearchNow = (View) rootView.findViewById(R.id.laySearchNow);
            laySearchbyId = (View) rootView.findViewById(R.id.laySearchbyId);
            laySaveSearch = (View) rootView.findViewById(R.id.laySaveSearch);
            editSearchById = (EditText) rootView.findViewById(R.id.editSearchById);
            txtResetSearch = (AppCompatTextView) rootView.findViewById(R.id.txtReset);
            saveSearchImageView = (AppCompatTextView) rootView.findViewById(R.id.imgSaveSearch);
            imgSavedSearch = (AppCompatTextView) rootView.findViewById(R.id.imgSavedSearch);
            searchNowImageView = (AppCompatTextView) rootView.findViewById(R.id.search_now_imageView);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            txtResetSearch.setOnClickListener(this);
            saveSearchImageView.setOnClickListener(this);
            imgSavedSearch.setOnClickListener(this);
            searchNowImageView.setOnClickListener(this);
            // The start drawable of the Search Now label is tinted white. If the label has no
            // start drawable, the index throws and the catch below skips the rest of the setup.
            rootView.findViewById(R.id.tvOR).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.or));
            searchNowImageView.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_ATOP);


            // Both lists scroll vertically. Only the refine list gets the default item animator.
            LinearLayoutManager mLL = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyFilter.setLayoutManager(mLL);

            mRecyRefine = (RecyclerView) rootView.findViewById(R.id.recy_refine);
            LinearLayoutManager mRefineLL = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyRefine.setLayoutManager(mRefineLL);
            mRecyRefine.setItemAnimator(new DefaultItemAnimator());

            mTvRefine.setTypeface(mTvRefine.getTypeface(), Typeface.BOLD);
            mTvFilter.setTypeface(mTvFilter.getTypeface(), Typeface.BOLD);

            mTvReset.setOnClickListener(this);
            mLlMore.setOnClickListener(this);
            mBtnApply.setOnClickListener(this);
            mLlConnectionTimeout.setOnClickListener(this);
            // Lock the right drawer closed
            mDrawerLayout.setDrawerLockMode(1, right_sliding_frameLayout);
            // Programmatic openDrawer still works while the drawer is locked closed, because the
            // lock only blocks swipes. displayRightFrag relies on this.
            mDrawerLayout.setFocusableInTouchMode(false);

            // When the drawer closes and the activity back stack holds more than one entry,
            // onBackStackFragmentList runs. By then the drawer is closed, so it pops the picker
            // fragment.
            mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View view) {
                    if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        onBackStackFragmentList();
                    }
                }
            };

            mDrawerLayout.addDrawerListener(mDrawerToggle);
            mDrawerToggle.syncState();
            // The toggle's indicator is turned off, so the toolbar keeps the up arrow set above
            // rather than a drawer icon.
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            // This second listener hides the soft keyboard on every close, whatever the back stack
            // holds.
            mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

                @Override
                public void onDrawerStateChanged(int newState) {
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    CommonUtilities.getInstance().hideSoftKeyboard(getActivity());
                }
            });

            // Filter-refine mode reads the stored lists when Apply has been used before
            // (getApplyFilterStatus), and otherwise asks the service for a fresh set.
            if (mStrFilterType.equalsIgnoreCase("filterRefine")) {
                mCordAppBar.setVisibility(View.VISIBLE);
                laySaveSearch.setVisibility(View.GONE);
                // Call Filter Refine Webservice
                if (SharedPreferenceData.getInstance().getApplyFilterStatus(getActivity())) {
                    loadFilterData();
                } else {
                    loadPreFillData();
                }
            } else if (mStrFilterType.equalsIgnoreCase("profile_search") && isProfSearchMore) {
                if (SharedPreferenceData.getInstance().getApplyFilterStatus(getActivity()))
                    loadFilterData();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCordAppBar.setVisibility(View.GONE);
                        laySaveSearch.setVisibility(View.GONE);
                        frameContainer.setVisibility(View.VISIBLE);


                        // LayoutParams take pixels, so the results area starts 500 px tall.
                        // matchesScroll later widens it to fill its parent.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT,
                                500);
                        frameContainer.setLayoutParams(params);

                        MatchesFragment fragobj;
                        // The child fragment is placed with getChildFragmentManager, so it lives
                        // inside this fragment's frameContainer. It is told "searchagain" only
                        // when that search type was passed in.
                        if (mStrSearchType != null && mStrSearchType.equalsIgnoreCase("searchagain"))
                            fragobj = new MatchesFragment("searchagain", FilterRefineFragment.this);
                        else
                            fragobj = new MatchesFragment("search", FilterRefineFragment.this);
                        getChildFragmentManager().beginTransaction().replace(R.id.frameContainer, fragobj).commit();

                    }
                });

            } else {
                loadPreFillData();
                laySaveSearch.setVisibility(View.GONE);
                mCordAppBar.setVisibility(View.GONE);
            }
            scrollSearch.listenerObj(FilterRefineFragment.this);

            if (!mStrFilterType.equalsIgnoreCase("filterRefine")) {
                scrollSearch.setSlideHeight(getActivity(), "search");
                // The parallax distance is 200 dp turned into pixels. For example, at density 3.0
                // it is 600 px.
                int panelHeightPX = (int) (200 * getResources().getDisplayMetrics().density);
                scrollSearch.setParallaxDistance(panelHeightPX);
            } else {
                scrollSearch.setSlideHeight(getActivity(), "filter");
            }
            scrollSearch.openPane();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // Prefills the search-by-id field with the first three characters of the user's own id and
        // keeps that prefix from being removed. Constants.MATRIID must have at least three
        // characters, otherwise substring throws; here the throw is caught.
        try {
            if (editSearchById != null && Constants.MATRIID != null) {
                editSearchById.setText(Constants.MATRIID.substring(0, 3));
                editSearchById.setSelection(Constants.MATRIID.substring(0, 3).length());
                // setRawInputType shows a numeric keyboard without the numeric input filter that
                // setInputType would attach, so the letters of the prefix stay in the field.
                editSearchById.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // Tapping the field's right-hand drawable logs the tap and runs the same lookup as the
            // keyboard action. Returning false lets the touch reach the field as well.
            editSearchById.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(editSearchById) {
                @Override
                public boolean onDrawableClick() {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                            FilterRefineFragment.this.getResources().getString(R.string.Search_ScreenData),
                            FilterRefineFragment.this.getResources().getString(R.string.action_searchbyId),
                            FilterRefineFragment.this.getResources().getString(R.string.lable_searchbyId),
                            1L);
                    gotoVP(editSearchById);
                    return false;
                }
            });


            // Any editor action, whatever its id, starts the lookup. Returning false lets the
            // default handling of the action go on.
            editSearchById.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    gotoVP(editSearchById);
                    return false;
                }
            });

            editSearchById.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // If an edit removes or changes the prefix, the field is reset to the bare
                    // prefix and the cursor is moved to the end. For example, with prefix "XYZ",
                    // deleting the "Z" gives "XY", which becomes "XYZ" again. The setText call
                    // fires this watcher again, but the new text passes the check, so the loop
                    // stops.
                    if (!s.toString().startsWith(Constants.MATRIID.substring(0, 3))) {
                        editSearchById.setText(Constants.MATRIID.substring(0, 3));
                        Selection.setSelection(editSearchById.getText(), editSearchById.getText().length());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SharedPreferenceData.getInstance().getApplyFilterStatus(getActivity()) && (mStrFilterType.equalsIgnoreCase("search") || mStrFilterType.equalsIgnoreCase("profile_search"))) {
                        FilterRefineFragment.this.loadFilterData();
                        FilterRefineFragment.this.BubbleSavedSearch();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Load data from preference (if its already as search data)
     */
    private void loadFilterData() {
        try {
            mLstRefine = SharedPreferenceData.getInstance().getRefineData();
            mLstFilter = SharedPreferenceData.getInstance().getFilterData();
            mProgressRefineSearch.setVisibility(View.GONE);
            if (mLstRefine != null && mLstRefine.size() > 0) {
                mScrollSearchRefine.setVisibility(View.VISIBLE);
                scrollSearch.setVisibility(View.VISIBLE);
                mLlRefine.setVisibility(View.VISIBLE);
                mRefineAdapter = new RefineAdapter(mLstRefine, R.layout.filter_refine_items, getActivity(), this, "Refine");
                mRecyRefine.setAdapter(mRefineAdapter);

                // Only filter-refine mode shows the refine section at this point. The other modes
                // keep it hidden until the form is expanded.
                if (mStrFilterType.equalsIgnoreCase("filterRefine")) {
                    mRefineAdapter.viewMoreDate(true);
                    mLlRefine.setVisibility(View.VISIBLE);
                    mTvRefine.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.VISIBLE);
                } else if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                    mTvRefine.setVisibility(View.GONE);
                    mLlRefine.setVisibility(View.GONE);
                    mRlApplyBottom.setVisibility(View.GONE);
                    laySaveSearch.setVisibility(View.GONE);
                } else {
                    mRlApplyBottom.setVisibility(View.GONE);
                    mTvRefine.setVisibility(View.GONE);
                    mLlRefine.setVisibility(View.GONE);
                }

            } else {
                mLlRefine.setVisibility(View.GONE);
            }

            if (mLstFilter != null && mLstFilter.size() > 0) {
                mFilterAdapter = new RefineAdapter(mLstFilter, R.layout.filter_refine_items, getActivity(), this, "Filter");
                mRecyFilter.setAdapter(mFilterAdapter);
                mRlFilter.setVisibility(View.VISIBLE);
                mScrollSearchRefine.setVisibility(View.VISIBLE);
                scrollSearch.setVisibility(View.VISIBLE);

                if (mStrFilterType.equalsIgnoreCase("filterRefine")) {
                    mFilterAdapter.viewMoreDate(false);
                    mLlMore.setVisibility(View.VISIBLE);
                    mTvFilter.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.VISIBLE);
                } else if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                    mFilterAdapter.viewMoreDate(false);
                    mLlMore.setVisibility(View.VISIBLE);
                    // A Handler made on the main thread sets the header label 50 ms later, after
                    // the immediate visibility change below has been applied.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTvFilter.setVisibility(View.VISIBLE);
                            mTvFilter.setText("Search Parameters");
                        }
                    }, 50);
                    mRlApplyBottom.setVisibility(View.GONE);
                    laySaveSearch.setVisibility(View.GONE);
                    mTvFilter.setVisibility(View.VISIBLE);
                } else {
                    mTvFilter.setVisibility(View.GONE);
                    mLlMore.setVisibility(View.GONE);
                    mTvRefine.setVisibility(View.GONE);
                    mLlRefine.setVisibility(View.GONE);
                    mFilterAdapter.viewMoreDate(true);
                    laySearchNow.setVisibility(View.VISIBLE);
                    laySearchbyId.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.GONE);


                    // Search mode shows every filter row at once, with Search Now and
                    // search-by-id, and no refine section or Apply bar.
                    ArrayList<String> mlist = new ArrayList<>();

                    mlist.add("Any");
                    // The search tab adds these two items locally on each load unless the saved
                    // list already ends with them, and the listing paths later remove them again
                    // from the end of the list.
                    if (!"SHOWPROFILES".equals(mLstFilter.get(mLstFilter.size() - 1).getmStrMainKey())) {
                        mLstFilter.add(new FilterRefineData(getResources().getString(R.string.dont_show_profile_),  //Added Dont Show Profile Option in default in search tab
                                "1", "0", "DONTSHOWPROFILES", mlist, false));
                        ArrayList<String> mlist1 = new ArrayList<>();
                        mLstFilter.add(new FilterRefineData("Show Profiles", "1", "0", "SHOWPROFILES", mlist1, false));
                    }

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFilterAdapter.notifyDataSetChanged();
                        }
                    });
                }


            } else {
                mRlFilter.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling and refreshing the updated setAllValues
     */

    private void refreshPage(int commonRefineKey, String key, String value) {
        try {

            // Flag 10 is the COUNTRY row. The two rows after it are reset to key "0" shown as
            // "Any", and the stored state and city choices are removed. For example, with country
            // at index 4, rows 5 and 6 are reset and row 4 then gets the new country.
            if (commonRefineKey == 10) {// Country selected
                Constants.serverCountryLiving = key;

                setAllValues("0", "Any", clickedPos + 1);
                setAllValues("0", "Any", clickedPos + 2);

                SharedPreferenceData.getInstance().removeSharedPref(mContext, mContext.getString(R.string.state));
                SharedPreferenceData.getInstance().removeSharedPref(mContext, mContext.getString(R.string.residing_city));
            } else if (commonRefineKey == 11) { // state selected
                Constants.serverState = key;
                setAllValues("0", "Any", clickedPos + 1);
            }
            // The tapped row is written last. Each setAllValues call also saves both lists and
            // closes the drawer.
            setAllValues(key, value, clickedPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * loading validated data from webservice
     */

    private void loadPreFillData() {
        // Get Application parameter from service using Filter refine data

        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mScrollSearchRefine.setVisibility(View.GONE);
                scrollSearch.setVisibility(View.GONE);
                mProgressRefineSearch.setVisibility(View.VISIBLE);

                // The parameters are the user's id and "true". URL id 15 and request code 15 send
                // the response to the first branch of onReceiveResult.
                ArrayList<String> nameValueParms = new ArrayList<>();
                nameValueParms.add(Constants.MATRIID);
                nameValueParms.add("true");
                commonStringParserApiCall(nameValueParms, 15, 15);
            } else {
                CommonUtilities.getInstance().displayToastMessageCenter(getResources().getString(R.string.network_msg), getActivity());
                showNoFoundData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds both lists from JsonParsing.search_Json_MainObjectsClasses after a successful
     * request 15. Any row values picked earlier are replaced.
     */
    private void loadViews() {
        try {
            mProgressRefineSearch.setVisibility(View.GONE);
            // Traversing each and every field for displaying in UI
            mLstFilter = new ArrayList<>();
            mLstRefine = new ArrayList<>();

            for (int i = 0; i < JsonParsing.search_Json_MainObjectsClasses.size(); i++) {
                String lable = (String) JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getLable();
                String availability = JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getAvailability();
                String model = (String) JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getModel();
                String mainKey = JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getMainKey(); // To store key


                // Get State Classes from Mainobjects
                ArrayList<RefineSearch_StateClass> mStateClassArrayList = JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getRefineSearch_StateClasses();
                ArrayList<String> mListValues = new ArrayList<>(); // To Store values

                // In search mode, a SEARCHPROMO entry whose show flag is "1" opens the payment
                // popup. Its seven values are passed in this fixed order: variation, image URL,
                // button name, redirection, title, free days left, show flag.
                if (mainKey.equalsIgnoreCase("SEARCHPROMO") && mStrFilterType.equalsIgnoreCase("search")) {
                    if (JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getShowPromo().equalsIgnoreCase("1")) {
                        ArrayList<String> values = new ArrayList<>();
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getVARIATION());
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getIMAGEURL());
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getBUTTONNAME());
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getPAYMENTREDIRECTION());
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getTITLE());
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getFREEDAYSLEFT());
                        values.add(JsonParsing.search_Json_MainObjectsClasses.get(i).getMainObjects_ModelClass().getpaymentSearchPromo().getShowPromo());
                        CommonUtilities.getInstance().showPaymentPopup(getActivity(), values, true, paymentPopupListerner, getActivity().getResources().getString(R.string.Search_ScreenData));
                    }
                }

                // Each option's key is joined with "~" and each shown value gets a leading space.
                // For example, options with keys 3 and 7 and values A and B give keys "3~7" and
                // values [" A", " B"].
                if (VALIDATEFILEDS.contains(mainKey)) {
                    String mStrKey = "";
                    for (int j = 0; j < mStateClassArrayList.size(); j++) {
                        mStrKey += mStateClassArrayList.get(j).getKey() + "~";
                        mListValues.add(" " + mStateClassArrayList.get(j).getValue());
                    }
                    // The trailing "~" is cut off. A field with no options gets the key "0".
                    mStrKey = mStrKey.length() > 0 ? mStrKey.substring(0, (mStrKey.length() - 1)).toString() : "0";
                    FilterRefineData mDataObj = new FilterRefineData(lable, availability, mStrKey, mainKey, mListValues, false);


                    // A row is kept only when its availability is "1", and goes to the filter list
                    // for model "Filter" or to the refine list for model "Refine". Any other model
                    // is dropped.
                    if (model.equalsIgnoreCase("Filter") && availability.equalsIgnoreCase("1")) {
                        mLstFilter.add(mDataObj);
                    } else if (model.equalsIgnoreCase("Refine") && availability.equalsIgnoreCase("1")) {
                        mLstRefine.add(mDataObj);
                    }
                }
            }


            if (mLstRefine != null && mLstRefine.size() > 0) {
                mScrollSearchRefine.setVisibility(View.VISIBLE);
                scrollSearch.setVisibility(View.VISIBLE);
                mLlRefine.setVisibility(View.VISIBLE);

                ArrayList<String> mListValues = new ArrayList<>(); // To Store values
                // A refine list that has rows gets a SHOWPROFILES row appended, with empty
                // availability and key "0".
                mLstRefine.add(new FilterRefineData("Show Profiles", "", "0", "SHOWPROFILES", mListValues, false));
                mRefineAdapter = new RefineAdapter(mLstRefine, R.layout.filter_refine_items, getActivity(), this, "Refine");
                mRecyRefine.setAdapter(mRefineAdapter);
                mRefineAdapter.viewMoreDate(true);
            } else {
                mLlRefine.setVisibility(View.GONE);
            }

            if (mLstFilter != null && mLstFilter.size() > 0) {
                mRlFilter.setVisibility(View.VISIBLE);
                mScrollSearchRefine.setVisibility(View.VISIBLE);
                scrollSearch.setVisibility(View.VISIBLE);

                mFilterAdapter = new RefineAdapter(mLstFilter, R.layout.filter_refine_items, getActivity(), this, "Filter");
                mRecyFilter.setAdapter(mFilterAdapter);

                // Filter-refine mode calls mRefineAdapter, which is only set when the refine list
                // has rows.
                if (mStrFilterType.equalsIgnoreCase("filterRefine")) {
                    mFilterAdapter.viewMoreDate(false);
                    mRefineAdapter.viewMoreDate(true);
                    mLlRefine.setVisibility(View.VISIBLE);
                    mTvRefine.setVisibility(View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    mTvFilter.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.VISIBLE);
                } else if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                    mFilterAdapter.viewMoreDate(false);
                    mLlRefine.setVisibility(View.VISIBLE);
                    mTvRefine.setVisibility(View.GONE);
                    mLlMore.setVisibility(View.VISIBLE);
                    mTvFilter.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.GONE);
                    laySaveSearch.setVisibility(View.GONE);
                    mTvFilter.setText("Search Parameters");
                } else {
                    mTvFilter.setVisibility(View.GONE);
                    mLlMore.setVisibility(View.GONE);
                    mTvRefine.setVisibility(View.GONE);
                    mLlRefine.setVisibility(View.GONE);
                    mFilterAdapter.viewMoreDate(true);
                    laySearchNow.setVisibility(View.VISIBLE);
                    laySearchbyId.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.GONE);

                    // Search mode appends DONTSHOWPROFILES and SHOWPROFILES here without the
                    // last-row check that loadFilterData makes. The listing paths remove these two
                    // rows from the end before they open the listing.
                    ArrayList<String> mlist = new ArrayList<>();
                    mlist.add("Any");
                    mLstFilter.add(new FilterRefineData(getResources().getString(R.string.dont_show_profile_), "1", "0", "DONTSHOWPROFILES", mlist, false));
                    ArrayList<String> mlist1 = new ArrayList<>();
                    mLstFilter.add(new FilterRefineData("Show Profiles", "1", "0", "SHOWPROFILES", mlist1, false));

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFilterAdapter.notifyDataSetChanged();
                        }
                    });

                }

            } else {
                mRlFilter.setVisibility(View.GONE);
            }


            // Move the refine items into the order given by REFINEORDERARRAY
            for (int i = 0; i < REFINEORDERARRAY.length; i++) {
                // Both calls set swabIndex to this key's current index, and the removal below
                // reads it, so no other findRefineObject call may come between them.
                if (findRefineObject(REFINEORDERARRAY[i]) != null) {
                    FilterRefineData Obj = findRefineObject(REFINEORDERARRAY[i]);
                    mLstRefine.add(i, Obj);
                    // Each moved item is inserted at index i. An old copy at or after i shifts one
                    // place right, so it is removed at the index findRefineObject recorded plus
                    // one; an old copy before i stays where it was. For example, if "EATING" sat
                    // at index 5 and is inserted at 3, its old copy is now at 6 and is removed there.
                    mLstRefine.remove(swabIndex < i ? swabIndex : swabIndex + 1);
                }
            }

            // No usable rows in either list leaves the error panel showing instead of the form.
            if ((mLstFilter != null && mLstFilter.size() == 0) && (mLstRefine != null && mLstRefine.size() == 0)) {
                showNoFoundData();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param key,   main Key of the filed
     * @param value, value of the selected values
     */
    private void setAllValues(String key, String value, int arrayListPosition) {
        try {

            ArrayList<String> mListvalue = new ArrayList<>();
            // A blank value becomes "". A value that starts with a comma loses that comma; for
            // example ",A,B" becomes "A,B". The whole string is then stored as a single list
            // entry.
            value = (value.trim().length() == 0) ? "" : (value.contains(",") && value.startsWith(",")) ? "" + value.substring(1) : value; // To remove first empty value
            mListvalue.add(value);

            if (mStrListTpe.equalsIgnoreCase("Filter")) {
                mLstFilter.get(arrayListPosition).setLstValue(mListvalue);
                mLstFilter.get(arrayListPosition).setmStrKeys(key);
                mLstFilter.get(arrayListPosition).setCliked(true);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFilterAdapter.notifyItemChanged(arrayListPosition);
                    }
                });
            } else if (mStrListTpe.equalsIgnoreCase("Refine")) {
                mLstRefine.get(arrayListPosition).setLstValue(mListvalue);
                mLstRefine.get(arrayListPosition).setmStrKeys(key);
                mLstRefine.get(arrayListPosition).setCliked(true);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRefineAdapter.notifyItemChanged(arrayListPosition);
                    }
                });
            }

            // Both lists are saved on every call. This keeps the stored lists, which
            // loadFilterData and onResume read, in step with each pick.
            SharedPreferenceData.getInstance().saveFilterArray(getActivity(), mLstFilter);
            SharedPreferenceData.getInstance().saveRefineArray(getActivity(), mLstRefine);


            Constants.commonRefineKey = "";
            Constants.commonRefineValue = "";
            closeDrawer();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setAllValues calls this after each write. When several rows are updated in a row, as for a
     * country pick, the first write closes the drawer and the later calls find it already closed.
     */
    public void closeDrawer() {
        if (mDrawerLayout.isDrawerOpen(right_sliding_frameLayout)) {
            // closeDrawer only acts when the drawer is open. It also pops one back-stack entry,
            // the right-hand fragment added by displayRightFrag, if it is still pushed.
            mDrawerLayout.closeDrawer(right_sliding_frameLayout);
            mDrawerLayout.closeDrawer(right_sliding_frameLayout);
            if (isRightFragPushed) {
                isRightFragPushed = false;
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Called from outside this class. If a profile_search row tap opened the drawer and it is
     * still open, it just closes the drawer. Otherwise it folds the form back to its summary:
     * filter rows collapsed, refine section and Apply bar hidden, results container shown.
     */
    public void collapseView() {
        // The single & evaluates both sides, so isDrawerOpen runs even when the flag is false.
        if (mIsSearchDrawerClick & isDrawerOpen()) {
            closeDrawer();
            mIsSearchDrawerClick = false;
        } else {
            frameContainer.setVisibility(View.VISIBLE);
            mFilterAdapter.viewMoreDate(false);
            mLlMore.setVisibility(View.VISIBLE);
            mTvFilter.setVisibility(View.VISIBLE);
            mLlRefine.setVisibility(View.GONE);
            mTvFilter.setText("Search Parameters");
            mIsSearchDrawerClick = false;
            mRlApplyBottom.setVisibility(View.GONE);
            laySaveSearch.setVisibility(View.GONE);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFilterAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    /**
     * parse common services
     */
    private void commonStringParserApiCall(ArrayList<String> nameValueParms, int parm, int requestCode) {
        // Posts to the URL picked by parm with parameters built from the list and the request
        // code. The call is kept in mCallList, and its result comes back to onReceiveResult or
        // onReceiveError under requestCode.
        try {
            Call<String> call = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(parm),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, requestCode));
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, requestCode);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Handles the responses of the filter refine, saved search and profile info services
     */
    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            if (requestCode == 15) { // Filter Refine Search webservice response
                try {
                    // In search and profile_search modes the saved-search bubbles are rebuilt from
                    // the current profile info as soon as the form response arrives.
                    if (mStrFilterType.equalsIgnoreCase("search") || mStrFilterType.equalsIgnoreCase("profile_search"))
                        BubbleSavedSearch();
                    String strData = (String) response.body();

                    if (strData != null && !strData.isEmpty()) {
                        // An error body carries its code after the first "~". For example,
                        // "ExceptionBlock~E1" yields "E1", which goes to serviceException. The
                        // return skips parsing, but the outer finally still hides the progress
                        // bar.
                        if (strData.contains("ExceptionBlock")) {
                            String strExceptionCode = strData.split("~")[1];
                            if (!strExceptionCode.isEmpty())
                                CommonUtilities.getInstance().serviceException(getActivity(), strExceptionCode);
                            return;
                        } else {
                            JSONObject mJsonObj = CommonUtilities.getInstance().convertToJsonObject(strData);
                            JsonParsing loadData = new JsonParsing(getActivity());

                            // The body is parsed only when it converts to JSON and its
                            // RESPONSECODE and ERRORDESC pass the validity check. Otherwise the
                            // error panel is shown.
                            if (mJsonObj != null && CommonUtilities.getInstance().isServiceResponseValidOrNot(mJsonObj.getString("RESPONSECODE"), mJsonObj.getString("ERRORDESC"))) {
                                loadData.loginResponse(15, mJsonObj);
                                int totalSize = JsonParsing.search_Json_MainObjectsClasses.size();
                                if (totalSize > 0) {
                                    // The four listing checkbox constants are set to "1" before
                                    // the rows are built.
                                    Constants.alreadiViewedCheckBox = "1";
                                    Constants.alreadyContactedCheckBox = "1";
                                    Constants.shortListedCheckBox = "1";
                                    Constants.ignoredCheckBox = "1";
                                    loadViews();

                                } else {
                                    showNoFoundData();
                                }
                                // A fresh load counts as a reset, so the refine-changed flag is
                                // cleared and the shared filter-refine data is reset through
                                // CommonServiceCodes.
                                isResetApplied = true;
                                isRefineChanged = false;
                                CommonServiceCodes.getInstance().resetFilterRefineData(getActivity());
                            } else {

                                showNoFoundData();
                            }
                        }
                    } else {
                        // A null or empty body only shows a toast. The finally block hides the
                        // progress bar, but the form stays hidden.
                        Toast.makeText(getActivity(), "Sorry time out", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 551) {
                try {
                    if (response == null) {
                        CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                    } else {
                        CommonParser strData = (CommonParser) RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                        if (CommonUtilities.getInstance().isServiceResponseValidOrNot(strData.RESPONSECODE, strData.ERRORDESC)) {
                            CommonUtilities.getInstance().displayToastMessage("Saved search deleted successfully.", getActivity());

                        } else {
                            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isfromdeleteSearch = true;
                    loadProfileInfo();
                }

            } else if (requestCode == 2032) {
                try {
                    String strData = (String) response.body();
                    JSONObject mJsonObj = new JSONObject(strData);
                    if (CommonUtilities.getInstance().isServiceResponseValidOrNot(mJsonObj.getString("RESPONSECODE"), mJsonObj.getString("ERRORDESC"))) {
                        JSONObject mJsonObject = CommonUtilities.getInstance().convertToJsonObject(strData);
                        JsonParsing loadData = new JsonParsing(getActivity());
                        loadData.loginResponse(513, mJsonObject);
                        CommonUtilities.getInstance().displayToastMessage("Search saved successfully.", getActivity());
                        isfromdeleteSearch = false;
                        loadProfileInfo();
                    } else {
                        CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", Constants.errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
            } else if (requestCode == 5) {
                try {

                    ProfileInfoModel model = (ProfileInfoModel) RetrofitConnect.getInstance().dataConvertor(response, ProfileInfoModel.class);  // GetProfileDeatils webservice response parsing
                    HomeScreenActivity.profileInfo = model;
                    if (savedSerchDialog != null && savedSerchDialog.isShowing()) {
                        savedSerchDialog.dismiss();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (isfromdeleteSearch)
                        showMySavedSearchDialog();
                    BubbleSavedSearch();
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
            } else if (requestCode == 2029 || requestCode == 2028) {
                try {

                    String strData = (String) response.body();
                    JSONObject mJsonObj = new JSONObject(strData);

                    if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(mJsonObj.getString("RESPONSECODE"), mJsonObj.getString("ERRORDESC"))) {
                        CommonUtilities.getInstance().showErrorDialog(getActivity(), "Alert", Constants.errorMessage);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CommonUtilities.getInstance().cancelProgressDialog(getActivity());
                }
            }

        } catch (Exception e) {
            // An exception outside the inner handlers shows the error panel, whatever the request
            // was, and is reported with its request code.
            e.printStackTrace();
            showNoFoundData();
            ExceptionTrack.getInstance().TrackResponseCatch(e, String.valueOf(requestCode), response);
        }

        finally {
            mProgressRefineSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        try {
            mScrollSearchRefine.setVisibility(View.GONE);
            scrollSearch.setVisibility(View.GONE);
            mProgressRefineSearch.setVisibility(View.GONE);
            CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
            showNoFoundData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the typed id in order: not blank, at least four characters counted untrimmed,
     * accepted by isValidMatriId, network present, and first three characters equal to the user's
     * own prefix ignoring case. Only then does it open the profile view.
     */
    private void gotoVP(EditText editSearchById) {
        try {
            if (editSearchById.getText().toString().trim().length() == 0) {
                Toast.makeText(getActivity(), "Please enter MatriId", Toast.LENGTH_SHORT).show();
            } else if (editSearchById.getText().toString().length() < 4) {
                Toast.makeText(getActivity(), "length should not less than four", Toast.LENGTH_SHORT).show();
            } else if (!CommonUtilities.getInstance().isValidMatriId(editSearchById.getText().toString())) {
                Toast.makeText(getActivity(), "Please enter Valid MatriId", Toast.LENGTH_SHORT).show();
            } else {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    if (editSearchById.getText().toString().substring(0, 3)
                            .equalsIgnoreCase(Constants.MATRIID.substring(0, 3))) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                getResources().getString(R.string.category_Left_Panel),
                                getResources().getString(R.string.action_click),
                                getResources().getString(R.string.label_Search_By_Id_Submit), 1L);
                        GAAnalyticsOperations.getInstance()
                                .sendScreenData(
                                        getResources().getString(R.string.label_Search_By_Id_Submit),
                                        getActivity());
                        Intent in = new Intent(getActivity(), ViewProfileActivity.class);

                        // The id is sent upper-cased with source "searchbyid", and the field is
                        // reset to the bare prefix once the activity has been started.
                        in.putExtra("matriId", editSearchById.getText().toString().toUpperCase());
                        in.putExtra("UserName", "");
                        in.putExtra("from", "searchbyid");
                        startActivity(in);
                        editSearchById.setText(Constants.MATRIID.substring(0, 3));
                        editSearchById
                                .setSelection(Constants.MATRIID.substring(0, 3).length());
                    } else {
                        Toast.makeText(getActivity(), "Please enter Valid MatriId", Toast.LENGTH_SHORT)
                                .show();
                    }


                } else {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), getActivity());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter selected items checked and send it to
     *
     * @param clickedPos,     position of recycler view
     * @param mStrListTpe, Type of the list,
     *                       Filter Type - Will edit and save to Filter array, Refine Type - will edit and save to Refine Array,
     */

    @Override
    public void itemSelected(int clickedPos, String mStrListTpe) {
        // Records which row was tapped, maps its main key to the picker flag and opens the picker
        // in the right drawer. clickedPos, mStrListTpe and openedRefineKey must keep these values
        // until the picker answers.
        try {

            String mStrKey = "", mStrMainKey = "";
            this.mStrListTpe = mStrListTpe;
            this.clickedPos = clickedPos;

            if (mStrListTpe.equalsIgnoreCase("Filter")) {
                mStrMainKey = mLstFilter.get(clickedPos).getmStrMainKey();
                mStrKey = mLstFilter.get(clickedPos).getmStrKeys();
            } else if (mStrListTpe.equalsIgnoreCase("Refine")) {
                mStrMainKey = mLstRefine.get(clickedPos).getmStrMainKey();
                mStrKey = mLstRefine.get(clickedPos).getmStrKeys();
            }

            // Main keys not listed below, such as AGEFROM or EDUCATION, keep flag 0, and the
            // picker still opens with that flag.
            int commonRefineKey = 0; // Common Refine Key values
            switch (mStrMainKey) {
                case "AGETO":
                    commonRefineKey = 1;
                    break;
                case "HEIGHTTO":
                    commonRefineKey = 2;
                    break;
                case "MARITALSTATUS":
                    commonRefineKey = 3;
                    break;
                case "PHYSICALSTATUS":
                    commonRefineKey = 145;
                    break;
                case "MOTHERTONGUE":
                    commonRefineKey = 9;
                    break;
                case "RELIGION":
                    commonRefineKey = 5;
                    break;
                case "CASTE":
                    // The caste label is read from the filter list at clickedPos, even when the
                    // tapped row belongs to the refine list.
                    Constants.castLabel = mLstFilter.get(clickedPos).getStrLabel();
                    commonRefineKey = 4;
                    break;
                case "EDUCATIONCATEGORY":
                    commonRefineKey = 13;
                    break;
                case "COUNTRY":
                    commonRefineKey = 10;
                    break;
                case "RESIDINGSTATE":
                    commonRefineKey = 11;
                    break;
                case "RESIDINGCITY":
                    commonRefineKey = 12;
                    break;
                case "SUBCASTE":
                    commonRefineKey = 6;
                    break;
                case "DENOMINATION":
                    // For some fields the row's current keys are copied into Constants before the
                    // picker opens.
                    Constants.serverDenomination = mStrKey;
                    commonRefineKey = 7;
                    break;
                case "STAR":
                    commonRefineKey = 122;
                    break;
                case "OCCUPATION":
                    Constants.regOccupationKey = mStrKey;
                    commonRefineKey = 146;
                    break;
                case "ANNUALINCOMETO":
                    commonRefineKey = 131;
                    break;
                case "BODYTYPE":
                    commonRefineKey = 140;
                    break;
                case "SMOKINGHABITS":
                    Constants.smokingHabitsKey = mStrKey;
                    commonRefineKey = 135;
                    break;
                case "DRINKINGHABITS":
                    Constants.drinkingHabitsKey = mStrKey;
                    commonRefineKey = 136;
                    break;
                case "MANGLIK":
                    Constants.specifiedDoshamKeyVal = mStrKey;
                    commonRefineKey = 128;
                    break;
                case "FAMILYSTATUS":
                    commonRefineKey = 143;
                    break;
                case "FAMILYVALUE":
                    commonRefineKey = 142;
                    break;
                case "FAMILYTYPE":
                    commonRefineKey = 141;
                    break;
                case "EATING":
                    commonRefineKey = 101;
                    break;
                case "COMPLEXION":
                    commonRefineKey = 139;
                    break;
                case "CITIZENSHIP":
                    Constants.partnerCitizenshipKey = mStrKey;
                    commonRefineKey = 147;
                    break;
                case "EMPLOYEDIN":
                    commonRefineKey = 137;
                    break;
                case "PROFILECREATEDBY":
                    commonRefineKey = 144;
                    break;
                default:
                    break;

            }
            // onSearchSelect uses this to find which Constants hold the picked values.
            openedRefineKey = commonRefineKey;
            displayRightFrag(commonRefineKey);
            // In profile_search mode the first row tap also expands the form, the same way the
            // More row does, and renames Apply to "Search Again".
            if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                if(!mIsSearchDrawerClick) {
                    mProfSearchInterface.viewMoreClicked("prfile_search_more");
                    mIsSearchDrawerClick = true;
                    isProfSearchMore = false;
                    frameContainer.setVisibility(View.GONE);
                    mLlRefine.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.VISIBLE);
                    mFilterAdapter.viewMoreDate(true);
                    mLlMore.setVisibility(View.GONE);
                    mRefineAdapter.viewMoreDate(true);
                    mBtnApply.setText("Search Again");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFilterAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a new picker for the given flag in the right drawer. The picker goes into the
     * activity's fragment manager and onto its back stack, and isRightFragPushed records that, so
     * closeDrawer or onSearchSelect can pop it exactly once.
     */
    private void displayRightFrag(int mINTFilterKey) {
        try {

            Bundle mBundle = new Bundle();
            mBundle.putInt("flag", mINTFilterKey);
            if (mFragmentManager == null)
                mFragmentManager = getActivity().getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            CommonRefineSearch_Fragment mCommonRefine = new CommonRefineSearch_Fragment();
            mCommonRefine.setArguments(mBundle);
            mCommonRefine.setListener(rightFragmentListener);
            mFragmentTransaction.replace(R.id.rightFragContainer, mCommonRefine);
            mFragmentTransaction.addToBackStack((String) null);
            mFragmentTransaction.commit();
            isRightFragPushed = true;
            right_sliding_frameLayout.setVisibility(View.VISIBLE);
            right_sliding_frameLayout.bringToFront();
            // The drawer is opened both by gravity 5 (Gravity.RIGHT) and by its view. The lock set
            // in findViews only blocks swipes, so these calls still open it.
            mDrawerLayout.openDrawer(5);
            mDrawerLayout.openDrawer(right_sliding_frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * which will close and clear the right fragement
     */
    public void onBackStackFragmentList() {
        // Does one step per call while a picker sits in the right container: it closes the drawer
        // if it is open, and otherwise pops the back stack at once. The drawer-closed callback
        // calls it again, so the pop happens after the close.
        try {
            if (getActivity().getSupportFragmentManager().findFragmentById(R.id.rightFragContainer) != null) {
                if (mDrawerLayout.isDrawerOpen(right_sliding_frameLayout)) {
                    mDrawerLayout.closeDrawer(right_sliding_frameLayout);
                } else {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public boolean isDrawerOpen() {
        // True while the right-hand picker drawer is open.
        return mDrawerLayout.isDrawerOpen(right_sliding_frameLayout);
    }

    /**
     * if Tick box occurs in listing
     *
     * @param commonRefineKey, key of the refine field that was changed
     * @param key,             selected keys
     * @param value,           selected values
     */
    @Override
    public void onTickItem(int commonRefineKey, String key, String value) {
        // A tick in the picker counts as a change for Apply and is written into the tapped row
        // right away.
        isRefineChanged = true;
        refreshPage(commonRefineKey, key, value);
    }

    /**
     * Proceed button after selected items in list
     */
    @Override
    public void onSearchSelect(int totalCount) {
        // Called when the picker's proceed button is pressed; the total count it receives is not
        // read. For example, with AGETO tapped at index 3, fromAge "21" and toAge "30", row 2 gets
        // "21" and row 3 gets "30".
        try {
            // The picker leaves the refine fields it keeps (flags 1 to 13) in Constants: the
            // picked keys and values go into the row that opened it, and a range's "from" key
            // into the hidden "from" row just before it.
            String[] picked = pickedRefineValue(openedRefineKey);
            if (picked != null) {
                isRefineChanged = true;
                if (picked.length == 4) {
                    setAllValues(picked[2], picked[3], clickedPos - 1);
                }
                refreshPage(openedRefineKey, picked[0], picked[1]);
            }
            // setAllValues may already have closed the drawer and popped the picker, clearing
            // isRightFragPushed. The checks here stop a second pop or close.
            right_sliding_frameLayout.setVisibility(View.GONE);
            if (isRightFragPushed) {
                isRightFragPushed = false;
                getActivity().getSupportFragmentManager().popBackStack();
            }
            if (mDrawerLayout.isDrawerOpen(right_sliding_frameLayout)) {
                mDrawerLayout.closeDrawer(right_sliding_frameLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The keys and shown values that the picker left in Constants for a refine field, or null;
     * for the age and height ranges, then the key and value of their "from" row.
     */
    private String[] pickedRefineValue(int refineKey) {
        // Flag 8 and every flag outside 1 to 13 return null, so onSearchSelect writes nothing for
        // them. For age, the key and the shown value are the same string.
        switch (refineKey) {
            case 1:
                return new String[]{Constants.toAge, Constants.toAge, Constants.fromAge, Constants.fromAge};
            case 2:
                return new String[]{Constants.serverToHeight, Constants.toHeight, Constants.serverFromHeight, Constants.fromHeight};
            case 3:
                return new String[]{Constants.serverMaritalStatus, Constants.maritalStatus};
            case 4:
                return new String[]{Constants.serverCast, Constants.cast};
            case 5:
                return new String[]{Constants.serverReligion, Constants.religion};
            case 6:
                return new String[]{Constants.serverSubCast, Constants.subCast};
            case 7:
                return new String[]{Constants.serverDenomination, Constants.denomination};
            case 9:
                return new String[]{Constants.serverMotherTongue, Constants.motherTongue};
            case 10:
                return new String[]{Constants.serverCountryLiving, Constants.countryLiving};
            case 11:
                return new String[]{Constants.serverState, Constants.state};
            case 12:
                return new String[]{Constants.serverCity, Constants.city};
            case 13:
                return new String[]{Constants.serverEducationRefineSrch, Constants.educationRefineSrch};
            default:
                return null;
        }
    }

    /**
     * To change the selected Item text and values in Recycler list
     *
     * @param clickedPos, integer value
     */
    @Override
    public void itemChangeListener(final int clickedPos) {
        // In search mode the refreshed row belongs to the filter list, and in the other modes to
        // the refine list. Posting to the RecyclerView runs the change after the current layout
        // pass.
        try {
            if (mStrFilterType.equalsIgnoreCase("search")) {
                mRecyFilter.post(new Runnable() {
                    @Override
                    public void run() {
                        mFilterAdapter.notifyItemChanged(clickedPos);
                    }
                });
            } else {
                mRecyRefine.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefineAdapter.notifyItemChanged(clickedPos);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as itemChangeListener, but it refreshes the filter list whatever the mode.
     */
    @Override
    public void filterItemChangeListener(final int clickedPos) {
        try {
            mRecyFilter.post(new Runnable() {
                @Override
                public void run() {
                    mFilterAdapter.notifyItemChanged(clickedPos);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To Find the refine item with the given main key and remember its index
     *
     * @param mStrMainKey, Main key value
     */
    FilterRefineData findRefineObject(String mStrMainKey) {
        // Returns the first refine row whose main key matches exactly, case included, and records
        // its index in swabIndex. With no match it returns null and leaves swabIndex unchanged.
        FilterRefineData mrslt = null;
        for (FilterRefineData object : mLstRefine) {

            if (object.getmStrMainKey().equals(mStrMainKey)) {
                mrslt = object;
                swabIndex = mLstRefine.indexOf(object);
                break;
            }
        }
        return mrslt;
    }

    @Override
    public void updateMatchesCount(String txt) {

    }

    /**
     * Asks before deleting the saved search at the given position. Yes sends the delete request,
     * and No only logs and closes. Only Resources.NotFoundException is caught around building the
     * dialog.
     */
    private void confirmDeleteSavedSearch(final int position) {

        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // A saved-search entry is split on "|". The third part is the name shown, and an entry
            // with fewer than three parts is shown with an empty name.
            alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.deletesavedsearch))
                    .setMessage("Are you sure you want to delete " + (savedSearchItems.get(position).split("\\|").length > 2 ? savedSearchItems.get(position).split("\\|")[2] : "")).setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            CommonUtilities.getInstance().showProgressDialog(FilterRefineFragment.this.getActivity(), "Deleting saved search");
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                                    getResources().getString(R.string.Search_ScreenData),
                                    getResources().getString(R.string.action_mysaved_search),
                                    getResources().getString(R.string.lable_mysaved_search_yes),
                                    1L);
                            // The first part of the entry is its id. It is sent with the user's id
                            // and "2" to URL id 513 under request code 551, whose response reloads
                            // profile info.
                            String id1 = savedSearchItems.get(position).split("\\|")[0];
                            ArrayList<String> nameValueParms = new ArrayList<>();
                            nameValueParms.add(Constants.MATRIID);
                            nameValueParms.add(String.valueOf(id1));
                            nameValueParms.add("2");
                            dialog.cancel();
                            Call<CommonParser> call = RetroApiCall.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(513),
                                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 551));
                            mCallList.add(call);
                            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 551);

                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                            getResources().getString(R.string.Search_ScreenData),
                            getResources().getString(R.string.action_mysaved_search),
                            getResources().getString(R.string.lable_mysaved_search_no),
                            1L);
                    // if this button is clicked, just close
                    // the dialog box and do nothing
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills savedSearchItems from SAVEDSEARCHINFO, split on "~", reusing the list when it
     * exists. For example, "1|a|One~2|b|Two" gives two entries. A null or empty string leaves the
     * list empty, and an exception leaves it as far as it got.
     */
    private void getSavedSearch() {
        try {
            if (savedSearchItems == null)
                savedSearchItems = new ArrayList<>();
            else
                savedSearchItems.clear();

            // The null and empty checks are part of the loop condition, and the string is split
            // again on each pass.
            for (int k = 0; HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO != null &&
                    HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.length() != 0 &&
                    k < HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.split("~").length; k++) {
                savedSearchItems.add(HomeScreenActivity.profileInfo.COOKIEINFO.SAVEDSEARCHINFO.split("~")[k]);
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Save Search
     */
    public void saveSearch() {

        // Shows the save-search dialog, whose result comes back to onSaveSearch through
        // saveListener.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        SaveRefineSearch_Dialog dialog = new SaveRefineSearch_Dialog(saveListener, mStrFilterType);
        dialog.show(manager, "");
    }

    /**
     * To save the complete search saved into services and then saved preference for the filter refine
     *
     * @param strSearchItem, key values of the selected Filter refine items
     */

    @Override
    public void onSaveSearch(String strSearchItem) {
        // Saves both lists and builds a map from each row's main key to its keys; when a key is in
        // both lists, the refine row's keys win because that loop runs second. The request goes to
        // URL id 513 under request code 2032 with the user's id, the entered name and the encoded
        // search type.
        try {

            HashMap<String, String> mHashMap = new HashMap<>();

            SharedPreferenceData.getInstance().saveFilterArray(getActivity(), mLstFilter);
            SharedPreferenceData.getInstance().saveRefineArray(getActivity(), mLstRefine);

            for (int i = 0; i < mLstFilter.size(); i++) {
                mHashMap.put(mLstFilter.get(i).getmStrMainKey(), mLstFilter.get(i).getmStrKeys());
            }
            for (int i = 0; i < mLstRefine.size(); i++) {
                mHashMap.put(mLstRefine.get(i).getmStrMainKey(), mLstRefine.get(i).getmStrKeys());
            }

            Constants.filterRefineMap = mHashMap;
            ArrayList<String> nameValueParms = new ArrayList<String>();
            nameValueParms.add(Constants.MATRIID);
            nameValueParms.add(strSearchItem);
            nameValueParms.add(CommonServiceCodes.getInstance().frameEncodePP(mStrSearchType));
            CommonUtilities.getInstance().showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.loading_msg));


            // The progress dialog is already showing here, and the request is only sent when the
            // name is not blank.
            if (strSearchItem.trim().length() != 0)
                commonStringParserApiCall(nameValueParms, 513, 2032);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onAttach(Context context) {
        // The context is kept for the analytics calls. The host is cast to PaymentPopupListener
        // only when it is a HomeScreenActivity, so such a host must implement that interface.
        super.onAttach(context);
        this.mContext = context;
        if (getActivity() instanceof HomeScreenActivity) {
            paymentPopupListerner = ((PaymentPopupListener) getActivity());
        }
    }


    /**
     * Horizontal bubbles, one per saved search, in the same order as savedSearchItems.
     */
    public class SavedItemAdapter extends RecyclerView.Adapter<SavedItemAdapter.SavedItemViewHolder> {

        private Context mCtx;

        public SavedItemAdapter(Context mCtx) {
            this.mCtx = mCtx;
        }

        @Override
        public SavedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the layout's root size attributes are not applied
            // against the RecyclerView.
            View view = LayoutInflater.from(mCtx).inflate(R.layout.saved_item, null);
            return new SavedItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SavedItemViewHolder holder, final int position) {
            holder.tvsaveditem.setTag(Integer.valueOf(position));

            try {
                // Shows the name part of the entry, or an empty text when the entry has fewer than
                // three parts.
                holder.tvsaveditem.setText(savedSearchItems.get(position).split("\\|").length > 2 ? savedSearchItems.get(position).split("\\|")[2] : "");
            } catch (Exception e) {
                e.getMessage();
            }
            holder.tvsaveditem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                                getResources().getString(R.string.Search_ScreenData),
                                getResources().getString(R.string.action_mysaved_search),
                                FilterRefineFragment.this.getResources().getString(R.string.lable_mysaved_search_top),
                                1L);
                        // The two rows that search mode appends to the end of the filter list are
                        // removed before the listing opens, so they are not sent or saved with the
                        // search.
                        mLstFilter.remove(mLstFilter.size() - 1);
                        mLstFilter.remove(mLstFilter.size() - 1);
                        goToCommonListingPage(savedSearchItems.get(position).split("\\|")[0], true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero bubbles.
            return savedSearchItems != null && savedSearchItems.size() > 0 ? savedSearchItems.size() : 0;
        }

        class SavedItemViewHolder extends RecyclerView.ViewHolder {
            CustomTextView tvsaveditem;

            public SavedItemViewHolder(View itemView) {
                super(itemView);
                tvsaveditem = (CustomTextView) itemView.findViewById(R.id.tvsaveditem);
            }
        }
    }

    /**
     * To Display the Saved Search count in Horizontal Recycler view
     */

    private void BubbleSavedSearch() {
        // Rebuilds the saved-search bubbles from current profile info. The row shows only when
        // there is at least one entry, and stays hidden in profile_search and filterRefine modes
        // whatever the count.
        try {

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLL = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(mLL);

            getSavedSearch();
            SavedItemAdapter adapter = new SavedItemAdapter(getContext());
            recyclerView.setAdapter(adapter);
            if (adapter.getItemCount() <= 0)
                laySaveSearch.setVisibility(View.GONE);
            else
                laySaveSearch.setVisibility(View.VISIBLE);
            if (mStrFilterType.equalsIgnoreCase("profile_search") || mStrFilterType.equalsIgnoreCase("filterRefine"))
                laySaveSearch.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles every click listener this fragment registers, chosen by view id.
        switch (view.getId()) {
            case R.id.txtReset:
                // The saved-search Reset asks for confirmation first. tv_Reset further down resets
                // straight away.
                showAlertDialog();
                break;
            case R.id.imgSaveSearch:
                // Opens the save dialog only when online, and shows the network error dialog
                // otherwise.
                if (CommonUtilities.getInstance().isNetAvailable(FilterRefineFragment.this.getActivity())) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                            getResources().getString(R.string.category_Refine_Right_Panel),
                            getResources().getString(R.string.action_click),
                            getResources().getString(R.string.label_Save_Search_Pop),
                            1L);
                    GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_Refine_Right_Panel), getActivity());
                    FragmentManager manager = FilterRefineFragment.this.getActivity().getSupportFragmentManager();
                    SaveRefineSearch_Dialog dialog = new SaveRefineSearch_Dialog(saveListener, mStrFilterType);
                    dialog.show(manager, "");
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;


            case R.id.imgSavedSearch:
                showMySavedSearchDialog();
                break;
            case R.id.search_now_imageView:
                if (CommonUtilities.getInstance().isNetAvailable(FilterRefineFragment.this.getActivity())) {
                    // Search Now clears the shared listing data, drops the two rows appended for
                    // search mode and opens the listing without a saved-search id.
                    Constants.alllistdata = new ArrayList<>();
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                            getResources().getString(R.string.Search_ScreenData),
                            getResources().getString(R.string.action_search),
                            getResources().getString(R.string.label_search),
                            1L);
                    mLstFilter.remove(mLstFilter.size() - 1);
                    mLstFilter.remove(mLstFilter.size() - 1);
                    goToCommonListingPage("", false);
                } else {
                    CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                }
                break;
            case R.id.tv_Reset:
                // The analytics action depends on which screen opened the filter activity. Any
                // other value of FilterRefineActivity.from logs nothing, but the reset still runs.
                if(FilterRefineActivity.from != null && FilterRefineActivity.from.equalsIgnoreCase("filterLM"))
                {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext,
                            mContext.getResources().getString(R.string.category_Filter_Refine),
                            mContext.getResources().getString(R.string.action_Filter_Refine_LatestMatchesList),
                            mContext.getResources().getString(R.string.label_Extended_Reset),
                            1L);

                }
                else if(FilterRefineActivity.from != null && FilterRefineActivity.from.equalsIgnoreCase("filterALL"))
                {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext,
                            mContext.getResources().getString(R.string.category_Filter_Refine),
                            mContext.getResources().getString(R.string.action_Filter_Refine_MatchesList),
                            mContext.getResources().getString(R.string.label_Extended_Reset),
                            1L);
                }

                resetData();
                break;


            case R.id.ll_connection_timeout:
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // Retry only reloads when the panel shows the offline text that
                    // showNoFoundData sets. The generic error text does nothing.
                    if (mTvconnectionTimeout.getText().toString().
                            equalsIgnoreCase(getResources().getString(R.string.network_msg) + " - tap to retry")) {
                        loadPreFillData();
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), getActivity());
                    showNoFoundData();
                }
                break;
            case R.id.ll_more:
                // In profile_search mode More expands the whole form and renames Apply to "Search
                // Again". In the other modes it only shows every filter row.
                if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext,
                            mContext.getResources().getString(R.string.category_search_result),
                            mContext.getResources().getString(R.string.action_search_parameters),
                            mContext.getResources().getString(R.string.lable_search_result_more),
                            1L);
                    mProfSearchInterface.viewMoreClicked("prfile_search_more");
                    mLlRefine.setVisibility(View.VISIBLE);
                    mRlApplyBottom.setVisibility(View.VISIBLE);
                    mFilterAdapter.notifyDataSetChanged();
                    mLlMore.setVisibility(View.GONE);
                    mFilterAdapter.viewMoreDate(true);
                    mRefineAdapter.viewMoreDate(true);
                    mBtnApply.setText("Search Again");
                    frameContainer.setVisibility(View.GONE);
                    isProfSearchMore = false;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFilterAdapter.notifyDataSetChanged();
                        }
                    });
                } else {

                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(mContext,
                            mContext.getResources().getString(R.string.category_Filter_Refine),
                            mContext.getResources().getString(R.string.action_search_parameters),
                            mContext.getResources().getString(R.string.lable_search_result_more),
                            1L);

                    Constants.flagForRefineLayoutClick = 0;
                    mFilterAdapter.viewMoreDate(true);
                    mFilterAdapter.notifyDataSetChanged();
                    mLlMore.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_apply:
                // The adapters' don't-show and show-profiles flags are cleared before the lists
                // are read.
                mRefineAdapter.flagdontshowClick = 0;
                mFilterAdapter.flagdontshowClick = 0;
                mRefineAdapter.flagShowProfiles = 0;
                mFilterAdapter.flagShowProfiles = 0;
                //resave filter refine values into preference by making filter refine applied true
                SharedPreferenceData.getInstance().saveApplyFilterStatus(getActivity(), true);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    //call All Matched Common list from here
                    HashMap<String, String> mHashMap = new HashMap<>();

                    for (int i = 0; i < mLstFilter.size(); i++) {
                        mHashMap.put(mLstFilter.get(i).getmStrMainKey(), mLstFilter.get(i).getmStrKeys());
                    }
                    for (int i = 0; i < mLstRefine.size(); i++) {
                        mHashMap.put(mLstRefine.get(i).getmStrMainKey(), mLstRefine.get(i).getmStrKeys());
                    }

                    SharedPreferenceData.getInstance().saveFilterArray(getActivity(), mLstFilter);
                    SharedPreferenceData.getInstance().saveRefineArray(getActivity(), mLstRefine);
                    Constants.filterRefineMap = mHashMap;
                    // profile_search reruns the search in a fresh listing, with the saved-search
                    // id cleared and the list position set to the top.
                    if (mStrFilterType.equalsIgnoreCase("profile_search")) {
                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                getResources().getString(R.string.category_search_result),
                                getResources().getString(R.string.action_search_parameters),
                                getResources().getString(R.string.lable_search_result_search_again),
                                1L);



                        Constants.lastVisiItmPosListOrGrid = 0;
                        Intent in = new Intent(getActivity(), CommonListingActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        in.putExtra("from", getActivity().getResources().getString(R.string.searchedProfiles));
                        in.putExtra("type", "searchagain");
                        MatchesFragment.searchId = "";
                        isProfSearchMore = true;
                        getActivity().startActivity(in);
                    } else {
                        if (FilterRefineActivity.from.equalsIgnoreCase("filterALL"))
                        {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                    getResources().getString(R.string.category_Filter_Refine),
                                    getResources().getString(R.string.action_Filter_Refine_MatchesList),
                                    getResources().getString(R.string.label_Filter_Refine_Apply),
                                    1L);
                        }
                        else if(FilterRefineActivity.from.equalsIgnoreCase("filterLM"))
                        {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),
                                    getResources().getString(R.string.category_Filter_Refine),
                                    getResources().getString(R.string.action_Filter_Refine_LatestMatchesList),
                                    getResources().getString(R.string.label_Filter_Refine_Apply),
                                    1L);
                        }

                        // Only when a pick changed a row since the last service load are the
                        // matches and latest matches refine flags and their stored refine state
                        // cleared.
                        if (isRefineChanged) {
                            Constants.isMatchesRefineApplied = false;
                            Constants.isLatestMatchesRefineApplied = false;
                            SharedPreferenceData.getInstance().removeSharedPref(getActivity(), "saveRefineMatch");
                            SharedPreferenceData.getInstance().removeSharedPref(getActivity(), "saveRefineLatestMatch");

                        }
                        // The other modes return RESULT_OK to the activity that opened the filter
                        // screen and close it.
                        getActivity().setResult(Activity.RESULT_OK, new Intent());
                        getActivity().finish();
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessageCenter(getResources().getString(R.string.network_msg), getActivity());
                    showNoFoundData();
                }
                break;
        }
    }

    /**
     * Asks before resetting. Yes reloads the form from the service and puts the search-by-id field
     * back to the bare prefix.
     */
    private void showAlertDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(getResources().getString(R.string.resetparterpreference));
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                resetData();

                                if (Constants.MATRIID != null) {
                                    editSearchById.setText(Constants.MATRIID.substring(0, 3));
                                    editSearchById.setSelection(Constants.MATRIID.substring(0, 3).length());
                                }
                                dialog.cancel();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * To reset the data of Filter Refine
     */
    private void resetData() {
        // Reset means a fresh service load. When it succeeds, the response handler clears
        // isRefineChanged and sets isResetApplied.
        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mLlMore.setVisibility(View.VISIBLE);
                loadPreFillData();
            } else {
                CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Replaces the form with the error panel. Offline, the panel can be tapped and carries the
     * retry text that onClick compares. Online, it shows the generic error and cannot be tapped.
     */
    private void showNoFoundData() {
        try {
            mProgressRefineSearch.setVisibility(View.GONE);
            mScrollSearchRefine.setVisibility(View.GONE);
            scrollSearch.setVisibility(View.GONE);
            mLlConnectionTimeout.setVisibility(View.VISIBLE);
            if (!CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                mLlConnectionTimeout.setClickable(true);
                mTvconnectionTimeout.setText(getResources().
                        getString(R.string.network_msg) + " - tap to retry");
            } else {
                mLlConnectionTimeout.setClickable(false);
                mTvconnectionTimeout.setText(getResources().
                        getString(R.string.common_error_msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMySavedSearchDialog() {

        // The saved-search dialog only opens online.
        if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
            showAlertDialogWithListview();
        else {
            CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());

        }

    }

    /**
     * Builds the saved-search dialog from a custom view and a SavedSearchAdapter over a freshly
     * read list. The dialog is kept in savedSerchDialog so the profile info response can dismiss
     * it.
     */
    public void showAlertDialogWithListview() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // inflate dialog with custom view
            final View dialogView = inflater.inflate(R.layout.saved_search_dialog, null);

            builder.setView(dialogView);
            getSavedSearch();


            SavedSearchAdapter adapter = new SavedSearchAdapter();
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            // With no entries, the empty-list text is shown and the adapter is removed, so only
            // the custom view remains.
            if (adapter.getCount() <= 0) {
                ((TextView) dialogView.findViewById(R.id.noItem)).setVisibility(View.VISIBLE);
                builder.setAdapter((ListAdapter) null, (DialogInterface.OnClickListener) null);

            }


            savedSerchDialog = builder.create();
            savedSerchDialog.show();
            ImageView img = (ImageView) dialogView.findViewById(R.id.close);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                            getResources().getString(R.string.Search_ScreenData),
                            getResources().getString(R.string.action_mysaved_search),
                            getResources().getString(R.string.lable_mysaved_search_close),
                            1L);
                    if (savedSerchDialog != null && savedSerchDialog.isShowing()) {
                        savedSerchDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPanelOpened() {

    }

    @Override
    public void onPanelClosed() {
        // Puts back a touch listener that consumes nothing, which undoes the blocking listeners
        // that matchesScroll sets on the results list.
        if(MatchesFragment.recyclerView != null)
            MatchesFragment.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    return false;
                }
            });
    }

    @Override
    public void matchesScroll(final String type, final int position) {
        // Runs 150 ms after each scroll report from the results. Outside filter-refine mode the
        // results area is first widened to fill its parent, and the pane is given the list
        // position.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mStrFilterType.equalsIgnoreCase("filterRefine")) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT);
                    frameContainer.setLayoutParams(params);
                }
                scrollSearch.recyclerPosition(position, true);
                // Scrolling up at the top (position 0 or less): while the pane is open, each touch
                // scrolls the list back to its first item and is consumed.
                if (type.equalsIgnoreCase("up") && position <= 0) {
                    if(MatchesFragment.recyclerView != null)
                        MatchesFragment.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (scrollSearch.isOpen()) {
                                    MatchesFragment.recyclerView.scrollToPosition(0);
                                    return true;
                                } else
                                    return false;
                            }
                        });

                } else {
                    // Scrolling down past position 1: while the pane is open, touches on the list
                    // are consumed. Other cases keep whatever listener is already set.
                    if (type.equalsIgnoreCase("down") && position > 1) {
                        if(MatchesFragment.recyclerView != null)
                            MatchesFragment.recyclerView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent motionEvent) {
                                    if (scrollSearch.isOpen())
                                        return true;
                                    else
                                        return false;
                                }
                            });
                    }

                }
            }
        }, 150);
    }

    @Override
    public void viewMoreClicked(String type) {
        type.equalsIgnoreCase("");
    }

    @Override
    public void scrollBottom() {
        // Scrolls the form to its bottom 100 ms after the call, so views laid out in the meantime
        // are included.
        mScrollSearchRefine.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollSearchRefine.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);
    }

    @Override
    public void setPositionToScroll(final int position) {
        // Scrolls the form smoothly to the given y offset and resets the stored listing position
        // to 0.
        mScrollSearchRefine.smoothScrollTo(0, position);
        Constants.lastVisiItmPosListOrGrid = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void profileSearchEmpyt() {

    }


    /**
     * Builds Constants.filterRefineMap from both lists, saves them with the apply status, and
     * opens the listing as a "search". MatchesFragment.searchId carries the saved-search id, or ""
     * for a new search.
     */
    private void goToCommonListingPage(String searchId, boolean isSavedSearch) {
        // Call All Matched Common list from here
        try {
            MatchesFragment.commTotalCnt = 0;
            filterRefine = new HashMap<String, String>();
            for (int i = 0; i < mLstFilter.size(); i++) {
                filterRefine.put(mLstFilter.get(i).getmStrMainKey(), mLstFilter.get(i).getmStrKeys());
            }
            for (int i = 0; i < mLstRefine.size(); i++) {
                filterRefine.put(mLstRefine.get(i).getmStrMainKey(), mLstRefine.get(i).getmStrKeys());
            }

            SharedPreferenceData.getInstance().saveApplyFilterStatus(getActivity(), true);
            SharedPreferenceData.getInstance().saveRefineArray(getActivity(), mLstRefine);
            SharedPreferenceData.getInstance().saveFilterArray(getActivity(), mLstFilter);
            Constants.filterRefineMap = filterRefine;
            Constants.lastVisiItmPosListOrGrid = 0;
            Intent in = new Intent(getActivity(), CommonListingActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("from", getActivity().getResources().getString(R.string.searchedProfiles));
            // Tells the listing whether it was opened from a saved search.
            in.putExtra("checkSavedSearch", isSavedSearch);
            in.putExtra("type", "search");
            MatchesFragment.searchId = searchId;
            getActivity().startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host activity. onAttach takes it from HomeScreenActivity and loadViews
     * hands it to the payment popup.
     */
    public interface PaymentPopupListener {

        void onPopupDismiss();

    }



    /**
     * Rows for the saved-search dialog. Tapping a name runs that saved search, and tapping the
     * icon asks to delete it.
     */
    class SavedSearchAdapter extends BaseAdapter {

        private SavedSearchAdapter() {
        }

        @Override
        public int getCount() {
            return savedSearchItems != null && savedSearchItems.size() > 0 ? savedSearchItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            try {
                LayoutInflater mInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Recycled rows reuse the holder kept in their tag, and new rows inflate the
                // list-item layout and store a new holder there.
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = mInflater.inflate(R.layout.left_drawer_inner_list_item, null);
                    holder = new ViewHolder();
                    holder.img = (ImageView) view.findViewById(R.id.delete_imageView);
                    holder.txt = (TextView) view.findViewById(R.id.saved_my_search_TextView);
                    view.setTag(holder);
                }
                // Each row's position is stored in its tags. The delete click reads it back from
                // the tag to find the entry.
                holder.img.setTag(position);
                holder.txt.setTag(position);
                holder.txt.setText(savedSearchItems.get(position).split("\\|").length > 2 ? savedSearchItems.get(position).split("\\|")[2] : "");
                holder.txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                            try {
                                Constants.alllistdata = new ArrayList<>();
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(FilterRefineFragment.this.getActivity(),
                                        getResources().getString(R.string.category_Refine_Right_Panel),
                                        getResources().getString(R.string.action_click),
                                        getResources().getString(R.string.label_R_Search),
                                        1L);
                                GAAnalyticsOperations.getInstance().sendScreenData(
                                        getResources().getString(R.string.category_Refine_Right_Panel),
                                        FilterRefineFragment.this.getActivity());
                                // As with the bubbles, the two appended rows are removed before
                                // the listing opens, and the dialog is dismissed afterwards.
                                mLstFilter.remove(mLstFilter.size() - 1);
                                mLstFilter.remove(mLstFilter.size() - 1);
                                goToCommonListingPage(savedSearchItems.get(position).split("\\|")[0], true);
                                if (savedSerchDialog != null) {
                                    savedSerchDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            CommonUtilities.getInstance().showNetworkErrorDialog(getActivity());
                        }
                    }
                });
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                            // The delete click only asks for confirmation when online, and shows a
                            // network toast otherwise.
                            confirmDeleteSavedSearch(Integer.parseInt(String.valueOf(v.getTag())));
                        } else
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        class ViewHolder {
            private ImageView img;
            private TextView txt;

            private ViewHolder() {
            }
        }
    }
    /**
     * Load Profile info from services to display saved search
     */

    private void loadProfileInfo() {
        // Requests profile info under request code 5 with the user's id and the stored country
        // code. The response refreshes HomeScreenActivity.profileInfo and the saved-search views.
        // If building the request throws, the progress dialog is cancelled here.
        try {
            ArrayList<String> nameValueParms = new ArrayList<>();
            nameValueParms.add(Constants.MATRIID);
            nameValueParms.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));
            Call<ProfileInfoModel> call = RetroApiCall.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValueParms, 5));  // get profile info webservice for delete and save search
            mCallList.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 5);
        } catch (Exception e) {
            e.getMessage();
            CommonUtilities.getInstance().cancelProgressDialog(FilterRefineFragment.this.getActivity());
        }
    }
}
