/*
 * Handles a tap on the Add Photo button of a gallery page by logging an analytics event, built
 * from category, label and action strings in resources with a value of 1, and then opening
 * ManagePhotosActivity with the owning adapter's activity as the context.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.community.matrimony.R;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.utils.GAAnalyticsOperations;

/**
 * Click listener for Add Photo button on non-first gallery slides.
 */
public final class AddPhotoClickListener implements View.OnClickListener {

    public final GalleryPagerAdapter adapter;

    public AddPhotoClickListener(GalleryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(adapter.context,
                adapter.context.getResources().getString(R.string.category_Add_Photo),
                adapter.context.getResources().getString(R.string.label_Gallery),
                adapter.context.getResources().getString(R.string.Add_Photo),
                1L);
        // The intent carries no extras, so the photo screen opens in its default state.
        Intent intent = new Intent(adapter.context, ManagePhotosActivity.class);
        adapter.context.startActivity(intent);
    }
}
