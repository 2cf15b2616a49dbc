package com.brinora.ui.fragments;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.community.matrimony.R;

import base.BaseActivity;

/**
 * The registration's second page (RegistrationSecondPageFragment, started with "firstPage"). A
 * field's list (2 country .. 18) opens in CommonRightMenuFragment in the right drawer; a pick
 * closes it and the page shows the step that the picker names.
 */
public class Registration_SecondPage_Home_FragmentActivity extends BaseActivity implements
        RegistrationSecondPageFragment.RegistrationNavigator, CommonRightMenuFragment.CommonRightMenuFragmentListener {

    public DrawerLayout drawerLayout;
    public RegistrationSecondPageFragment secondPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        drawerLayout = findViewById(R.id.reg_drawer_layout);
        // Locked closed against swiping. Only navigateTo opens the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        secondPage = new RegistrationSecondPageFragment();
        Bundle args = new Bundle();
        // The intent's "firstPage" extra is handed on, or 0 when it is absent.
        args.putInt("firstPage", getIntent().getIntExtra("firstPage", 0));
        secondPage.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_content_frame, secondPage).commit();
    }

    @Override
    public void navigateTo(int position) {
        CommonRightMenuFragment picker = new CommonRightMenuFragment();
        Bundle args = new Bundle();
        // The field position becomes the picker's flag.
        args.putInt(getString(R.string.flag), position);
        picker.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_right_frame, picker).commit();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onOptionSelected(int menuType, String key, String value) {
        // menuType, as named by the picker, selects the step the page shows.
        drawerLayout.closeDrawer(GravityCompat.END);
        secondPage.showStep(menuType);
    }
}
