/*
 * Fills a grid with one image cell per URL in a list, loading each with Glide center-cropped, with
 * the no_image placeholder shown while it loads.
 */
package com.brinora.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinora.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class GridView_Adapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflator;
    private ArrayList<String> photosArray;

    public GridView_Adapter(Activity activity, ArrayList<String> photosArray) {
        this.activity = activity;
        this.photosArray = photosArray;
        inflator = LayoutInflater.from(activity);
    }


    @Override
    public int getCount() {
        return photosArray.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the URL string itself. getItemId gives 0 for every position, so ids cannot tell
        // cells apart.
        return photosArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated without a parent, so the inflater does not apply layout params from the
                // cell's root.
                convertView = inflator.inflate(R.layout.self_profile_grid_item, null);
                viewHolder = new ViewHolder();
                viewHolder.profileimage = (ImageView) convertView.findViewById(R.id.selfprofileimage);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The tag is set on every bind, covering both new and recycled views.
            convertView.setTag(viewHolder);

            // Each bind starts a new Glide request into the same ImageView, so a recycled cell
            // shows the placeholder until its own image arrives.
            Glide.with(activity)
                    .load(photosArray.get(position))
                    .centerCrop()
                    .placeholder(R.drawable.no_image)
                    .into(viewHolder.profileimage);
        return convertView;
    }

    static class ViewHolder {
        private ImageView profileimage;
    }
}
