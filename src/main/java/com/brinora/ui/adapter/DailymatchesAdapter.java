/*
 * Binds each daily-match profile into a card for a SwipeFlingAdapterView stack. getView reuses or
 * inflates the card layout and fills three texts: a name line, a comma-joined details line and a
 * question text. It then starts a Glide load of the first big photo. The question text and
 * placeholder depend on the static Constants.USER_GENDER value. The Skip and Yes buttons do not
 * remove items themselves: they set the static flag_click in DailymatchesMainActivity and then
 * swipe the stack's current top card left or right.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.Daily7Model;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.DailymatchesMainActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DailymatchesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the card most recently bound. It is overwritten on every getView call, so only the
     * current call may rely on it.
     */
    private ViewHolder viewHolder;
    private ArrayList<Daily7Model.D7ALLPROFILEDETAILS> dailyMatchesList;
    /**
     * Buffer for the details line, reset to empty at the start of each bind.
     */
    private String des = "";
    private SwipeFlingAdapterView cardStack = null;
    private LayoutInflater inflator;
    /**
     * Photo file name and folder of the card being bound. The failure listeners read these fields
     * when they fire, not values captured at bind time.
     */
    private String photo_array = "";
    private String photoPath = "";

    /**
     * The list is kept by reference, so changes the caller makes to it show up in the next
     * getCount and getView. The buttons drive cardStack's top-card listener.
     */
    public DailymatchesAdapter(Context context, ArrayList<Daily7Model.D7ALLPROFILEDETAILS> dailyMatchesList, SwipeFlingAdapterView cardStack) {
        this.context = context;
        this.dailyMatchesList = dailyMatchesList;
        this.cardStack = cardStack;
        inflator = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.dailyMatchesList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the profile model. Callers that need the
        // profile must index dailyMatchesList themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new card is inflated only when there is no view to recycle. The holder is stored in
        // the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.dailymatches_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (CustomTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvDesc = (CustomTextView) convertView.findViewById(R.id.tvDesc);
            viewHolder.tvQuest = (CustomTextView) convertView.findViewById(R.id.tvQuest);
            viewHolder.btnSkip = (CustomButton) convertView.findViewById(R.id.btnSkip);
            viewHolder.btnYes = (CustomButton) convertView.findViewById(R.id.btnYes);
            viewHolder.ivDailyImg = (ImageView) convertView.findViewById(R.id.ivDailyImg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // pos is copied into the tags of both buttons and the card stack.
        viewHolder.btnSkip.setTag(viewHolder.pos);
        viewHolder.btnYes.setTag(viewHolder.pos);
        cardStack.setTag(viewHolder.pos);


        // Collects the seven detail fields in display order. Each must be non-null, because
        // equalsIgnoreCase is called on it.
        String[] items = new String[7];
        items[0] = dailyMatchesList.get(position).AGE;
        items[1] = dailyMatchesList.get(position).HEIGHT;
        items[2] = dailyMatchesList.get(position).RESIDINGCITY;
        items[3] = dailyMatchesList.get(position).RESIDINGSTATE;
        items[4] = dailyMatchesList.get(position).COUNTRYNAME;
        items[5] = dailyMatchesList.get(position).EDUCATIONLONG;
        items[6] = dailyMatchesList.get(position).OCCUPATION;

        des = "";
        // Appends each non-empty field followed by a comma, adding " yrs" only after the age. For
        // AGE 28, an empty HEIGHT, RESIDINGCITY Pune and the rest empty, the buffer becomes "28
        // yrs, Pune, " before removeLastComma handles the trailing separator.
        for (int i = 0; i < 7; i++) {
            if (!items[i].equalsIgnoreCase("")) {
                if (i == 0) {
                    des = des + items[i] + " yrs, ";
                } else {
                    des = des + items[i] + ", ";
                }
            }
        }


        // The name line is the camel-cased display name followed by the id in parentheses, e.g.
        // "Display Name (X100)".
        String name = CommonUtilities.getInstance().toCamelCase(dailyMatchesList.get(position).DISPLAYNAME) + " " + "(" + dailyMatchesList.get(position).MATRIID + ")";
        viewHolder.tvName.setText(name);
        viewHolder.tvDesc.setText(CommonUtilities.getInstance().removeLastComma(des));
        photoPath = dailyMatchesList.get(position).PHOTOPATH;
        // PHOTOBIG may hold several comma-separated files, and only the first is shown:
        // "a.jpg,b.jpg" gives "a.jpg".
        photo_array = dailyMatchesList.get(position).PHOTOBIG.split(",")[0];

        // Gender "1" shows the "her" question with the female placeholder, and "2" shows the "him"
        // question with the male one. Any other value skips both branches, so a recycled card
        // keeps its previous text and image.
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            viewHolder.tvQuest.setText(context.getResources().getString(R.string.interest_status_her));
            Glide.with(context)
                    .load(photoPath + "/" + photo_array).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Reporting is wrapped so that an exception inside the tracker is only printed
                    // and cannot escape the Glide callback.
                    try {
                        ExceptionTrack.getInstance().TrackImageFailure(e, "Daily7", photoPath + "/" + photo_array);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Returning false leaves the failure unhandled here, so Glide still applies
                    // its normal failure handling to the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // False lets Glide put the loaded drawable into the image view itself.
                    return false;
                }
            }).placeholder(R.drawable.add_photo_female).into(viewHolder.ivDailyImg);
        } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
            viewHolder.tvQuest.setText(context.getResources().getString(R.string.interest_status_him));
            Glide.with(context)
                    .load(photoPath + "/" + photo_array).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    try {
                        // Same failure report as the other branch, tagged "Daily7" with the full
                        // photo URL.
                        ExceptionTrack.getInstance().TrackImageFailure(e, "Daily7", photoPath + "/" + photo_array);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).placeholder(R.drawable.add_photo_male).into(viewHolder.ivDailyImg);
        }

        // Listeners are replaced on every bind, so a recycled card never keeps the handler of its
        // previous profile.
        viewHolder.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the swipe, so it is already true while the swipe is
                // handled. The swipe always targets the stack's top card, whichever card's button
                // was pressed.
                DailymatchesMainActivity.flag_click = true;
                cardStack.getTopCardListener().selectLeft();
            }
        });

        viewHolder.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailymatchesMainActivity.flag_click = true;
                // Mirrors Skip with a right swipe, setting the same flag first.
                cardStack.getTopCardListener().selectRight();
            }
        });

        return convertView;
    }

    /**
     * Caches the card's child views so each bind only sets content.
     */
    public class ViewHolder {
        private CustomTextView tvName;
        private CustomTextView tvDesc;
        private CustomTextView tvQuest;
        private CustomButton btnSkip;
        private CustomButton btnYes;
        private ImageView ivDailyImg;
        private int pos;
    }

}
