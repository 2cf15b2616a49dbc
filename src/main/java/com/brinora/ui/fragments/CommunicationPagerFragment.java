/*
 * Shows a mailbox screen as a tab strip over a ViewPager whose pages are CommunicationFragment
 * lists, with the mode taken from the "from" argument. onCreate reads the from, msgType and count
 * arguments, closes any open CommunicationFragment action mode and shows the shared progress bar.
 * onCreateView inflates the layout and calls initMailBox. initMailBox adds four counted tabs for
 * INBOX or SENTBOX, or one "Request" tab for photo requests, links tab and page selection both
 * ways and restores a tab index saved under the mode's key. The inner adapter builds each page's
 * arguments from per-position tables and from counts in the static HomeScreenActivity.profileInfo.
 * Each page change also rewrites the static tracking fields in Constants and sends an analytics
 * event.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.UUID;

/**
 * The arguments must hold a non-null "from" string, because almost every method calls
 * from.equalsIgnoreCase and the fragment cannot pick its mode without it.
 */
public class CommunicationPagerFragment extends Fragment {
    private ViewPager mViewpager;
    private TabLayout mTabLayout;
    private CommunicationPagerAdapter mAdapter;
    private View rootView = null;
    /**
     * These fields belong to each instance.
     * onCreate overwrites them from its own arguments, and the adapter reads them when it builds
     * each page.
     */
    private String from = "", msgtype = "", count = "";
    private ProgressBar mailboxProgress;
    /**
     * Start empty and are refilled in getItem only while profileInfo is non-null; when it is null
     * getItem passes "0" instead, so these empty arrays are never indexed.
     */
    private String[] inbox_count = new String[]{}, sentbox_count = new String[]{};
    /**
     * The inbox_ and sentbox_ tables run parallel to the page positions 0 to 3, in the same order
     * setTabTxt labels them: Pending, Accepted, Declined, Replied. Each table must keep four
     * entries in that order, or a page would get another page's parameters.
     */
    private String[] inbox_msg = new String[]{"RMPENDING", "RMACCEPTED", "RMDECLINED", "RMREPLIED"};
    /**
     * Passed unchanged as the page's msgType; for example the Accepted page, position 1, gets "2".
     */
    private String[] inbox_msgType = new String[]{"1,2", "2", "1,2", "1"};
    private String[] inbox_orderBy = new String[]{"Date_Received DESC", "Date_Replied DESC", "Date_Declined DESC", "Date_Replied DESC"};
    /**
     * The sent-box tables mirror the inbox ones position by position; only the param names and the
     * Pending sort column differ.
     */
    private String[] sentbox_msg = new String[]{"SMPENDING", "SMACCEPTED", "SMDECLINED", "SMREPLIED"};
    private String[] sentbox_msgType = new String[]{"1,2", "2", "1,2", "1"};
    private String[] sentbox_orderBy = new String[]{"Date_Sent DESC", "Date_Replied DESC", "Date_Declined DESC", "Date_Replied DESC"};
    /**
     * Created in initMailBox and called by hand from the pager's onPageSelected rather than
     * registered on the pager.
     */
    private TabLayout.TabLayoutOnPageChangeListener mTabListener;
    private AppBarLayout appBarLayout;

    /**
     * Keeps references to views owned by the caller. A fragment the system recreates goes through
     * the no-argument constructor instead, so both fields can be null; onCreate and onPageSelected
     * check for that.
     */
    @SuppressLint("ValidFragment")
    public CommunicationPagerFragment(ProgressBar mailboxProgress, AppBarLayout appBarLayout) {
        this.mailboxProgress = mailboxProgress;
        this.appBarLayout = appBarLayout;
    }

    /**
     * Needed so the framework can recreate the fragment; the progress bar and app bar are then
     * left null.
     */
    public CommunicationPagerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; count and msgType are only forwarded to pages in
        // the photo request modes.
        from = getArguments().getString("from");
        msgtype = getArguments().getString("msgType");
        count = getArguments().getString("count");
        // Any contextual action mode left open by a CommunicationFragment list is closed before
        // the new pages are built.
        if (CommunicationFragment.mActionMode != null) {
            CommunicationFragment.mActionMode.finish();
        }
        // The bar is touched only when a caller passed one and it is not already on screen;
        // bringToFront lifts it above its siblings.
        if (mailboxProgress != null &&
                !mailboxProgress.isShown()) {
            mailboxProgress.setVisibility(View.VISIBLE);
            mailboxProgress.bringToFront();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept until onDestroyView, so each new view gets its own tab and
        // pager setup from initMailBox.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_wit_viewpager, container, false);
        }
        initMailBox(rootView);
        // Same test as in initMailBox and getCount: the photo request modes have a single page, so
        // the tab strip is hidden.
        if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest")) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes the next onCreateView inflate a new layout. Otherwise
        // initMailBox would append another set of tabs to the kept TabLayout.
        rootView = null;
    }

    /**
     * Does nothing until initMailBox has created the adapter. It moves the pager to the selected
     * tab, then notifyDataSetChanged, with POSITION_NONE, detaches and reattaches the pages so
     * their views are rebuilt.
     */
    public void updateFragment(int count) {
        if (mAdapter != null) {
            mViewpager.setCurrentItem(mTabLayout.getSelectedTabPosition(), true);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initMailBox(View v) {
        // Looked up in the root passed in, so after a new inflate the fields point at the new
        // views.
        mTabLayout = v.findViewById(R.id.mTabLayout);
        mViewpager = v.findViewById(R.id.mViewpager);
        CommonUtilities.getInstance().setTabLayoutFill(getActivity(), mTabLayout);

        // Tabs must exist before setAdapter below, because getCount reads the tab count in the
        // INBOX and SENTBOX modes.
        if (from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest")) {
            mTabLayout.addTab(mTabLayout.newTab().setText("Request"));
        } else {
            // Tab positions 0 to 3 must match the page positions used by the per-position tables
            // and getItem.
            mTabLayout.addTab(setTabTxt(mTabLayout.newTab(), 0, HomeScreenActivity.profileInfo));
            mTabLayout.addTab(setTabTxt(mTabLayout.newTab(), 1, HomeScreenActivity.profileInfo));
            mTabLayout.addTab(setTabTxt(mTabLayout.newTab(), 2, HomeScreenActivity.profileInfo));
            mTabLayout.addTab(setTabTxt(mTabLayout.newTab(), 3, HomeScreenActivity.profileInfo));
        }

        CommonUtilities.getInstance().setTabLayoutFill(getActivity(), mTabLayout);
        mTabListener = new TabLayout.TabLayoutOnPageChangeListener(mTabLayout);
        // The adapter uses the child fragment manager, so the pages it creates belong to this
        // fragment and a new mailbox mode does not find the old pages under the same tags.
        mAdapter = new CommunicationPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(mAdapter);
        // Tab index saved under the mode string as key; it is applied in the post at the end of
        // this method.
        final int pos = SharedPreferenceData.getInstance().getInt(getActivity(), from);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // appBarLayout is only set by the two-argument constructor, so it may be null.
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true);
                }
                // Selecting the tab fires onTabSelected, which asks for the same page again; the
                // cycle ends there because ViewPager reports onPageSelected only when the current
                // item changes.
                mTabLayout.getTabAt(position).select();
                mTabListener.onPageSelected(position);
                // A new id on every page change: the UUID text without hyphens has 32 hex
                // characters, and the first 10 are kept.
                Constants.trkUniqId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);

                // Only INBOX and SENTBOX send analytics; the photo request modes just get a new
                // tracking id and the action mode check. In every case the current trkModule is
                // copied into trkReferrer before it is overwritten, so the referrer always holds
                // the module of the previous page.
                if (from.equalsIgnoreCase("INBOX")) {
                    switch (position) {
                        case 0:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.RMPENDING);
                            // For Pending the event label reuses the RMPENDING string that is also
                            // set as the module; the other cases use separate label strings.
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_inbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.RMPENDING),
                                    1);

                            break;
                        case 1:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.RMACCEPTED);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_inbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.label_Inbox_Accepted),
                                    1);
                            break;
                        case 2:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.RMDECLINED);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_inbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.label_Inbox_Declined),
                                    1);

                            break;
                        case 3:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.RMREPLIED);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_inbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.label_Inbox_Replied),
                                    1);
                            break;
                    }
                } else if (from.equalsIgnoreCase("SENTBOX")) {
                    switch (position) {
                        case 0:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.SMPENDING);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_sendbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.SMPENDING),
                                    1);
                            break;
                        case 1:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.SMACCEPTED);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_sendbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.label_Sentbox_Accepted),
                                    1);
                            break;
                        case 2:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.SMDECLINED);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_sendbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.label_Sentbox_Declined),
                                    1);
                            break;
                        case 3:
                            Constants.trkReferrer = Constants.trkModule;
                            Constants.trkModule = getResources().getString(R.string.SMREPLIED);
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(getActivity(), getActivity().getResources().getString(R.string.category_sendbox),
                                    getActivity().getResources().getString(R.string.action_click),
                                    getActivity().getResources().getString(R.string.label_Sentbox_Replied),
                                    1);
                            break;
                    }
                }

                // Changing page closes any open list action mode, so a selection made on one page
                // does not stay active on another.
                if (CommunicationFragment.mActionMode != null) {
                    CommunicationFragment.mActionMode.finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Tab taps scroll the pager to the same position, and notifyDataSetChanged then makes each
        // page report POSITION_NONE.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewpager.setCurrentItem(tab.getPosition(), true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Deferred until the TabLayout has handled its queued work. Index 0 is skipped because the
        // pager already starts there. A nonzero restore goes through onPageSelected, so it also
        // sends an analytics event.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (pos != 0) {
                    mViewpager.setCurrentItem(pos, true);
                }

            }
        });
    }

    /**
     * Builds the label for tab pos in the INBOX or SENTBOX mode. A null profile is replaced by an
     * empty ProfileInfoModel, but COOKIEINFO is still dereferenced directly below.
     */
    private TabLayout.Tab setTabTxt(TabLayout.Tab tab, int pos, ProfileInfoModel profileInfo) {
        if (profileInfo == null)
            profileInfo = new ProfileInfoModel();

        String tabTxt = "";
        switch (pos) {
            case 0:
                // Pending adds the unread and read counts: for example MESSAGEUNREADREC "3" and
                // MESSAGEREADREC "5" give "Pending (8)". A null or empty field counts as 0, while
                // non-numeric text makes Integer.parseInt throw NumberFormatException.
                int msgUnReadCnt = 0, msgReadCnt = 0;

                // For any other mode both counts stay 0, which gives "Pending (0)".
                if (from.equalsIgnoreCase("INBOX")) {
                    msgUnReadCnt = profileInfo.COOKIEINFO.MESSAGEUNREADREC != null && !profileInfo.COOKIEINFO.MESSAGEUNREADREC.isEmpty() ? Integer.parseInt(profileInfo.COOKIEINFO.MESSAGEUNREADREC) : 0;
                    msgReadCnt = profileInfo.COOKIEINFO.MESSAGEREADREC != null && !profileInfo.COOKIEINFO.MESSAGEREADREC.isEmpty() ? Integer.parseInt(profileInfo.COOKIEINFO.MESSAGEREADREC) : 0;
                } else if (from.equalsIgnoreCase("SENTBOX")) {
                    msgUnReadCnt = profileInfo.COOKIEINFO.MESSAGEUNREADSENT != null && !profileInfo.COOKIEINFO.MESSAGEUNREADSENT.isEmpty() ? Integer.parseInt(profileInfo.COOKIEINFO.MESSAGEUNREADSENT) : 0;
                    msgReadCnt = profileInfo.COOKIEINFO.MESSAGEREADSENT != null && !profileInfo.COOKIEINFO.MESSAGEREADSENT.isEmpty() ? Integer.parseInt(profileInfo.COOKIEINFO.MESSAGEREADSENT) : 0;
                }
                tabTxt = "Pending (" + (msgUnReadCnt + msgReadCnt) + ")";
                break;
            case 1:
                if (from.equalsIgnoreCase("INBOX")) {
                    // The other tabs concatenate the field as it stands, so a null field shows up
                    // as "Accepted (null)".
                    tabTxt = "Accepted (" + profileInfo.COOKIEINFO.INTACCEPTREC + ")";
                } else if (from.equalsIgnoreCase("SENTBOX")) {
                    tabTxt = "Accepted (" + profileInfo.COOKIEINFO.INTACCEPTSENT + ")";
                } else {
                    // In any other mode the tab is returned without text; the photo request modes
                    // never reach this method.
                    return tab;
                }
                break;
            case 2:
                if (from.equalsIgnoreCase("INBOX")) {
                    tabTxt = "Declined (" + profileInfo.COOKIEINFO.MESSAGEDECLREC + ")";
                } else if (from.equalsIgnoreCase("SENTBOX")) {
                    tabTxt = "Declined (" + profileInfo.COOKIEINFO.MESSAGEDECLSENT + ")";
                } else {
                    return tab;
                }
                break;
            case 3:
                if (from.equalsIgnoreCase("INBOX")) {
                    tabTxt = "Replied (" + profileInfo.COOKIEINFO.MSGPMREPLIEDREC + ")";
                } else if (from.equalsIgnoreCase("SENTBOX")) {
                    tabTxt = "Replied (" + profileInfo.COOKIEINFO.MSGPMREPLIEDSENT + ")";
                } else {
                    return tab;
                }
                break;
            default:
                return tab;
        }

        tab.setText(tabTxt);
        return tab;
    }

    /**
     * An inner class, so it reads the outer fragment's from, msgtype, count, mViewpager and
     * mTabLayout when each page is built.
     */
    public class CommunicationPagerAdapter extends FragmentPagerAdapter {

        public CommunicationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Positions 0 to 3 share one path; the position picks the row in each table
                    // below.
                    Fragment fragment = CommunicationFragment.newInstance(mViewpager, mTabLayout, position);
                    Bundle args = new Bundle();
                    // The list page names the boxes by their requests: received, sent and the
                    // received or sent requests.
                    args.putString("from", from.equalsIgnoreCase("INBOX") ? "Comm_Receive" : from.equalsIgnoreCase("SENTBOX") ? "Comm_Sent"
                            : from.equalsIgnoreCase("ReceivedPhotoRequest") ? "Comm_Req_Receive" : "Comm_Req_Sent");  //from - inbox / SentBox (Activity) / ReceivedPhotoRequest - All /  SentPhotoRequest - All
                    //count - inbox/ sentbox - both (Activity)
                    //count - ReceivedPhotoRequest / SentPhotoRequest - both
                    //count  - to show photorequest count
                    if (from.equalsIgnoreCase("INBOX")) {
                        if (HomeScreenActivity.profileInfo != null) {
                            // Rebuilt on every getItem call from the current profile. Position 0
                            // holds the read and unread sum as text, and the others hold the raw
                            // strings. Page 3 takes MESSAGEREPLREC, which is not the field the
                            // Replied tab label shows.
                            inbox_count = new String[]{(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC != null && !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC) : 0) +
                                    (HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC != null && !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC.isEmpty() ?
                                            Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADREC) : 0) + "",
                                    HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTREC, HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEDECLREC,
                                    HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREPLREC};
                        }
                        args.putString("param", inbox_msg[position]); //param - all different msg parameters
                        args.putString("msgType", inbox_msgType[position]);     //msgType - message types
                        args.putString("orderType", inbox_orderBy[position]); //orderType - different order bys
                        // Without a profile each page is told its count is "0", so the empty count
                        // array is not indexed.
                        if (HomeScreenActivity.profileInfo == null) {
                            args.putString("count", "0");
                        } else args.putString("count", inbox_count[position]);
                    } else if (from.equalsIgnoreCase("SENTBOX")) {
                        if (HomeScreenActivity.profileInfo != null) {
                            sentbox_count = new String[]{
                                    (HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADSENT != null && !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADSENT.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADSENT) : 0)
                                            + (HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADSENT != null && !HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADSENT.isEmpty() ? Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREADSENT) : 0) + "",
                                    HomeScreenActivity.profileInfo.COOKIEINFO.INTACCEPTSENT,
                                    HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEDECLSENT, HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEREPLSENT};
                        }
                        args.putString("param", sentbox_msg[position]); //param - all different msg parameters
                        args.putString("msgType", sentbox_msgType[position]);     //msgType - message types
                        args.putString("orderType", sentbox_orderBy[position]); //orderType - different order bys
                        if (HomeScreenActivity.profileInfo == null) {
                            args.putString("count", "0");
                        } else
                            args.putString("count", sentbox_count[position]);
                    } else {
                        // The photo request modes pass a fixed param and sort order and forward
                        // this fragment's own msgType and count. In any other mode no param is
                        // set.
                        if (from.equalsIgnoreCase("ReceivedPhotoRequest")) {
                            args.putString("param", "4all"); //param - all different msg parameters
                        } else if (from.equalsIgnoreCase("SentPhotoRequest")) {
                            args.putString("param", "PRALL");
                        }
                        args.putString("msgType", msgtype);     //msgType - message types
                        args.putString("orderType", "RequestDate DESC"); //orderType - different order bys
                        args.putString("count", count);
                    }
                    fragment.setArguments(args);
                    return fragment;
            }
            // Only reached for positions outside 0 to 3; getCount stays within that range, because
            // at most four tabs are added.
            return null;
        }

        @Override

        public int getItemPosition(Object object) {
            // Marks every page as changed, so each notifyDataSetChanged detaches and reattaches
            // them. getItem is not called again for a page the child fragment manager already
            // holds.
            return POSITION_NONE;
        }


        @Override
        public int getCount() {
            // The photo request modes always report one page; the other modes follow the tab
            // count, which initMailBox sets to four.
            return ((from.equalsIgnoreCase("ReceivedPhotoRequest") || from.equalsIgnoreCase("SentPhotoRequest")) ? 1 : mTabLayout.getTabCount());
        }
    }
}
