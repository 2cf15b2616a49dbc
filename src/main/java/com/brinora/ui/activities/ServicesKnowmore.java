/*
 * Shows a detail page for one service, chosen by the "Page" int extra, which defaults to 0.
 * showCommonData builds the layout and applies a Montserrat typeface; page 2 swaps in its own
 * images, texts and colours, while page 0 keeps the layout's content and shows ivImageLine. The
 * interest button registers interest through CommonServiceCodes with page-specific codes, moves
 * ServiceActivity's static pager to the same page and closes this screen, so a ServiceActivity
 * must have been created first.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.ui.fragments.CommonBrandsFragment;
import com.brinora.utils.CommonServiceCodes;

public class ServicesKnowmore extends BaseScreenActivity {

    /**
     * pos must be a valid index into ServicesPagerAdapter.TITLES; an out-of-range value throws at
     * the title, the catch swallows it and the rest of the screen, including the button listener,
     * is left unset.
     */
    private void showCommonData(final int pos) {
        try {
            setContentView(R.layout.fragment_services_knowmore);
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            final ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(ServicesPagerAdapter.TITLES[pos]);

            LinearLayout layHead = (LinearLayout) findViewById(R.id.layHead);
            CustomButton btnGetTouch = (CustomButton) findViewById(R.id.btnGetTouch);

            ImageView ivImageLine, ivChild1, ivChild2, ivChild3, ivChild4;
            TextView tvHead1, tvHead2, tvChildHead1, tvChildHead2, tvChildHead3, tvChildHead4;
            TextView tvChildDesc1, tvChildDesc2, tvChildDesc3, tvChildDesc4;

            ivImageLine = (ImageView) findViewById(R.id.ivImageLine);
            ivChild1 = (ImageView) findViewById(R.id.ivChild1);
            ivChild2 = (ImageView) findViewById(R.id.ivChild2);
            ivChild3 = (ImageView) findViewById(R.id.ivChild3);
            ivChild4 = (ImageView) findViewById(R.id.ivChild4);

            tvHead1 = (TextView) findViewById(R.id.tvHead1);
            tvHead2 = (TextView) findViewById(R.id.tvHead2);
            tvChildHead1 = (TextView) findViewById(R.id.tvChildHead1);
            tvChildHead2 = (TextView) findViewById(R.id.tvChildHead2);
            tvChildHead3 = (TextView) findViewById(R.id.tvChildHead3);
            tvChildHead4 = (TextView) findViewById(R.id.tvChildHead4);

            tvChildDesc1 = (TextView) findViewById(R.id.tvChildDesc1);
            tvChildDesc2 = (TextView) findViewById(R.id.tvChildDesc2);
            tvChildDesc3 = (TextView) findViewById(R.id.tvChildDesc3);
            tvChildDesc4 = (TextView) findViewById(R.id.tvChildDesc4);

            // The font is loaded once and shared: headings get the bold style, descriptions and
            // tvHead2 the plain one.
            Typeface typeFaceMontserrat = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");

            tvHead1.setTypeface(typeFaceMontserrat, Typeface.BOLD);
            tvHead2.setTypeface(typeFaceMontserrat);
            tvChildHead1.setTypeface(typeFaceMontserrat, Typeface.BOLD);
            tvChildHead2.setTypeface(typeFaceMontserrat, Typeface.BOLD);
            tvChildHead3.setTypeface(typeFaceMontserrat, Typeface.BOLD);
            tvChildHead4.setTypeface(typeFaceMontserrat, Typeface.BOLD);

            tvChildDesc1.setTypeface(typeFaceMontserrat);
            tvChildDesc2.setTypeface(typeFaceMontserrat);
            tvChildDesc3.setTypeface(typeFaceMontserrat);
            tvChildDesc4.setTypeface(typeFaceMontserrat);

            btnGetTouch.setBackgroundResource(R.drawable.rounded_btn_services);
            // Only pages 0 and 2 are changed here; any other page keeps the layout's defaults.
            if (pos == 0) {
                ivImageLine.setVisibility(View.VISIBLE);
            } else if (pos == 2) {
                ivChild1.setImageResource(R.drawable.img_responsibility);
                ivChild2.setImageResource(R.drawable.img_search);
                ivChild3.setImageResource(R.drawable.img_communication);
                ivChild4.setImageResource(R.drawable.img_prospects);
                tvHead1.setText(getResources().getString(R.string.tvHead1));
                tvHead2.setText(getResources().getString(R.string.tvChildHead1));
                tvChildHead1.setText(getResources().getString(R.string.tvChildHead2));
                tvChildHead2.setText(getResources().getString(R.string.tvChildHead2));
                tvChildHead3.setText(getResources().getString(R.string.tvChildHead3));
                tvChildHead4.setText(getResources().getString(R.string.tvChildHead4));
                tvChildDesc1.setText(getResources().getString(R.string.tvChildDesc1));
                tvChildDesc2.setText(getResources().getString(R.string.tvChildDesc2));
                tvChildDesc3.setText(getResources().getString(R.string.tvChildDesc3));
                tvChildDesc4.setText(getResources().getString(R.string.tvChildDesc4));
                ivImageLine.setVisibility(View.GONE);
                btnGetTouch.setText(getResources().getString(R.string.i_am_intersted));
                layHead.setBackgroundColor(getResources().getColor(R.color.assisted_services_bg));
            }
            btnGetTouch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The defaults are the page 0 codes; for a page other than 0 or 2 no interest
                    // request is sent and only the pager move and finish run.
                    String isStar = "2";
                    String skey = "61";
                    if (pos == 0) {
                        isStar = "2";
                        skey = "61";
                        // The flag is set before the request and stays true until
                        // ServiceActivity's back handling clears it.
                        CommonBrandsFragment.EliteInterest=true;
                        CommonServiceCodes.getInstance().getBrandServiceInterest(isStar, skey, ServicesKnowmore.this);
                    } else if (pos == 2) {
                        isStar = "1";
                        skey = "171";
                        CommonServiceCodes.getInstance().getBrandServiceInterest(isStar, skey, ServicesKnowmore.this);
                    }
                    // Needs ServiceActivity.pager to have been set by ServiceActivity.onCreate;
                    // this runs in the click handler, outside showCommonData's try.
                    ServiceActivity.pager.setCurrentItem(pos);
                    finish();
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
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Intent mIntent = getIntent();
            // A missing extra gives 0, the first service page.
            int pos = mIntent.getIntExtra("Page", 0);
            showCommonData(pos);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow is routed to onBackPressed, which only finishes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
