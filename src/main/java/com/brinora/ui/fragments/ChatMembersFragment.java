package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.database.SharedPreferenceData;
import com.brinora.ui.adapter.ChatViewPagerAdapter;
import com.brinora.utils.CommonUtilities;

import androidx.fragment.app.Fragment;

@SuppressLint("ValidFragment")
public class ChatMembersFragment extends Fragment {

    public static Typeface chatFont;
    private AppBarLayout appBarLayout;
    private boolean fromNotification = false;

    public ChatMembersFragment() {
    }

    public ChatMembersFragment(AppBarLayout appBarLayout, boolean fromNotification){
        this.appBarLayout = appBarLayout;
        this.fromNotification = fromNotification;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try{
            view = inflater.inflate(R.layout.chat_members_activity, container, false);

            // The font is static so that other chat views can share it. It is replaced each time
            // this view is created.
            chatFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.otf");
            final ViewPager pager = (ViewPager) view.findViewById(R.id.viewPager);

            final TabLayout tabs = (TabLayout) view.findViewById(R.id.pagertabs);
            pager.setAdapter(new ChatViewPagerAdapter(getChildFragmentManager()));
            tabs.setupWithViewPager(pager);

            CommonUtilities.getInstance().setTabLayoutFill(getActivity(), tabs);
            // This keeps the tab indicator in step with swipes on the pager.
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

            // Without a stored UserMatriId, the view returns before the chat screen is closed,
            // before the badge or tab switch, and before the tab listener is added.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), "UserMatriId").trim().length() == 0)
                return view;

            // Any open chat screen is finished when this list is shown.
            if (Constants.ChatScreenActivity != null) {
                Constants.ChatScreenActivity.finish();
            }
            // Unread messages or a notification launch open the second tab. The badge is then set
            // to the unread count, and the flag is cleared so that it acts only once.
            if (Constants.msgCountArray.size() > 0 || fromNotification) {
                pager.setCurrentItem(1);
                CommonUtilities.getInstance().setBadge(getActivity(), 2, Constants.msgCountArray.size());
                fromNotification = false;
            }

            tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(final TabLayout.Tab tab) {
                    // Selecting a tab re-expands the app bar when one was passed in.
                    if (appBarLayout != null){
                        appBarLayout.setExpanded(true);
                    }
                    pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        }catch (Exception e){
            e.getMessage();
        }
        return view;
    }




}
