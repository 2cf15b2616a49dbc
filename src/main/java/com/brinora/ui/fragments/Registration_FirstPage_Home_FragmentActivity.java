package com.brinora.ui.fragments;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.community.matrimony.R;

import base.BaseActivity;

/**
 * The registration's first page (RegistrationFirstPageFragment), which the splash and the first-run
 * screen's "Register Free" open. A field's list (1 community, 5 country code, 9 mother tongue, 10
 * religion, 11 denomination, 12 caste, 13 sub caste) opens in CommonRightMenuFragment in the right
 * drawer; a pick closes it and the page loads what follows from it (the picker names the step: 1 a new
 * community, 2 a religion, 3 a caste, 11 a denomination, 0 nothing more).
 */
public class Registration_FirstPage_Home_FragmentActivity extends BaseActivity implements
        RegistrationFirstPageFragment.RegistrationStepListener, CommonRightMenuFragment.CommonRightMenuFragmentListener {

    public DrawerLayout drawerLayout;
    public RegistrationFirstPageFragment firstPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_home);
        drawerLayout = findViewById(R.id.reg_drawer_layout);
        // Locked closed, so the drawer cannot be swiped open. It shows only through openDrawer in
        // onFieldSelected.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        firstPage = new RegistrationFirstPageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_content_frame, firstPage).commit();
    }

    @Override
    public void onFieldSelected(int fieldType) {
        // Each field gets a new picker that replaces the previous one in the right frame. The
        // field type travels under the R.string.flag key.
        CommonRightMenuFragment picker = new CommonRightMenuFragment();
        Bundle args = new Bundle();
        args.putInt(getString(R.string.flag), fieldType);
        picker.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_right_frame, picker).commit();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onOptionSelected(int menuType, String key, String value) {
        // Key and value are not used here. menuType alone tells the page which step to load next.
        drawerLayout.closeDrawer(GravityCompat.END);
        firstPage.loadRegistrationData(menuType);
    }
}
