/*
 * Shows a user's uploaded photos in a grid, one tile per string entry. Entries containing a fixed
 * marker become an "add more" tile. Every other entry is turned into an image URL by
 * CommonUtilities and loaded into the tile through a RequestManager chain. The placeholder
 * drawables depend on Constants.USER_GENDER. getView reuses recycled tiles through a ViewHolder
 * stored as the view tag, and a failed load is reported to ExceptionTrack under "ManagePhoto"
 * along with the URL.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

import unnamed.ImageResource;
import unnamed.RequestListener;
import unnamed.RequestManager;
import unnamed.Target;

public class SelfProfileImagesGrid extends ArrayAdapter<Object> {
    /**
     * The constructor keeps the caller's list reference and passes no list to ArrayAdapter, so
     * ArrayAdapter's own storage stays empty and the overridden getCount and getItem read this
     * list instead.
     */
    private ArrayList<String> allUploadedImages;
    private LayoutInflater inflator;
    private Context context;

    public SelfProfileImagesGrid(Context context, ArrayList<String> allUploadedImages) {
        super(context, R.layout.self_profile_grid_item);
        this.context = context;
        this.allUploadedImages = allUploadedImages;
        inflator = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return allUploadedImages.size();
    }

    @Override
    public Object getItem(int position) {
        return allUploadedImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names whatever entry sits at that index at the
        // moment.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a newly inflated tile runs findViewById; a recycled tile gets its two child views
        // back from the tag set on first inflation.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflator.inflate(R.layout.self_profile_grid_item, parent, false);
            holder.profileimage = (ImageView) convertView.findViewById(R.id.selfprofileimage);
            holder.tvAddMore = (TextView) convertView.findViewById(R.id.tvAddMore);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            convertView.setTag(holder);
        }
        // Entries carrying this resource id mark the "add more" placeholder tile
        if(allUploadedImages.get(position).contains("2131230817"))
        {
            // The placeholder tile shows the label and clears any image a recycled tile may still
            // hold from an earlier position.
            holder.tvAddMore.setVisibility(View.VISIBLE);
            holder.profileimage.setImageDrawable(null);
        }
        else {
            // The label is hidden again because a recycled tile may have been an "add more" tile
            // before.
            holder.tvAddMore.setVisibility(View.GONE);
            // USER_GENDER "1" uses the male add-photo drawable and "2" uses the female one; any
            // other value starts no load for this tile.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                // The request is built from the URL derived from this entry and ends by targeting
                // the holder's image view.
                RequestManager.a_3(context).a
                        (CommonUtilities.getInstance().getimageUrl(allUploadedImages.get(position)))
                        .a_6().b(R.drawable.add_photo_male).c_3(R.drawable.add_photo_male)
                        .a(new RequestListener<String, ImageResource>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<ImageResource> target, boolean b) {
                                try {
                                    // The URL is rebuilt from the captured position for the
                                    // report; any exception thrown while tracking is only printed,
                                    // so a reporting failure never reaches the loader.
                                    ExceptionTrack.getInstance().TrackImageFailure(e,"ManagePhoto", CommonUtilities.getInstance().getimageUrl(allUploadedImages.get(position)));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(ImageResource resource, String model, Target<ImageResource> target,
                                                         boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                            }
                        })
                .a(holder.profileimage);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                // This chain is the same as the branch above except for the drawable resources.
                RequestManager.a_3(context).a
                        (CommonUtilities.getInstance().getimageUrl(allUploadedImages.get(position)))
                        .a_6().b(R.drawable.add_photo_female).c_3(R.drawable.add_photo_female)
                        .a(new RequestListener<String, ImageResource>() {
                            @Override
                            public boolean onException(Exception e, String s, Target<ImageResource> target, boolean b) {
                                try {
                                    ExceptionTrack.getInstance().TrackImageFailure(e,"ManagePhoto", CommonUtilities.getInstance().getimageUrl(allUploadedImages.get(position)));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(ImageResource resource, String model, Target<ImageResource> target,
                                                         boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .a(holder.profileimage);
            }
        }

        return convertView;
    }

    /**
     * Caches the image view and the label of one inflated tile so that recycled tiles skip the
     * view lookups.
     */
    static class ViewHolder {
        private ImageView profileimage;
       private TextView tvAddMore;

        private ViewHolder() {}
    }
}
