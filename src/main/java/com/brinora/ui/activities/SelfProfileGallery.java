package com.brinora.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.bumptech.glide.Glide;
import com.community.matrimony.R;

import java.util.ArrayList;
import java.util.List;

import app.splash.DeletePhotoClickListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The member's own photos full-screen ("allSelfImages", from "selecteditem"; those in
 * "underValidationImages" are marked as under validation). "Delete" asks and deletes the photo shown
 * (DeletePhotoClickListener, request 26). Opened by the profile and the manage-photos grid.
 */
public class SelfProfileGallery extends BaseScreenActivity {

    public ViewPager viewPager;
    /**
     * Built with the base URL of request 26, the photo deletion.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(com.brinora.utils.UrlGenerator.getRetrofitBaseUrl(26));
    public final List<Call> pendingCalls = new ArrayList<>();
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> underValidation = new ArrayList<>();
    private TextView status;

    public final ApiRequestListener retrofitListener = new ApiRequestListener() {
        @Override
        public void onReceiveResult(int requestCode, Response response) {
            CommonUtilities.getInstance().cancelProgressDialog(SelfProfileGallery.this);
            try {
                CommonParser model = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if ("200".equals(model.RESPONSECODE)) {
                    // Removes the photo on screen when the answer arrives.
                    images.remove(viewPager.getCurrentItem());
                    // Result 201 tells the opener that at least one photo was deleted.
                    setResult(201);
                    // Deleting the last photo closes the screen; otherwise the pages are rebuilt
                    // and the position text updated.
                    if (images.isEmpty()) {
                        finish();
                    } else {
                        viewPager.getAdapter().notifyDataSetChanged();
                        showStatus();
                    }
                } else {
                    CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, SelfProfileGallery.this);
                }
            } catch (Exception e) {
                // A parse failure is swallowed: no message, and the list stays as it was.
                e.getMessage();
            }
        }

        @Override
        public void onReceiveError(int requestCode, String error) {
            CommonUtilities.getInstance().cancelProgressDialog(SelfProfileGallery.this);
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), SelfProfileGallery.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_profile_gallery);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ArrayList<String> all = getIntent().getStringArrayListExtra("allSelfImages");
        ArrayList<String> validating = getIntent().getStringArrayListExtra("underValidationImages");
        // Missing extras become empty lists, so the pager and status never see null.
        images = all == null ? new ArrayList<>() : all;
        underValidation = validating == null ? new ArrayList<>() : validating;
        status = findViewById(R.id.tvSelfGalleryStatus);
        viewPager = findViewById(R.id.vpSelfGallery);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(SelfProfileGallery.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(SelfProfileGallery.this).load(CommonUtilities.getInstance().getimageUrl(images.get(position)))
                        .placeholder(R.drawable.add_photo_random).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE rebuilds every page after a deletion; otherwise the pager would
                // keep showing the removed photo's page.
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showStatus();
            }
        });
        // The pager keeps the start position within the list.
        viewPager.setCurrentItem(getIntent().getIntExtra("selecteditem", 0));
        // Called directly because onPageSelected does not fire when the start page is 0.
        showStatus();
    }

    private void showStatus() {
        int position = viewPager.getCurrentItem();
        // The size check keeps images.get from running on an empty list. The position shows
        // 1-based: the third of five photos reads as 3 of 5.
        boolean validating = position < images.size() && underValidation.contains(images.get(position));
        status.setText(getString(R.string.self_gallery_position, position + 1, images.size())
                + (validating ? " - " + getString(R.string.under_validation) : ""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.action_delete_photo, 0, R.string.del_photo).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete acts only while there is a photo to delete.
        if (item.getItemId() == R.id.action_delete_photo && !images.isEmpty()) {
            new AlertDialog.Builder(this).setTitle(R.string.del_photo).setMessage(R.string.photo_del_des_popup)
                    .setPositiveButton(R.string.yes, new DeletePhotoClickListener(this))
                    .setNegativeButton(R.string.no, null).show();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
