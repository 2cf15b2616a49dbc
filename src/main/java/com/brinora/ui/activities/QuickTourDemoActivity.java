/*
 * Runs a five-page image tour in a ViewPager, with a row of dot indicators and back, next and skip
 * controls. onCreate builds the pager, swaps its scroller for a QuickTourFixedScroll by
 * reflection, adds one dot per page, and registers a page listener that keeps the dots and button
 * colors in step with the current page. It also stores a quick tour marker in shared preferences
 * when the stored value is empty. Skip, the home button and the back key all just finish the
 * activity.
 */
package com.brinora.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.QuickTourFixedScroll;
import com.brinora.ui.adapter.QuickTourAdapter;
import com.brinora.utils.CommonUtilities;

import java.lang.reflect.Field;

/**
 * QuickTourDemoActivity is used to show the quick tour steps
 */
public class QuickTourDemoActivity extends BaseScreenActivity implements View.OnClickListener {
    private LinearLayout llDots;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private TextView back, next;
    /**
     * The reflected field, the interpolator and the replacement scroller are reused if already
     * set, so each is created at most once per activity instance.
     */
    private Field mScroller = null;
    private Interpolator sInterpolator = null;
    private QuickTourFixedScroll scroller = null;

    @SuppressLint({"InflateParams"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.quick_tour_main);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(getResources().getString(R.string.ln_quicktour));
            actionBar.setDisplayHomeAsUpEnabled(true);
            TextView skip = findViewById(R.id.skip);
            skip.setOnClickListener(this);

            llDots = findViewById(R.id.llDots);
            viewPager = findViewById(R.id.pager);
            back = findViewById(R.id.tour_back);
            next = findViewById(R.id.tour_next);
            adapter = new QuickTourAdapter(
                    QuickTourDemoActivity.this, new int[]{R.drawable.qt_img1, R.drawable.qt_img2, R.drawable.qt_img3,
                    R.drawable.qt_img4, R.drawable.qt_img5});
            viewPager.setAdapter(adapter);
            if (sInterpolator == null) {
                sInterpolator = new AccelerateInterpolator();
            }
            // Replaces the pager's scroller to control the page change animation
            try {
                // Writes the private mScroller field of ViewPager so that page changes use
                // QuickTourFixedScroll with an accelerating interpolator. If the field cannot be
                // found or set, the error is printed and the pager keeps its default scroller.
                if (mScroller == null)
                    mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                if (scroller == null)
                    scroller = new QuickTourFixedScroll(viewPager.getContext(), sInterpolator);
                mScroller.set(viewPager, scroller);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            back.setOnClickListener(this);
            next.setOnClickListener(this);
            // Adds one dot per page, tagged with its page index as an Integer so onPageSelected
            // can find it with findViewWithTag. Only the first dot starts selected, to match page
            // 0; the size and padding are in pixels.
            for (int i = 0; i < adapter.getCount(); i++) {
                ImageButton btn = new ImageButton(this);
                btn.setTag(i);
                btn.setImageResource(R.drawable.dot_selector);
                btn.setBackgroundResource(0);
                btn.setPadding(15, -10, 15, 15);
                btn.setLayoutParams(new LinearLayout.LayoutParams(70, 70));
                if (i == 0)
                    btn.setSelected(true);
                llDots.addView(btn);
            }
            // Writes "second" under "QuickTourCount" only when the stored value is empty, so a
            // value that is already stored is left unchanged on later openings.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferencesForQuickTour
                    (this, "QuickTourCount").equalsIgnoreCase("")) {
                SharedPreferenceData.getInstance().updateDataInSharedPreferencesForQuickTour(this,
                        "QuickTourCount", "second");
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clears every other dot and then selects the one for the new page; the
                    // autoboxed position equals the Integer tag set in onCreate.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (i != position) {
                            llDots.findViewWithTag(i).setSelected(false);
                        }
                    }
                    llDots.findViewWithTag(position).setSelected(true);
                    // Next is dimmed with the divider color on the last page and back on the
                    // first. With five pages, position 4 dims next and position 0 dims back; every
                    // other position shows both in white.
                    if (position == adapter.getCount() - 1) {
                        next.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.list_divider));
                    } else {
                        next.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.white));
                    }
                    if (position == 0) {
                        back.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.list_divider));
                    } else {
                        back.setTextColor(ContextCompat.getColor(QuickTourDemoActivity.this, R.color.white));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the activity is destroyed, drawables under the tour layout are unbound and garbage
        // collection is requested.
        LinearLayout mainLayout = findViewById(R.id.layQuickTour);
        CommonUtilities.getInstance().unbindDrawables(mainLayout);
        System.gc();
        Runtime.getRuntime().gc();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tour_back:
                // Back and next move by one page; ViewPager clamps the index, so back on the first
                // page and next on the last leave the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.tour_next:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            // Skip ends the tour the same way as the back key, by finishing the activity.
            case R.id.skip: {
                onBackPressed();
            }
            break;
        }
    }
}
