package com.brinora.ui.fragments;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.community.matrimony.R;

import base.BaseActivity;
import horoscope.menu.HoroscopeRightMenuFragment;

/**
 * The registration's horoscope page (HoroscopeRegistrationFragment). Its pickers open in the right
 * drawer: 1 country, 2 state, 3 city of birth and 4 chart style in HoroscopeRightMenuFragment (which
 * reports through u), 41 star, 42 raasi and 43 gothram in CommonRightMenuFragment, 128 the doshams
 * in CommonRefineSearch_Fragment. A pick is stored in Constants; the page then shows it and opens
 * the next empty field.
 */
public class Registration_ForthPage_Home_FragmentActivity extends BaseActivity implements
        HoroscopeRegistrationFragment.RegistrationNavigator, CommonRightMenuFragment.CommonRightMenuFragmentListener,
        CommonRefineSearch_Fragment.CommonRefineSearchFragmentListener {

    public DrawerLayout drawerLayout;
    public HoroscopeRegistrationFragment horoscopeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        drawerLayout = findViewById(R.id.reg_drawer_layout);
        // Locked closed against swiping. Only navigateToPage opens the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        horoscopeFragment = new HoroscopeRegistrationFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_content_frame, horoscopeFragment).commit();
    }

    @Override
    public void navigateToPage(int currentitem) {
        Fragment picker;
        Bundle args = new Bundle();
        // Codes 1 to 4 go to HoroscopeRightMenuFragment. The "callFrom" tag is passed with them,
        // and that picker reports back through u.
        if (currentitem >= 1 && currentitem <= 4) {
            picker = new HoroscopeRightMenuFragment();
            args.putInt(getString(R.string.flag), currentitem);
            args.putString("callFrom", "RegistrationForthPage");
        } else if (currentitem == 128) {
            picker = new CommonRefineSearch_Fragment();
            // This picker is given the literal "flag" key, not R.string.flag.
            args.putInt("flag", currentitem);
        } else {
            // Every other code, such as 41 star, 42 raasi or 43 gothram, goes to
            // CommonRightMenuFragment.
            picker = new CommonRightMenuFragment();
            args.putInt(getString(R.string.flag), currentitem);
        }
        picker.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_right_frame, picker).commit();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    /** HoroscopeRightMenuFragment's pick (1 country .. 6 time correction) or 10, its close button. */
    public void u(int flag) {
        // The drawer always closes. Flag 10 means closed without a pick, so the page is not
        // refreshed.
        drawerLayout.closeDrawer(GravityCompat.END);
        if (flag != 10) {
            horoscopeFragment.populateViews();
        }
    }

    @Override
    public void onOptionSelected(int menuType, String key, String value) {
        // Passing 0 makes the page refresh after this picker's pick.
        u(0);
    }

    @Override
    public void onTickItem(int chekedStatus, String key_View, String value_View) {
        u(0);
    }

    @Override
    public void onSearchSelect(int loadType) {
        // Passing 10 only closes the drawer, and populateViews is not called.
        u(10);
    }
}
