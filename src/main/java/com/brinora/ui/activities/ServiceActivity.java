/*
 * Hosts a two-page service pager under a toolbar with an up button, with tabs kept in step with
 * the pager. The pager is held in a static field so ServicesKnowmore can move it to a page before
 * finishing. Leaving by back or the up button clears CommonBrandsFragment.EliteInterest, which
 * ServicesKnowmore sets for page 0.
 */
package com.brinora.ui.activities;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import com.brinora.R;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.ui.fragments.CommonBrandsFragment;
import com.brinora.utils.CommonUtilities;

public class ServiceActivity extends BaseScreenActivity {

    /**
     * Assigned in onCreate; null until a ServiceActivity has been created, and afterwards it
     * refers to the most recently created instance's pager.
     */
    public static ViewPager pager;

    @Override
    public void onBackPressed() {
        // Clears the flag set by the page 0 interest button before closing.
        CommonBrandsFragment.EliteInterest =false;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is caught at the end and not rethrown, so later steps are
        // skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_service);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            final ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getApplicationContext().getResources().getString(R.string.ln_personalized_MM));
            pager = (ViewPager) findViewById(R.id.viewPager);
            pager.setAdapter(new ServicesPagerAdapter(getSupportFragmentManager(),2));
            TabLayout tabs = (TabLayout) findViewById(R.id.pagertabs);
            tabs.setupWithViewPager(pager);
            CommonUtilities.getInstance().setTabLayoutFill(getApplicationContext(), tabs);
            // Selecting a tab moves the pager to that tab's index.
            tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    pager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow reuses onBackPressed so it also clears EliteInterest.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
