/*
 * Feeds a photo grid from photoUrls, one cell per URL string. An entry containing a fixed marker
 * string becomes an add-more cell showing only a label; any other entry is resolved to a full
 * image URL and loaded into the cell with Glide. The placeholder and error drawable depend on
 * Constants.USER_GENDER, and load failures are reported to ExceptionTrack. inflater, photoUrls and
 * activity are public fields that the constructor leaves unset, so the owner must assign all three
 * before the grid asks for a count or a view.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.community.matrimony.R;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

public final class ManagePhotosAdapter extends ArrayAdapter<Object> {
    public LayoutInflater inflater;
    public ArrayList<String> photoUrls;
    public ManagePhotosActivity activity;
    public static final class PhotoViewHolder {
        public ImageView photoView;
        public TextView addMoreText;
    }

    /**
     * The superclass gets no backing list; count, item and id all come from photoUrls through the
     * overrides below.
     */
    public ManagePhotosAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);

    }
    @Override
    public int getCount() {
        return photoUrls.size();
    }
    @Override
    public Object getItem(int position) {
        return photoUrls.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder = null;
        View rowView = null;
        ManagePhotosActivity activity1=this.activity;
        final ArrayList<String> spotlightPhotoUrls=this.photoUrls;
        if (convertView == null) {
            holder = new PhotoViewHolder();
            // Inflating against the parent without attaching lets the grid's layout parameters
            // apply to the cell.
            rowView = inflater.inflate(R.layout.self_profile_grid_item, parent, false);
            holder.photoView = rowView.findViewById(R.id.selfprofileimage);
            holder.addMoreText = rowView
                    .findViewById(R.id.tvAddMore);
            rowView.setTag(holder);
        } else {
            //Convert View Has Been Recycled and Use It
            holder = (PhotoViewHolder) convertView.getTag();
            convertView.setTag(holder);
            rowView = convertView;
        }

        // Marker entries become the add-more cell: clearing the Glide request and the drawable
        // keeps a recycled cell from finishing a previous photo load or still showing its image
        // under the label.
        if (spotlightPhotoUrls.get(position).contains("2131230848")) {
            holder.addMoreText.setVisibility(View.VISIBLE);
            Glide.with(activity1).clear(holder.photoView);
            holder.photoView.setImageDrawable(null);

        } else {
            // A recycled cell may still show the add-more label from an earlier bind, so it is
            // hidden before any photo load.
            holder.addMoreText.setVisibility(View.GONE);
            // The two branches differ only in the placeholder and error drawable; if USER_GENDER
            // matches neither value, no load starts and a recycled cell keeps whatever image it
            // showed before.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {

                Glide
                        .with(activity1)
                        .load(
                                CommonUtilities.getInstance().getimageUrl(spotlightPhotoUrls.get(position))
                        )
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // The failing URL is rebuilt from photoUrls with the captured
                                // position, and any exception while reporting is printed instead
                                // of thrown out of Glide's callback.
                                try {
                                    ExceptionTrack.getInstance().TrackImageFailure(e, "ManagePhoto", CommonUtilities.getInstance().getimageUrl(photoUrls.get(position)));
                                }catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                                // Returning false lets Glide still show the error drawable set on
                                // the request.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded drawable into
                                // photoView itself.
                                return false;
                            }
                        })
                        .apply(new RequestOptions().fitCenter().placeholder(2131230855).error(2131230855))
                        .into(holder.photoView);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                Glide
                        .with(activity1)
                        .load(
                                CommonUtilities.getInstance().getimageUrl(spotlightPhotoUrls.get(position))
                        )
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    ExceptionTrack.getInstance().TrackImageFailure(e, "ManagePhoto", CommonUtilities.getInstance().getimageUrl(photoUrls.get(position)));
                                }catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .apply(new RequestOptions().fitCenter().placeholder(2131230854).error(2131230854))
                        .into(holder.photoView);
            }
        }
        return rowView;
    }
}
