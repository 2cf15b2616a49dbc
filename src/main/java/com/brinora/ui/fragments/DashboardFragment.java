/*
 * Drives a home-screen dashboard made of three stacked areas: a top carousel of communication or
 * profile-completion cards, a middle card with two counts and action buttons, and a bottom list of
 * matches. Counts read from HomeScreenActivity.profileInfo, or from the LoginModel handed in,
 * decide which top case is tried first. callTopSection then walks the cases in a background task
 * and stops at the first that yields items; when it finishes, it updates the middle card and
 * starts callBottomSection, which loads one matches list and falls back to a second. Later pages
 * of the carousel are fetched from the scroll listener through inboxListScroll. State is shared
 * through static fields in Constants, notably casePriority, communicationList, alllistdata and the
 * profile_* flags, and navigation goes to the host activity through DashListener.cardClicked
 * codes.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.helpers.RecyclerItemDecoration;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.adapter.BottomRecyclerAdapter;
import com.brinora.ui.adapter.CommunicationBannerAdapter;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;
import androidx.collection.ArrayMap;

/**
 * The host activity must implement DashListener, because onCreate casts it. The pager and
 * loginModel are supplied only by the two-argument constructor, so an instance made through the
 * no-argument constructor has a null pager, and onActivityCreated and onResume skip their work for
 * it. The lint suppression is there because of that non-default constructor.
 */
@SuppressLint("ValidFragment")
public class DashboardFragment extends Fragment implements View.OnClickListener , ApiRequestListener {

    /**
     * Both section containers start hidden in init. dashTop becomes visible only after a top load
     * produces items. dashBottom is shown or hidden after every bottom load, according to the
     * bottom adapter's item count.
     */
    private View dashTop, dashBottom;
    private RecyclerView topRecycler, bottomRecycler;
    private CommunicationBannerAdapter topAdapter;
    private LinearLayoutManager topLayoutManager, bottomLayoutManager;
    private ProgressBar mProgress;
    private NestedScrollView mScrollContainer;
    private AppCompatTextView mDashBottomTitle, mDashBottomViewAll, txtDashTopTitle,tvDashBottomViewAll;
    /**
     * Scratch list holding only the most recent case result or page. What the carousel actually
     * shows is the static Constants.communicationList, which accumulates pages plus a trailing
     * load-more placeholder.
     */
    private ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<CommunicationModel.PROFILEDETAIL>();
    /**
     * Shallow copy of Constants.alllistdata taken after a successful bottom load. callTopSection
     * rebinds it when it reloads the top without fetching the bottom, so it still holds the
     * previous matches after Constants.alllistdata has been cleared.
     */
    private ArrayList<SearchResultsModel.PROFILE> tempListData;
    private BottomRecyclerAdapter bottomAdapter;
    private CardView midLayCard;
    /**
     * One page counter per top case. callCase sets a counter to the page it is given, or
     * increments it when given -1. Each constructed*Params method zeroes the other four, so moving
     * to another case restarts paging there. shortlistPageCount relies on the int default of 0.
     */
    private int acceptedPageCount = 0, inboxpageCount = 0, photoReqPageCount = 0,shortlistPageCount, whoViewedPageCount = 0;
    private ArrayList<String> inboxparamsValues;
    private ArrayMap<String, String> inboxParametersMap;
    /**
     * Works as a block flag. false means the list holds fewer items than the server total, so the
     * next qualifying scroll may fetch a page. inboxListScroll sets it to true before fetching, so
     * repeated scroll callbacks cannot start a second request, and it stays true once the total is
     * reached.
     */
    private boolean isLoadmore = true;
    private SearchResultsModel matchesModel;
    /**
     * Keeps the text after the first "~" of an empty or ExceptionBlock response code from the
     * bottom load. It is not reset to null here, so a later response with no "~" leaves the
     * earlier value in place.
     */
    private String exception = null;
    private CustomTextView mTxtCount1, mTxtCount2, mTxtVal1, mTxtVal2;
    private CustomButton mTxtAction1, mTxtAction2;
    /**
     * Counts taken from the profile info, defaulting to 1 until setProfileCountDetails overwrites
     * them; if HomeScreenActivity.profileInfo is null they keep their last values. pendingReq is
     * the sum of read and unread messages, and profCompletion is the number of profile items still
     * missing, from 0 to 4.
     */
    private int intAcceptrec = 1, msgReadRec = 1, msgunReadRec = 1 , pendingReq = 1, reqRecPhoto = 1, shortlisted = 1,
            whoViewed = 1, profCompletion = 1;
    /**
     * strTopTitle is set by callCase only when a case returns items and otherwise keeps its last
     * value. It selects the top adapter's arguments, the middle card's layout and some branches in
     * onResume and callTopSection. strBottomTitle holds "Latest Matches" or "All Matches" after a
     * bottom load.
     */
    private String strTopTitle = "", strBottomTitle = "";
    private LoginModel loginModel;
    private ViewPager pager;
    private DashListener mDashListener;
    /**
     * Raw completeness strings copied from PROFILECOMPLETENESS; a positive number marks that item
     * as done.
     */
    private String sPhoto = "", sHoroscope = "", sStar = "", sPP = "";
    /**
     * The digit in each name is the casePriority value whose callCase branch assigns that title to
     * strTopTitle. strTopTitle is then compared with these fields, ignoring case.
     */
    private String top_titleCase0 = "Accepted Matches", top_titleCase1= "Profile(s) awaiting Response",
            top_titleCase2= "Photo Requests Received", top_titleCase3= "Complete Your Profile",
            top_titleCase4= "Members Shortlisted You", top_titleCase5= "Members Viewed Your Profile" ;

    /**
     * Codes sent by this fragment: 0 for the awaiting-response card, 1 for shortlisted, 2 for
     * viewed, 3 for viewing all latest matches, 4 for viewing all of all matches, and 5 when the
     * top section is empty or holds at most one shortlist or viewer entry.
     */
    public interface DashListener {
        void cardClicked(int num);
    }


    public DashboardFragment() {
    }

    /**
     * Stores the pager, whose current item gates loading, and the login response, whose
     * completeness block setProfileCountDetails reads once.
     */
    public DashboardFragment(ViewPager pager, LoginModel loginModel) {
        this.pager = pager;
        this.loginModel = loginModel;
    }

    /**
     * position is accepted but not used; the instance is built through the two-argument
     * constructor.
     */
    public static DashboardFragment newInstance(int position, ViewPager pager, LoginModel loginModel) {
        return (new DashboardFragment(pager, loginModel));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement DashListener.
        // It runs before onCreateView, so init can hand the listener to the first top adapter.
        mDashListener = (DashboardFragment.DashListener) getActivity();
        GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.category_dashboard), getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dash_frag, container, false);
        // init also computes the counts through setProfileCountDetails, which onActivityCreated
        // needs before it picks the starting case.
        init(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Load the profile Photo ,Star,Horoscope values
    private void saveProfileCompleteflags(Object object) {
        // Accepts either response type because both carry a PROFILECOMPLETENESS block; any other
        // object leaves the four strings as they were. Flags are only ever raised to 1 here, so a
        // later zero does not undo an earlier completion. A non-numeric string throws at its parse
        // and skips the remaining checks: a PHOTO value of "x" leaves the horoscope, star and PP
        // flags untouched.
        try {
            if (object instanceof LoginModel) {
                sPhoto = ((LoginModel) object).PROFILECOMPLETENESS.PHOTO;
                sHoroscope = ((LoginModel) object).PROFILECOMPLETENESS.HOROSCOPE;
                sStar = ((LoginModel) object).PROFILECOMPLETENESS.STAR;
                sPP = ((LoginModel) object).PROFILECOMPLETENESS.PP;
            } else if (object instanceof ProfileInfoModel) {
                sPhoto = ((ProfileInfoModel) object).PROFILECOMPLETENESS.PHOTO;
                sHoroscope = ((ProfileInfoModel) object).PROFILECOMPLETENESS.HOROSCOPE;
                sStar = ((ProfileInfoModel) object).PROFILECOMPLETENESS.STAR;
                sPP = ((ProfileInfoModel) object).PROFILECOMPLETENESS.PP;
            }

            if (sPhoto != null && !sPhoto.isEmpty() && Integer.parseInt(sPhoto) > 0) {
                Constants.profile_photo = 1;
            }
            if (sHoroscope != null && !sHoroscope.isEmpty() && Integer.parseInt(sHoroscope) > 0) {
                Constants.profile_horoscope = 1;
            }
            if (sStar != null && !sStar.isEmpty() && Integer.parseInt(sStar) > 0) {
                Constants.profile_star = 1;
            }
            if (sPP != null && !sPP.isEmpty() && Integer.parseInt(sPP) > 0) {
                    Constants.profile_pp = 1;
            }

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Counts how many of the four static completeness flags are still 0. With the photo done and
     * the other three not done it returns 3, which becomes profCompletion and enables case 3 when
     * positive.
     */
    private int checkProfile() {
        int checkCount = 0;
        try {
            if (Constants.profile_photo == 0)
                checkCount++;
            if (Constants.profile_horoscope == 0)
                checkCount++;
            if (Constants.profile_star == 0)
                checkCount++;
            if (Constants.profile_pp == 0)
                checkCount++;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkCount;
    }


    /**
     * The LoginModel is consumed once and then dropped, so later calls rely only on
     * HomeScreenActivity.profileInfo. Null or empty count strings become 0; for example,
     * MESSAGEREADREC "2" and MESSAGEUNREADREC "3" give pendingReq 5. A parse failure stops the
     * remaining assignments and also skips checkProfile, which leaves profCompletion at its
     * previous value.
     */
    public void setProfileCountDetails() {
        try {
            if (loginModel != null) {
                saveProfileCompleteflags(loginModel);
                loginModel = null;
            }
            if (HomeScreenActivity.profileInfo != null) {
                saveProfileCompleteflags(HomeScreenActivity.profileInfo);

                intAcceptrec = HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT != null && !HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT) : 0;
                msgReadRec = HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC != null && !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC) : 0;
                msgunReadRec = HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC != null && !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC) : 0;
                pendingReq = msgReadRec + msgunReadRec;

                reqRecPhoto = HomeScreenActivity.profileInfo.COOKIEINFO.REQRECVPHOTOCNT != null && !HomeScreenActivity.profileInfo.COOKIEINFO.REQRECVPHOTOCNT.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.REQRECVPHOTOCNT) :0;
                shortlisted = HomeScreenActivity.profileInfo.COOKIEINFO.WHOSHORTLISTEDME != null && !HomeScreenActivity.profileInfo.COOKIEINFO.WHOSHORTLISTEDME.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.WHOSHORTLISTEDME) : 0;
                whoViewed = HomeScreenActivity.profileInfo.COOKIEINFO.WHOVIEWEDME != null && !HomeScreenActivity.profileInfo.COOKIEINFO.WHOVIEWEDME.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.WHOVIEWEDME) : 0;
            }
            profCompletion = checkProfile();

        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Reloads the top section from the current Constants.casePriority and passes -1, so no new
     * bottom request is made and the cached bottom list is rebound instead. The content stays
     * hidden and the spinner shown until a post-execute handler restores them.
     */
    public void callDashTopAdapter() {
        try {
            mScrollContainer.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);

            if(Constants.casePriority == 3){
                // Profile completion banner: refetch the profile info first
                refreshDashAdapter();
            }else {
                setProfileCountDetails();
                callTopSection(Constants.casePriority,-1);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Routes a middle-card click by searching its label for the resource strings that
     * updatemiddleSec put into it. The awaiting check comes first. Each match sends one analytics
     * event and then cardClicked with 0, 1 or 2, and a label matching none of them does nothing.
     */
    private void cardClick(String bannerText) {
        try {
            if (bannerText != null) {
                if (bannerText.contains(getActivity().getResources().getString(R.string.dash_sec2_awaiting))) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                            getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_dash_section2) + " - "
                                    + getActivity().getResources().getString(R.string.mailbox), 1);
                    if (mDashListener != null)
                        mDashListener.cardClicked(0);

                } else if (bannerText.contains(getActivity().getResources().getString(R.string.dash_sec2_shortlisted))) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                            getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_dash_section2) + " - "
                                    + getActivity().getResources().getString(R.string.category_dash_whoshortlisted), 1);
                    if (mDashListener != null)
                        mDashListener.cardClicked(1);

                } else if (bannerText.contains(getActivity().getResources().getString(R.string.dash_sec2_viewed))) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                            getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_dash_section2) + " - "
                                    + getActivity().getResources().getString(R.string.category_dash_whoviewed), 1);
                    if (mDashListener != null)
                        mDashListener.cardClicked(2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The anonymous task captures both parameters: casePriority is where the search starts, and
     * bottomcae is either -1, to reuse the cached bottom list, or the flag handed to
     * callBottomSection. The task reference is kept in topsecAsyncTask so onDestroy can cancel it.
     */
    private void callTopSection(final int casePriority, final int bottomcae) {
        topsecAsyncTask = new AsyncTask<String, Void, CommunicationModel>() {
            CommunicationModel communication = new CommunicationModel();
            @Override
            protected CommunicationModel doInBackground(String... params) {
                // Walks the cases upward from the start. Starting at 1 with pendingReq 0, case 1
                // returns an empty model and case 2 then fetches photo requests; if that yields
                // profiles, the loop stops with Constants.casePriority left at 2. If no case
                // yields anything, the last empty model is returned.
                int i = casePriority;
                try {
                    while (i<=5) {
                        if(isAdded()) {
                            // Written before each attempt so that, after the loop, the shared
                            // priority names the case whose result is returned; inboxListScroll
                            // and the adapters read it later.
                            Constants.casePriority = i;
                            communication = new CommunicationModel();
                            // Offline, callCase is skipped, so no request is made and the case-3
                            // cards are not built either; each attempt then carries a freshly
                            // constructed model.
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                communication = callCase(i,1) ;
                            }
                            // Case 3 is built locally with no server response, so a success code
                            // and its count are set here to let it through the same checks that
                            // server results use.
                            if( i==3 ){
                                communication.RESPONSECODE = "200";
                                communication.ERRORDESC = "success";
                                communication.TOTALRESULTS = String.valueOf(communication.PROFILEDETAILS.size());
                            }
                            // Stops at the first case with at least one profile; otherwise the
                            // counter moves on to the next case.
                            if (communication != null && communication.PROFILEDETAILS.size() > 0) {
                                break;
                            }
                        }
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return communication;
            }

            @Override
            protected void onPostExecute(CommunicationModel model) {
                super.onPostExecute(model);
                // Clearing the reference marks the top load as finished. onResume checks this
                // before refreshing, and it lets onDestroy skip the task.
                if (topsecAsyncTask != null) {
                    topsecAsyncTask.cancel(true);
                }
                topsecAsyncTask = null;
                if(isAdded()) {
                    try {
                        // Both lists are emptied first so that items from an earlier case or page
                        // never mix with the new result. The shared list is emptied even when the
                        // new result turns out to be empty.
                        communicationList.clear();
                        Constants.communicationList.clear();

                        communicationList.addAll(model.PROFILEDETAILS);
                        // Requires code 200 and at least one item. Otherwise nothing is drawn
                        // here, and the finally block decides from topAdapter as it now stands.
                        if (model != null && model.RESPONSECODE.equalsIgnoreCase("200") && communicationList != null && communicationList.size() > 0) {
                            txtDashTopTitle.setText(""+strTopTitle);
                            Constants.communicationList.addAll(communicationList);
                            // Appends a placeholder item flagged isLoadMore when more than five
                            // items are loaded but fewer than the server total. For example, 10
                            // loaded with TOTALRESULTS 25 gives 11 entries with the placeholder
                            // last; inboxListScroll later removes it before appending the next
                            // page. With five or fewer items no placeholder is added and paging
                            // stays blocked.
                            if(Constants.communicationList.size() > 5 && Constants.communicationList.size() < Integer.parseInt(model.TOTALRESULTS)){
                                isLoadmore = false; // if list is > 5 & < total results -> isLoadmore is false
                                CommunicationModel.PROFILEDETAIL data = new CommunicationModel.PROFILEDETAIL();
                                data.isLoadMore = true;
                                Constants.communicationList.add(data);
                            }else {
                                isLoadmore = true;
                            }
                            if(getActivity() != null && isAdded()){
                                // The old adapter is detached before a new one is built for the
                                // case that produced the items.
                                if (topRecycler != null)
                                    topRecycler.setAdapter(null);
                                // The case is recognised from the title that callCase set, and
                                // each case gets its own constructor arguments. A title that
                                // matches none of them keeps the previous adapter.
                                if (strTopTitle.equalsIgnoreCase(top_titleCase0)) {
                                    topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "SENTBOX", "SMACCEPTED",1,getActivity().getResources().getString(R.string.category_dashboard));
                                } else if (strTopTitle.equalsIgnoreCase(top_titleCase1)) {
                                    topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "INBOX", "RMUNREAD",1,getActivity().getResources().getString(R.string.category_dashboard));
                                } else if (strTopTitle.equalsIgnoreCase(top_titleCase2)) {
                                    topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "ReceivedPhotoRequest", "4all",1,getActivity().getResources().getString(R.string.category_dashboard));
                                } else if (strTopTitle.equalsIgnoreCase(top_titleCase3)) {
                                    topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), Constants.PROFILE_COMPLETION, "",1,getActivity().getResources().getString(R.string.category_dashboard));
                                } else if (strTopTitle.equalsIgnoreCase(top_titleCase4)) {
                                    topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "ws", "" ,1,getActivity().getResources().getString(R.string.category_dashboard));
                                } else if (strTopTitle.equalsIgnoreCase(top_titleCase5)) {
                                    topAdapter = new CommunicationBannerAdapter(mDashListener, getActivity(), "wv", "",1,getActivity().getResources().getString(R.string.category_dashboard));
                                }
                                // The adapter receives its list, the server total, the current
                                // orientation and the priority before it is attached; the title is
                                // passed last.
                                topAdapter.setFM(getActivity().getSupportFragmentManager());
                                topAdapter.setList(Constants.communicationList);
                                topAdapter.setTotalCount(Integer.parseInt(model.TOTALRESULTS));
                                topAdapter.setOrientaion(topLayoutManager.getOrientation());
                                topAdapter.setCasePriority(Constants.casePriority);
                                topRecycler.setAdapter(topAdapter);
                                topAdapter.getTitle(strTopTitle);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The spinner is cleared and the content shown whether the load succeeded
                        // or threw; the -1 branch repeats the same two calls.
                        mScrollContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        if(bottomcae == -1){
                            mScrollContainer.setVisibility(View.VISIBLE);
                            mProgress.setVisibility(View.GONE);
                        }
                        // When the top has items and the case is shortlist or viewers with at most
                        // one entry, and the middle card is currently hidden, the fragment hands
                        // over to all matches with code 5 and returns without showing the
                        // dashboard. The card's visibility here is still the one from the previous
                        // pass, because updatemiddleSec runs only further down.
                        if (topAdapter != null && topAdapter.getItemCount() > 0) {
                            if((strTopTitle.equalsIgnoreCase(top_titleCase4) || strTopTitle.equalsIgnoreCase(top_titleCase5))
                                    && Constants.communicationList.size() <= 1
                                    && midLayCard.getVisibility() == View.GONE) {
                                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                    if(mDashListener != null){
                                        Constants.alllistdata.clear();
                                        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                                                getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_All_Matches), 1);
                                        mDashListener.cardClicked(5);
                                        return;
                                    }
                                } else {
                                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                                }
                            }
                            // Otherwise the top section is shown and the middle card recomputed,
                            // since strTopTitle may have changed which counts the card shows.
                            dashTop.setVisibility(View.VISIBLE);
                            updatemiddleSec();
                            // A fresh bottom request is made only when online and a flag was
                            // given. With -1, or offline, the cached tempListData is rebound, and
                            // a fetch starts only if that leaves the list empty, using flag 0 in
                            // place of -1.
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity()) && bottomcae != -1) {
                                callBottomSection(bottomcae);
                            } else {
                                if (bottomAdapter != null) {
                                    bottomAdapter.setFM(getActivity().getSupportFragmentManager());
                                    bottomAdapter.setList(tempListData);
                                    bottomAdapter.notifyDataSetChanged();
                                    if (bottomAdapter.getItemCount() <= 0) {
                                        callBottomSection(bottomcae == -1 ? 0 : bottomcae);
                                    }
                                }
                            }
                        } else {
                            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                if(mDashListener != null){
                                    Constants.alllistdata.clear();
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                                            getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_All_Matches), 1);
                                    mDashListener.cardClicked(5);
                                }
                            } else {
                                CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                            }
                        }
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the background walk; bringToFront keeps the
                // spinner above the other children.
                mProgress.setVisibility(View.VISIBLE);
                mProgress.bringToFront();
            }
        }.execute();
    }

    /**
     * References to the two running loaders. Each is set when its task is created, cleared in its
     * own onPostExecute and cancelled in onDestroy.
     */
    private AsyncTask topsecAsyncTask = null, bottomAsynctask = null;
    /**
     * Flag 0 first asks for one list and, if it reports any results, titles it "Latest Matches";
     * otherwise the parameters are rebuilt and the shared request below is titled "All Matches".
     * Flag 1 goes straight to that second request. Any other flag sends the request with the empty
     * map created here. Requests run synchronously on the background thread.
     */
    private void callBottomSection(final int flag) {
        bottomAsynctask = new AsyncTask<String, Void, SearchResultsModel>() {
            @Override
            protected SearchResultsModel doInBackground(String... params) {
                SearchResultsModel m1 = new SearchResultsModel();
                try {
                    ArrayList<String> paramValues = new ArrayList<String>();
                    ArrayMap<String, String> mSearchMap  = new ArrayMap<String, String>();
                    paramValues.add("1");
                    // The shared request values in Constants are refreshed before any parameters
                    // are built, and TimeStamp is cleared; a successful load sets it again from
                    // SRCHTIME.
                    Constants.TOKENID = CommonUtilities.getInstance().getEncrptionKey();
                    Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId"));
                    Constants.TimeStamp = "";

                    if (flag == 0) {
                        paramValues.add("30");
                        mSearchMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues,50);
                        mSearchMap.put("resultperpage", "20");
                        mSearchMap.put("Dashboard","1");
                        Call<SearchResultsModel> matchesCall = RetroApiCall.getMatches(UrlGenerator.getRetrofitRequestUrlForPost(4), mSearchMap);
                        if (matchesCall != null && isAdded())
                            m1 = (SearchResultsModel) matchesCall.execute().body();
                        // TOTALRESULTS is checked for null and emptiness before parsing, so a
                        // missing total falls through to the second request instead of throwing.
                        if (m1 != null && m1.TOTALRESULTS != null && m1.TOTALRESULTS.length() != 0 && Integer.parseInt(m1.TOTALRESULTS) > 0) {
                            strBottomTitle = "Latest Matches";
                            return m1;
                        }

                        // No latest matches -> fall back to the all matches api
                        paramValues.clear();paramValues.add("1");
                        // The value list has just been reset to its single leading value, so the
                        // second parameter set is built from the same start as flag 1 uses.
                        mSearchMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues,45);
                        mSearchMap.put("resultperpage", "20");
                        mSearchMap.put("Dashboard","1");

                    } else if (flag == 1) {
                        mSearchMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues,45);
                        mSearchMap.put("resultperpage", "20");
                        mSearchMap.put("Dashboard","1");
                    }
                    Call<SearchResultsModel> matchesCall = RetroApiCall.getMatches(UrlGenerator.getRetrofitRequestUrlForPost(4), mSearchMap);
                    if (matchesCall != null && isAdded())
                        m1 = (SearchResultsModel) matchesCall.execute().body();
                    // Here TOTALRESULTS is parsed without a null check, so a missing or
                    // non-numeric total throws into the catch, and the response is returned with
                    // strBottomTitle unchanged.
                    if(m1 != null && Integer.parseInt(m1.TOTALRESULTS) > 0) {
                        strBottomTitle = "All Matches";
                        return m1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The last response is returned even with zero results, so onPostExecute still
                // reads its response code, for example in the 626 branch.
                return m1;
            }
            @Override
            protected void onPostExecute(SearchResultsModel result) {
                super.onPostExecute(result);
                if (bottomAsynctask != null) {
                    bottomAsynctask.cancel(true);
                }
                bottomAsynctask = null;
                if(isAdded()) {
                    try {
                        // A null result is replaced with an empty model so that the checks below
                        // have an object to read.
                        matchesModel = result;
                        if (matchesModel == null)
                            matchesModel = new SearchResultsModel();

                        String strResponseCode = matchesModel.RESPONSECODE;
                        if (strResponseCode != null) {
                            // Empty or ExceptionBlock codes keep the text after the first "~"; a
                            // code of "ExceptionBlock~Timeout" stores "Timeout". Nothing is drawn
                            // in this case, and the finally block decides the section's visibility
                            // from whatever the bottom adapter already holds.
                            if (strResponseCode.isEmpty() || strResponseCode.contains("ExceptionBlock")) {
                                try {
                                    String[] responseCodeBlock = strResponseCode.split("~");
                                    if (responseCodeBlock != null && responseCodeBlock.length > 1)
                                        exception = responseCodeBlock[1];
                                    if (exception == null)
                                        exception = "";
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            } else if (strResponseCode != null && !strResponseCode.isEmpty()) {
                                try {
                                    // A new list is shown only when the code is 200, the total is
                                    // positive and the description is "Success".
                                    if (matchesModel.RESPONSECODE.equalsIgnoreCase("200")) {
                                        if (Integer.parseInt(matchesModel.TOTALRESULTS) > 0
                                                && matchesModel.RESPONSECODE.equalsIgnoreCase("200")
                                                && matchesModel.ERRORDESC.equalsIgnoreCase("Success")) {
                                            if (!matchesModel.SRCHTIME.isEmpty())
                                                Constants.TimeStamp = matchesModel.SRCHTIME;
                                            // The shared list is refilled in place. tempListData
                                            // is a separate shallow copy, so clearing the shared
                                            // list elsewhere does not empty the cached one.
                                            if(Constants.alllistdata != null)
                                                Constants.alllistdata.clear();
                                            Constants.alllistdata.addAll(matchesModel.SEARCHRES.PROFILE);
                                            tempListData = (ArrayList<SearchResultsModel.PROFILE>) Constants.alllistdata.clone();
                                            if (bottomRecycler != null) {
                                                bottomRecycler.setAdapter(null);
                                            }

                                            // Adapter label depends on which matches list was loaded
                                            if (strBottomTitle.equalsIgnoreCase("All Matches")){
                                                bottomAdapter = new BottomRecyclerAdapter(getActivity() , "ALL");
                                            }else {
                                                bottomAdapter = new BottomRecyclerAdapter(getActivity() , "LM");
                                            }
                                            bottomAdapter.setFM(getActivity().getSupportFragmentManager());
                                            bottomAdapter.setList(Constants.alllistdata);
                                            bottomRecycler.setAdapter(bottomAdapter);
                                        }
                                    } else if (matchesModel.RESPONSECODE.equalsIgnoreCase("626")
                                            && CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                        mScrollContainer.setVisibility(View.GONE);
                                        mProgress.setVisibility(View.VISIBLE);
                                        String strLoginState = CommonUtilities.getInstance().loginIntoApp(getActivity());
                                        if (strLoginState != null) {
                                            boolean loginSuccess = CommonUtilities.getInstance().checkLoginIsValidOrNot(strLoginState, getActivity());
                                            if (loginSuccess) {
                                                Intent intent = new Intent(getActivity(), HomeScreenActivity.class);
                                                getActivity().finish();
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // Runs once the result has been handled: the spinner is cleared, the
                        // bottom title set, the bottom section shown only if its adapter has
                        // items, and the middle card recomputed with the latest counts.
                        mScrollContainer.setVisibility(View.VISIBLE);
                        mProgress.setVisibility(View.GONE);
                        mDashBottomTitle.setText(""+strBottomTitle);
                        if (bottomAdapter != null && bottomAdapter.getItemCount() > 0) {
                            dashBottom.setVisibility(View.VISIBLE);
                        } else {
                            dashBottom.setVisibility(View.GONE);
                        }
                        updatemiddleSec();
                        // When neither the middle card nor the bottom section is visible and the
                        // top holds more than one item, the top list's orientation is chosen by
                        // the bottom item count. The layout manager is then set again, and the
                        // adapter is told the orientation and rebound to the shared list.
                        if (midLayCard.getVisibility() == View.GONE && dashBottom.getVisibility() == View.GONE
                                && topAdapter != null && topAdapter.getItemCount() > 1) {
                            if (bottomAdapter != null && bottomAdapter.getItemCount() > 0)
                                topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            else
                                topLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                            topRecycler.setLayoutManager(topLayoutManager);

                            topAdapter.setOrientaion(topLayoutManager.getOrientation());
                            topAdapter.setList(Constants.communicationList);
                            topAdapter.notifyDataSetChanged();
                        }
                        // Gives the bottom view-all label its arrow icon and padding once per load
                        // while the fragment is attached.
                        if(isAdded()) {
                            mDashBottomViewAll.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_five));
                            mDashBottomViewAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getResources().getDrawable(R.drawable.refine_right_arrow_gray), null);
                        }
                    }
                }
                // Repeated outside the isAdded check, so these two calls run even after the
                // fragment has been detached.
                mScrollContainer.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows the spinner on the main thread before the background request starts.
                mProgress.setVisibility(View.VISIBLE);
            }
        }.execute();
    }
    /**
     * Fills the two slots of the middle card from the counts and the current top case, so the card
     * shows counts other than the section on top. With the accepted case on top, slot 1 shows
     * awaiting replies when any are pending and shortlisted otherwise. With the shortlist case on
     * top the slots show awaiting and viewers; with the viewers case, awaiting and shortlisted. In
     * the remaining states the slots show shortlisted and viewers.
     */
    public void updatemiddleSec() {
        try {
            if(isAdded()) {
                int mAction1BtnVal = 0, mAction2BtnVal = 0;
                String msAction1Text = "", msAction2Text = "";
                String msAction1 = "", msAction2 = "";
                if (intAcceptrec > 0 && strTopTitle.equalsIgnoreCase(top_titleCase0)) {
                        if(pendingReq > 0){
                        mAction1BtnVal = pendingReq;
                        msAction1Text = getActivity().getResources().getString(R.string.dash_sec2_awaiting);
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_respond);

                        if (shortlisted > 0) {
                            mAction2BtnVal = shortlisted;
                            // Singular wording is used only when the count is exactly 1;
                            // shortlisted 3 gives the plural label followed by the shortlisted
                            // text.
                            msAction2Text = (shortlisted == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                            msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_shortlisted);
                            msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);
                        } else {
                            mAction2BtnVal = whoViewed;
                            msAction2Text = (whoViewed == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                            msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_viewed);
                            msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);
                        }
                    } else {
                        mAction1BtnVal = shortlisted;
                        msAction1Text = (shortlisted == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction1Text += " " + getActivity().getResources().getString(R.string.dash_sec2_shortlisted);
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_viewall);

                        mAction2BtnVal = whoViewed;
                        msAction2Text = (whoViewed == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_viewed);
                        msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);

                    }
                }else if(shortlisted > 0 || whoViewed > 0){
                    // Reached when the accepted case is not on top and at least one of the two
                    // counts is positive; the slot matching the top case is replaced by the
                    // awaiting count. With the shortlist case on top, pendingReq 4 and whoViewed
                    // 1, slot 1 reads 4 with the respond action, and slot 2 reads 1 with singular
                    // wording and the shortened view action.
                    if( strTopTitle.equalsIgnoreCase(top_titleCase4) ){
                        mAction1BtnVal = pendingReq;
                        msAction1Text = getActivity().getResources().getString(R.string.dash_sec2_awaiting);
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_respond);

                        mAction2BtnVal = whoViewed;
                        msAction2Text = (whoViewed == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_viewed);
                        msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);
                    }else if( strTopTitle.equalsIgnoreCase(top_titleCase5) ){
                        mAction1BtnVal = pendingReq;
                        msAction1Text = getActivity().getResources().getString(R.string.dash_sec2_awaiting);
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_respond);

                        mAction2BtnVal = shortlisted;
                        msAction2Text = (shortlisted == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_shortlisted);
                        msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);
                    }else{
                        mAction1BtnVal = shortlisted;
                        msAction1Text = (shortlisted == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction1Text += " " + getActivity().getResources().getString(R.string.dash_sec2_shortlisted);
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_viewall);

                        mAction2BtnVal = whoViewed;
                        msAction2Text = (whoViewed == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_viewed);
                        msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);
                    }
                }else if(shortlisted <= 0 && whoViewed <= 0 || strTopTitle.equalsIgnoreCase(top_titleCase1)){
                        // Reached only when both counts are zero or below, because any positive
                        // count is taken by the branch above. Both slots then hold non-positive
                        // values, which hides the card further down.
                        mAction1BtnVal = shortlisted;
                        msAction1Text = (shortlisted == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction1Text += " " + getActivity().getResources().getString(R.string.dash_sec2_shortlisted);
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_viewall);

                        mAction2BtnVal = whoViewed;
                        msAction2Text = (whoViewed == 1) ? getActivity().getResources().getString(R.string.dash_sec2_mem_has) : getActivity().getResources().getString(R.string.dash_sec2_mem_hav);
                        msAction2Text += " " + getActivity().getResources().getString(R.string.dash_sec2_viewed);
                        msAction2 = getActivity().getResources().getString(R.string.dash_sec2_viewall);
                }

                // A zero count gets the gray button background; any other value gets the active
                // one.
                if (mAction1BtnVal != 0) {
                    mTxtAction1.setBackgroundResource(R.drawable.rounded_btn_services);
                } else {
                    mTxtAction1.setBackgroundResource(R.drawable.round_btn_gray_services);
                }
                if (mAction2BtnVal != 0) {
                    mTxtAction2.setBackgroundResource(R.drawable.rounded_btn_services);
                } else {
                    mTxtAction2.setBackgroundResource(R.drawable.round_btn_gray_services);
                }
                // The card is shown when either slot has a positive count and hidden otherwise.
                // callTopSection and callBottomSection read that visibility when deciding on the
                // hand-over to all matches and on the top list's layout.
                if (mAction1BtnVal > 0 || mAction2BtnVal > 0) {
                    // Slot 1 gets the same shortening as slot 2 below; a respond label is left
                    // alone unless it contains the view text.
                    if ( (mAction1BtnVal <= 1) && msAction1.contains(getActivity().getResources().getString(R.string.dash_sec2_view)) ) {
                        msAction1 = getActivity().getResources().getString(R.string.dash_sec2_view)  ;
                    }
                    // With at most one item, show "view" instead of "view all"
                    if (  mAction2BtnVal <= 1 && msAction2.contains(getActivity().getResources().getString(R.string.dash_sec2_view)) ) {
                        msAction2 = getActivity().getResources().getString(R.string.dash_sec2_view)  ;
                    }
                    midLayCard.setVisibility(View.VISIBLE);
                    // The counts are stored as text, and onClick parses them back to decide
                    // whether a tap may navigate.
                    mTxtCount1.setText(String.valueOf(mAction1BtnVal));
                    mTxtCount2.setText(String.valueOf(mAction2BtnVal));
                    mTxtVal1.setText(msAction1Text);
                    mTxtVal2.setText(msAction2Text);
                    mTxtAction1.setText(msAction1);
                    mTxtAction2.setText(msAction2);
                }else {
                    midLayCard.setVisibility(View.GONE);
                }
            }
        }catch (Resources.NotFoundException e){
            e.printStackTrace();
        }
    }

    /**
     * Decides from the carousel's scroll position whether to fetch the next page of the current
     * top case. iDiffrence counts the entries from the first visible one to the end of
     * Constants.communicationList, placeholder included, and limit is that distance capped at 5. A
     * fetch therefore needs the first visible item within five entries of the end and isLoadmore
     * false. With 11 entries, first visible 7 and three visible, the distance is 4, limit is 4 and
     * 10 >= 4, so a page is fetched; with first visible 3 the distance is 8 and nothing happens.
     */
    public void inboxListScroll(View view,int firstVisibleItem , int visibleItemCount ,int totalItemCount) {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                int iDiffrence = Constants.communicationList.size() - firstVisibleItem;
                int limit =0;
                if(iDiffrence < 5){
                    limit = iDiffrence;
                }else{
                    limit = 5;
                }
                if ((firstVisibleItem + visibleItemCount >= limit) && (totalItemCount != 0) && (iDiffrence <= limit)
                        && !isLoadmore) {
                    // Set before the task starts, so the scroll callbacks that keep arriving
                    // cannot start a second page request.
                    isLoadmore = true;
                    topsecAsyncTask = new AsyncTask<String, Void, CommunicationModel>() {
                        CommunicationModel communication = new CommunicationModel();
                        @Override
                        protected CommunicationModel doInBackground( String... params) {
                            try {
                                ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<CommunicationModel.PROFILEDETAIL>();
                                if(isAdded()){
                                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                                        // Passing -1 makes callCase increment the current case's
                                        // page counter instead of resetting it.
                                        communication = callCase(Constants.casePriority, -1) ;
                                    }
                                    // The completion case is treated as a success without a server
                                    // total. The shortlist and viewer cases return whatever the
                                    // server sent, empty or not.
                                    if( Constants.casePriority==3 ){
                                        communication.RESPONSECODE = "200";
                                        communication.ERRORDESC = "success";
                                    }else if (Constants.casePriority == 4 || Constants.casePriority == 5){
                                        return communication;
                                    }
                                    if (communication != null && communication.PROFILEDETAILS.size() > 0) {
                                        return communication;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure inside the fetch is reported as an unhandled-exception
                                // analytics event, and the model built so far is returned.
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_API_Service_Error),
                                        getActivity().getResources().getString(R.string.action_impression), "Unhandled Exception", 1);
                            }
                            return communication;
                        }
                        @Override
                        protected void onPostExecute(CommunicationModel model) {
                            // Merges the new page: the placeholder added by the previous load is
                            // removed from the end of the shared list, the page is appended, and a
                            // new placeholder is added while the list is still below the server
                            // total. With 10 items plus placeholder, a total of 25 and a page of
                            // 10, the list becomes 20 items and a placeholder; a further page of 5
                            // reaches 25, so isLoadmore becomes true and no placeholder returns.
                            // An empty or failed page leaves the placeholder removed and
                            // isLoadmore true, which stops paging.
                            if(isAdded()) {
                                try {
                                    if (topsecAsyncTask != null) {
                                        topsecAsyncTask.cancel(true);
                                    }
                                    topsecAsyncTask = null;
                                    communicationList.clear();
                                    for (CommunicationModel.PROFILEDETAIL data : model.PROFILEDETAILS) {
                                        communicationList.add(data);
                                    }
                                    Constants.communicationList.remove(Constants.communicationList.size() - 1);
                                    if (model != null && model.RESPONSECODE.equalsIgnoreCase("200") && communicationList != null && communicationList.size() > 0) {
                                        Constants.communicationList.addAll(communicationList);
                                        if(Constants.communicationList.size() < Integer.parseInt(model.TOTALRESULTS)) {
                                            isLoadmore = false;
                                            CommunicationModel.PROFILEDETAIL data = new CommunicationModel.PROFILEDETAIL();
                                            data.isLoadMore = true;
                                            Constants.communicationList.add(data);
                                        }else {
                                            isLoadmore = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // The adapter is rebound, and given the new total whenever one
                                    // was sent, even when merging threw.
                                    if (topAdapter != null) {
                                        topAdapter.setOrientaion(topLayoutManager.getOrientation());
                                        topAdapter.setList(Constants.communicationList);
                                        if (model != null && model.TOTALRESULTS != null && !model.TOTALRESULTS.isEmpty())
                                            topAdapter.setTotalCount(Integer.parseInt(model.TOTALRESULTS));
                                        topAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }.execute();
                }
            } else {
                // Offline, every scroll callback shows the network toast.
                CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, hides both sections and attaches first adapters to the shared static lists,
     * so both recyclers have adapters before any load finishes. The top list starts horizontal and
     * the bottom list vertical. The top adapter's initial arguments are replaced once
     * callTopSection knows the case.
     */
    private void init(View view) {
        try {
            dashTop = view.findViewById(R.id.dashTop);
            dashBottom = view.findViewById(R.id.dashBottom);
            mProgress = (ProgressBar) view.findViewById(R.id.progress);
            mScrollContainer = (NestedScrollView) view.findViewById(R.id.scrollContainer);
            dashTop.setVisibility(View.GONE);
            dashBottom.setVisibility(View.GONE);
            topRecycler = (RecyclerView) dashTop.findViewById(R.id.recyclerview);
            bottomRecycler = (RecyclerView) dashBottom.findViewById(R.id.dashRecycler);
            midLayCard = (CardView) view.findViewById(R.id.cardView);
            txtDashTopTitle = (AppCompatTextView) dashTop.findViewById(R.id.txtDashTopTitle);
            mDashBottomTitle = (AppCompatTextView) dashBottom.findViewById(R.id.txtDashTitle);
            mDashBottomViewAll = (AppCompatTextView) dashBottom.findViewById(R.id.txtDashViewAll);
            tvDashBottomViewAll = (AppCompatTextView)dashBottom.findViewById(R.id.tvDashBottomViewAll);
            topRecycler.setNestedScrollingEnabled(false);
            bottomRecycler.setNestedScrollingEnabled(false);
            topLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            bottomLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // Emptied so that a carousel list left by an earlier dashboard is not shown before the
            // first load.
            Constants.communicationList.clear();
            topRecycler.setLayoutManager(topLayoutManager);
            topAdapter = new CommunicationBannerAdapter(mDashListener,getActivity(),"INBOX","RMUNREAD",1,getActivity().getResources().getString(R.string.category_dashboard));
            topAdapter.setFM(getActivity().getSupportFragmentManager());
            topAdapter.setCasePriority(Constants.casePriority);
            topAdapter.setOrientaion(topLayoutManager.getOrientation());
            topAdapter.setList(Constants.communicationList);
            topRecycler.setAdapter(topAdapter);

            // A fresh shared list for the matches, bound to the first bottom adapter;
            // callBottomSection later refills it in place.
            Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
            bottomAdapter = new BottomRecyclerAdapter(getActivity() ,"LM");
            bottomRecycler.setLayoutManager(bottomLayoutManager);
            bottomRecycler.addItemDecoration(new RecyclerItemDecoration(30));
            bottomAdapter.setFM(getActivity().getSupportFragmentManager());
            bottomAdapter.setList(Constants.alllistdata);
            bottomRecycler.setAdapter(bottomAdapter);

            mTxtCount1 = (CustomTextView) view.findViewById(R.id.mtxtCount1);
            mTxtCount2 = (CustomTextView) view.findViewById(R.id.mtxtCount2);
            mTxtVal1 = (CustomTextView) view.findViewById(R.id.mtxtVal1);
            mTxtVal2 = (CustomTextView) view.findViewById(R.id.mtxtVal2);
            mTxtAction1 = (CustomButton) view.findViewById(R.id.mTxtAction1);
            mTxtAction2 = (CustomButton) view.findViewById(R.id.mTxtAction2);
            mTxtAction1.setOnClickListener(this);
            mTxtAction2.setOnClickListener(this);
            mDashBottomViewAll.setOnClickListener(this);
            tvDashBottomViewAll.setOnClickListener(this);
            // The counts are computed here, before onActivityCreated uses them to choose the
            // starting case.
            setProfileCountDetails();
            // The listener feeds inboxListScroll with the current positions and asks the
            // recycler's ancestors not to intercept touch events, so they do not take over drags
            // on the carousel.
            topRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int visibleItemCount,totalItemCount,firstVisibleItem;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        LinearLayoutManager  layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        visibleItemCount = recyclerView.getChildCount(); totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        inboxListScroll(recyclerView,firstVisibleItem, visibleItemCount, totalItemCount);
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two middle buttons navigate only when online and only when their count text parses to a
     * positive number; text that does not parse throws NumberFormatException, which the catch
     * swallows. The view-all labels send code 3 when the bottom title contains "Latest" and code 4
     * otherwise, after replacing Constants.alllistdata with a new empty list; tempListData is
     * unaffected.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.mTxtAction1:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (mTxtCount1.getText() != null && !mTxtCount1.getText().toString().isEmpty() && Integer.parseInt(mTxtCount1.getText().toString()) > 0) {
                            cardClick(mTxtVal1.getText().toString());
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                    break;
                case R.id.mTxtAction2:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (mTxtCount2.getText() != null && !mTxtCount2.getText().toString().isEmpty() && Integer.parseInt(mTxtCount2.getText().toString()) > 0) {
                            cardClick(mTxtVal2.getText().toString());
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                    break;
                case R.id.txtDashViewAll:
                case R.id.tvDashBottomViewAll:
                    if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                        if (strBottomTitle != null && strBottomTitle.contains("Latest")) {
                            if(mDashListener != null){
                                Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                                        getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_Latest_Matches), 1);
                                mDashListener.cardClicked(3);
                            }
                        } else {
                            if(mDashListener != null){
                                Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_dashboard),
                                        getActivity().getResources().getString(R.string.action_click), getActivity().getResources().getString(R.string.category_All_Matches), 1);
                                mDashListener.cardClicked(4);
                            }
                        }
                    } else {
                        CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                    }
                    break;
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
    }

    /**
     * Runs one top case on the calling background thread and returns its model, or a freshly built
     * empty one when the case is skipped. Every network case requires the fragment to be attached
     * and its count to be positive; case 0 also requires SESSPAIDSTATUS to be other than "1". A
     * page count of -1 increments that case's counter, and any other value sets it. strTopTitle
     * changes only when items come back.
     */
    private CommunicationModel callCase(int priority,int pageCount) {
        CommunicationModel communication = new CommunicationModel();
        ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<CommunicationModel.PROFILEDETAIL>();
        switch (priority){
            case 0:
                if(isAdded() && intAcceptrec > 0 && !Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")){
                    // Each network case moves the previous tracking module into trkReferrer, sets
                    // the new module, and makes a 10-character id from a random UUID with its
                    // dashes removed.
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getResources().getString(R.string.RMACCEPTED);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    if(pageCount==-1){
                        acceptedPageCount++;
                    }else {
                        acceptedPageCount = pageCount;
                    }
                    // The parameter builder must run first, because it fills inboxParametersMap,
                    // from which the request below is created, and zeroes the other cases'
                    // counters.
                    constructedAcceptedParams(acceptedPageCount);
                    communication = fetchResponse(RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(18),inboxParametersMap));
                    if(communication != null && communication.PROFILEDETAILS.size()>0){
                        strTopTitle = "" + top_titleCase0;
                    }
                }
                return communication;
            case 1:
                if(isAdded() && pendingReq > 0){
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getResources().getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    if(pageCount==-1){
                        inboxpageCount++;
                    }else {
                        inboxpageCount = pageCount;
                    }
                    constructedAwaitingResParams(inboxpageCount);
                    communication = fetchResponse(RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(20025),inboxParametersMap));
                    if(communication != null && communication.PROFILEDETAILS.size()>0){
                        strTopTitle = ""+top_titleCase1;
                    }
                }
                return communication;
            case 2:
                if(isAdded() && reqRecPhoto > 0){
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getResources().getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    if(pageCount==-1){
                        photoReqPageCount++;
                    }else {
                        photoReqPageCount = pageCount;
                    }
                    constructedPhotoReqParams(photoReqPageCount);
                    communication = fetchResponse(RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(17),inboxParametersMap));
                    if(communication != null && communication.PROFILEDETAILS.size()>0){
                        strTopTitle = ""+top_titleCase2;
                    }
                }
                return communication;
            case 3:
                // Builds one card for each completeness flag still at 0, each with its text and an
                // icon decoded from resources; with photo and star not done, the list holds two
                // cards in that order. No request is made, and profCompletion must be positive for
                // any card to appear.
                if(isAdded() && profCompletion > 0){
                    if(Constants.profile_photo == 0) {
                        CommunicationModel.PROFILEDETAIL data = new CommunicationModel.PROFILEDETAIL();
                        data.profileCompleteDesc = getResources().getString(R.string.profile_photo_desc);
                        data.profileCompleteAction = getResources().getString(R.string.profile_photo_action);
                        data.imgBmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_home_addphoto) ;
                        communicationList.add(data);
                    }
                    if(Constants.profile_horoscope == 0) {
                        CommunicationModel.PROFILEDETAIL data = new CommunicationModel.PROFILEDETAIL();
                        data.profileCompleteDesc = getResources().getString(R.string.profile_horoscope_desc);
                        data.profileCompleteAction = getResources().getString(R.string.profile_horoscope_action);
                        data.imgBmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_home_horoscope) ;
                        communicationList.add(data);
                    }
                    if(Constants.profile_star == 0) {
                        CommunicationModel.PROFILEDETAIL data = new CommunicationModel.PROFILEDETAIL();
                        data.profileCompleteDesc = getResources().getString(R.string.profile_star_desc);
                        data.profileCompleteAction = getResources().getString(R.string.profile_star_action);
                        data.imgBmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_home_star) ;
                        communicationList.add(data);
                    }
                    if(Constants.profile_pp == 0) {
                        CommunicationModel.PROFILEDETAIL data = new CommunicationModel.PROFILEDETAIL();
                        data.profileCompleteDesc = getResources().getString(R.string.profile_pp_desc);
                        data.profileCompleteAction = getResources().getString(R.string.profile_pp_action);
                        data.imgBmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_home_pp) ;
                        communicationList.add(data);
                    }
                    communication.setProfileComplete(communicationList);
                    communication.PROFILEDETAILS = communication.getProfileComplete();
                }
                // This check runs even when the branch above was skipped, so the title is set only
                // when cards exist.
                if( communication.PROFILEDETAILS.size()>0){
                    strTopTitle = ""+top_titleCase3;
                }
                return communication;
            case 4:
                if(isAdded() && shortlisted > 0){
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getResources().getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    // The shortlist and viewer cases also refresh the shared request values and
                    // clear TimeStamp, as callBottomSection does, and call setMatchesResult on the
                    // response before checking its size.
                    Constants.TOKENID = CommonUtilities.getInstance().getEncrptionKey();
                    Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId"));
                    Constants.TimeStamp = "";
                    if(pageCount==-1){
                        shortlistPageCount++;
                    }else {
                        shortlistPageCount = pageCount;
                    }
                    constructedShortlistParams(shortlistPageCount);
                    communication = fetchResponse(RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(40),inboxParametersMap));
                    communication.setMatchesResult();
                    if(communication != null && communication.PROFILEDETAILS.size()>0){
                        strTopTitle = ""+top_titleCase4;
                    }
                }
                return communication;
            case 5:
                if(isAdded() && whoViewed > 0){
                    Constants.trkReferrer = Constants.trkModule;
                    Constants.trkModule = getResources().getString(R.string.RMUNREAD);
                    Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
                    Constants.TOKENID = CommonUtilities.getInstance().getEncrptionKey();
                    Constants.ENCRYPTEDMATRIID = CommonUtilities.getInstance().getEncryptMatriId(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId"));
                    Constants.TimeStamp = "";
                    if(pageCount==-1){
                        whoViewedPageCount++;
                    }else {
                        whoViewedPageCount = pageCount;
                    }
                    constructedwhoViewedParams(whoViewedPageCount);
                    communication = fetchResponse(RetroApiCall.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(40),inboxParametersMap));
                    communication.setMatchesResult();
                    if(communication != null && communication.PROFILEDETAILS.size()>0){
                        strTopTitle = ""+top_titleCase5;
                    }
                }
                return communication;
        }
        return communication;
    }
    /**
     * Like the other constructed*Params methods, this zeroes every page counter but its own,
     * replaces both the value list and the map, passes the values by position with a parameter-set
     * id to getRetroFitParameters, and marks the request with Dashboard=1. Here the member id and
     * gender come first, then the page number, then fixed values including the sort order. A
     * failure is only logged, which leaves the empty map created here.
     */
    private void constructedAcceptedParams(int count) {
        try {
            inboxpageCount = 0; photoReqPageCount = 0;shortlistPageCount = 0;whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<String>();
            inboxParametersMap = new ArrayMap<String, String>();
            inboxparamsValues.add(Constants.MATRIID);inboxparamsValues.add(Constants.USER_GENDER);
            inboxparamsValues.add(String.valueOf(count));
            inboxparamsValues.add("SMACCEPTED");
            inboxparamsValues.add("2");
            inboxparamsValues.add("Date_Replied DESC");
            inboxparamsValues.add("1");
            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues,19);
            inboxParametersMap.put("Dashboard","1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Follows the same pattern with its own fixed values and parameter-set id; the page number is
     * again the third value.
     */
    private void constructedAwaitingResParams(int count) {
        try {
            acceptedPageCount = 0;photoReqPageCount = 0;shortlistPageCount = 0;whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<String>();
            inboxParametersMap = new ArrayMap<String, String>();
            inboxparamsValues.add(Constants.MATRIID);inboxparamsValues.add(Constants.USER_GENDER);
            inboxparamsValues.add(String.valueOf(count));
            inboxparamsValues.add("10");
            inboxparamsValues.add("RMPENDING");
            inboxparamsValues.add("1,2");
            inboxparamsValues.add("Date_Received DESC");
            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 20025);
            inboxParametersMap.put("Dashboard","1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike the other builders, this takes the user id and gender from the app's private
     * SharedPreferences rather than from Constants. One value depends on the photo flag: "2" when
     * the photo is marked complete and "1,2" otherwise. It also adds MailBox=1 to the map.
     */
    private void constructedPhotoReqParams(int count) {
        try {
            acceptedPageCount = 0;inboxpageCount = 0;shortlistPageCount = 0;whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<String>();
            inboxParametersMap = new ArrayMap<String, String>();
            SharedPreferences prefrence = getActivity().getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
            inboxparamsValues.add(prefrence.getString("UserMatriId", ""));inboxparamsValues.add(prefrence.getString("Gender", "")) ;
            inboxparamsValues.add(String.valueOf(count));
            inboxparamsValues.add("RRPHOTO");
            inboxparamsValues.add("R");
            if(Constants.profile_photo==1){
                inboxparamsValues.add("2");
            }else{
                inboxparamsValues.add("1,2");
            }
            inboxparamsValues.add("0");
            inboxparamsValues.add("RequestDate DESC");
            inboxParametersMap = WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues, 2026);
            inboxParametersMap.put("MailBox", "1");
            inboxParametersMap.put("Dashboard","1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The shortlist and viewer builders pass only the page number and differ only in the
     * parameter-set id.
     */
    private void constructedShortlistParams(int count) {
        try {
            acceptedPageCount = 0;inboxpageCount = 0;photoReqPageCount = 0;whoViewedPageCount = 0;
            inboxparamsValues = new ArrayList<String>();
            inboxParametersMap = new ArrayMap<String, String>();
            inboxparamsValues.add(String.valueOf(count));
            inboxParametersMap =WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues,47);
            inboxParametersMap.put("Dashboard","1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void constructedwhoViewedParams(int count) {
        try {
            acceptedPageCount = 0;inboxpageCount = 0;shortlistPageCount = 0;photoReqPageCount = 0;
            inboxparamsValues = new ArrayList<String>();
            inboxParametersMap = new ArrayMap<String, String>();
            inboxparamsValues.add(String.valueOf(count));
            inboxParametersMap =WebServiceUrlParameters.getInstance().getRetroFitParameters(inboxparamsValues,46);
            inboxParametersMap.put("Dashboard","1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Executes the call synchronously, so it has to run off the main thread, as the background
     * tasks here do. The body is returned as it is, and Retrofit leaves it null for unsuccessful
     * HTTP responses. Each failure is printed and reported as an analytics event named after its
     * exception, and the empty default model is returned.
     */
    private CommunicationModel fetchResponse(Call<CommunicationModel> call) {
        CommunicationModel commdefault = new CommunicationModel();
        if(call != null) {
            try {
                if(isAdded())
                    commdefault = call.execute().body();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_API_Service_Error), getResources().getString(R.string.action_impression), "FileNotFoundException", 1);
            } catch (UnknownHostException e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_API_Service_Error), getResources().getString(R.string.action_impression), "UnknownHostException", 1);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_API_Service_Error), getResources().getString(R.string.action_impression), "ConnectTimeoutException", 1);
            } catch (ConnectException e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_API_Service_Error), getResources().getString(R.string.action_impression), "ConnectException", 1);
            } catch (SocketException e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getResources().getString(R.string.category_API_Service_Error), getResources().getString(R.string.action_impression), "SocketException", 1);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_API_Service_Error),getActivity().getResources().getString(R.string.action_impression), "SocketTimeoutException", 1);
            } catch (Exception e) {
                e.printStackTrace();
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(),getActivity().getResources().getString(R.string.category_API_Service_Error),getActivity().getResources().getString(R.string.action_impression),"Unhandled Exception",1);
            }
        }
        return commdefault;
    }


    /**
     * Loads only when this fragment is the pager's first page and the device is online. If none of
     * the counts is positive, the static casePriority keeps whatever value it already had. Flag 0
     * also requests the bottom list, trying the latest matches first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pager != null && pager.getCurrentItem() == 0) {
            try {
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    // Start with the first section that has data
                    if (intAcceptrec > 0)
                        Constants.casePriority = 0;
                    else if (pendingReq > 0)
                        Constants.casePriority = 1;
                    else if (reqRecPhoto > 0)
                        Constants.casePriority = 2;
                    else if (profCompletion > 0)
                        Constants.casePriority = 3;
                    else if (shortlisted > 0)
                        Constants.casePriority = 4;
                    else if (whoViewed > 0)
                        Constants.casePriority = 5;
                    callTopSection(Constants.casePriority, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }





    /**
     * Cancelling with interruption stops the background work where possible, and AsyncTask then
     * calls onCancelled instead of onPostExecute, so the post-execute view updates do not run
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (topsecAsyncTask != null) {
            topsecAsyncTask.cancel(true);
            topsecAsyncTask = null;
        }
        if (bottomAsynctask != null) {
            bottomAsynctask.cancel(true);
            bottomAsynctask = null;
        }
    }

    /**
     * Halts any fling so that scroll callbacks, which can start page requests, stop while the
     * fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        topRecycler.stopScroll();
    }

    /**
     * Recreates the shared matches list if it is null, and redraws the top list for the shortlist
     * and viewer cases when no top load is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pager != null && pager.getCurrentItem() == 0) {
            try {
                if(Constants.alllistdata == null){
                    Constants.alllistdata = new ArrayList<SearchResultsModel.PROFILE>();
                }
                if(topsecAsyncTask == null && topAdapter != null && (strTopTitle.equalsIgnoreCase(top_titleCase4) || strTopTitle.equalsIgnoreCase(top_titleCase5)))
                    topAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Created when the fragment is constructed, before onCreate, and used for every request in
     * this class, both synchronous and enqueued.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * The fragment itself receives enqueued results through ApiRequestListener; each enqueued call
     * is also added to mCallList.
     */
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<Call>();


    /**
     * Handles only request id 5, the profile info enqueued by refreshDashAdapter. The response
     * replaces the shared HomeScreenActivity.profileInfo and sets COMM_PENDING_COUNT to read plus
     * unread messages. The top section is then reloaded from the current priority: without a
     * bottom request when the completion case is current and still has items not done, and
     * otherwise with the bottom section hidden and requested again. profCompletion is tested
     * before setProfileCountDetails recomputes it.
     */
    @Override
    public void onReceiveResult(int requestId, Response response) {

        switch (requestId) {
            case 5:

                try {
                    HomeScreenActivity.profileInfo = (ProfileInfoModel) RetrofitConnect.getInstance().dataConvertor(response, ProfileInfoModel.class);
                    Constants.COMM_PENDING_COUNT = Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC) + Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC);
                    if (isAdded()) {
                        if(Constants.casePriority == 3 && profCompletion > 0){
                            setProfileCountDetails();
                            callTopSection(Constants.casePriority, -1);
                        }else {
                            dashBottom.setVisibility(View.GONE);
                            setProfileCountDetails();
                            callTopSection(Constants.casePriority,0);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                } finally {
                    // Restores the content and clears the spinner set by refreshDashAdapter, even
                    // when parsing fails.
                    mScrollContainer.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Failed requests end here and change nothing on screen.
     */
    @Override
    public void onReceiveError(int requestId, String error) {

    }

    // Refetch the profile info; the result is handled in onReceiveResult
    public void refreshDashAdapter() {
        try {
            mScrollContainer.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            // When detached, nothing is sent, and the content stays hidden with the spinner
            // showing.
            if (isAdded()) {
                ArrayList<String> paramValues = new ArrayList<String>();
                paramValues.add(Constants.MATRIID);
                paramValues.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "Country_Code"));
                // The request carries the member id and the stored country code as parameter set 5
                // and is enqueued under request id 5, which is how onReceiveResult recognises it.
                Call<ProfileInfoModel> call = RetroApiCall.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5), WebServiceUrlParameters.getInstance().getRetroFitParameters(paramValues, 5));
                mCallList.add(call);
                RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rebind both adapters and reload the sections that are empty
    public void refreshDashInnerAdapters() {
        // Rebinds both adapters to the shared lists, then reloads whatever is empty. If both are
        // empty, the top walk starts with a bottom request. An empty top alone starts the walk
        // with -1, so the existing bottom list is rebound. An empty bottom alone is fetched with
        // flag 0. A null bottom adapter with an empty top also takes the -1 path.
        try {
            if(topAdapter != null) {
                topAdapter.setFM(getActivity().getSupportFragmentManager());
                topAdapter.setCasePriority(Constants.casePriority);
                topAdapter.setOrientaion(topLayoutManager.getOrientation());
                topAdapter.setList(Constants.communicationList);
                topAdapter.notifyDataSetChanged();
            }
            if(bottomAdapter != null) {
                bottomAdapter.setFM(getActivity().getSupportFragmentManager());
                bottomAdapter.setList(Constants.alllistdata);
                bottomAdapter.notifyDataSetChanged();
            }
            if( topAdapter != null && topAdapter.getItemCount() <= 0  ) {
                if(bottomAdapter != null && bottomAdapter.getItemCount() <= 0 ) {
                    callTopSection(Constants.casePriority, 0);
                }else {
                    callTopSection(Constants.casePriority, -1);
                }
            }else {
                if(bottomAdapter != null && bottomAdapter.getItemCount() <= 0) {
                    callBottomSection(0);
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
    }

}
