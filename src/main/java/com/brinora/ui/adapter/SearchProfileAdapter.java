package com.brinora.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The rows of a profile list (matches, search results, contact lists): one card per profile,
 * which opens that profile in ViewProfileActivity, and a loading row at the end while the next
 * page is fetched.
 */
public class SearchProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set while a row's action (list or grid view) is in progress, so that a second tap is
     * ignored; the action's dialogs clear them.
     */
    public static boolean btnDoubleClickFlag = false;
    public static boolean btnDoubleClickGridFlag = false;

    private static final int TYPE_PROFILE = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final ArrayList<SearchResultsModel.PROFILE> profiles;
    /** The list the rows come from, handed on to the profile screen. */
    private final String from;
    private boolean loading = false;

    public SearchProfileAdapter(Context context, ArrayList<SearchResultsModel.PROFILE> profiles, String from) {
        this.context = context;
        this.profiles = profiles;
        this.from = from;
    }

    /** Shows or hides the loading row after the last profile. */
    public void showLoading(boolean show) {
        // Does not notify. The caller refreshes the list afterwards, as MatchesFragment's
        // finishPage does.
        loading = show;
    }

    /** The row to scroll back to for a list position: the last row when it lies past the end. */
    public int getscrollPosition(int position) {
        // With 5 profiles, position 9 gives 4 and position 2 stays 2. An empty list gives max(0,
        // -1) = 0.
        return Math.max(0, Math.min(position, profiles.size() - 1));
    }

    @Override
    public int getItemViewType(int position) {
        return position < profiles.size() ? TYPE_PROFILE : TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return profiles.size() + (loading ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.search_profile_loading_item, parent, false)) {
            };
        }
        return new ProfileViewHolder(inflater.inflate(R.layout.search_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ProfileViewHolder)) {
            return;
        }
        // Captured so the click listener opens the row this card was bound for.
        final int row = position;
        SearchResultsModel.PROFILE profile = profiles.get(position);
        ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
        profileHolder.name.setText(profile.NAME);
        // The masked id is shown when it is present and non-empty; otherwise the plain MATRIID.
        profileHolder.matriId.setText(profile.MASKEDMATRIID != null && !profile.MASKEDMATRIID.isEmpty() ? profile.MASKEDMATRIID : profile.MATRIID);
        // A null age leaves out the "yrs" part. join also drops null and blank fields.
        profileHolder.details.setText(join(profile.AGE == null ? null : profile.AGE + " yrs", profile.HEIGHT, profile.RELIGION,
                profile.CASTE, profile.EDUCATION, profile.OCCUPATION, profile.CITY, profile.COUNTRY));
        // Gender "1" gets the male placeholder. Anything else, null included, gets the female one.
        int placeholder = "1".equals(profile.GENDER) ? R.drawable.add_photo_male : R.drawable.add_photo_female;
        // A recycled view may still have an image load from its previous profile. Clearing it
        // first keeps a late image off this row, and the placeholder shows until a thumbnail
        // loads, or stays when there is none.
        Glide.with(context).clear(profileHolder.photo);
        profileHolder.photo.setImageResource(placeholder);
        if (profile.THUMBNAME != null && !profile.THUMBNAME.isEmpty()) {
            Glide.with(context).load(CommonUtilities.getInstance().getimageUrl(profile.THUMBNAME)).placeholder(placeholder).into(profileHolder.photo);
        }
        profileHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position goes into Constants as well as the intent, so the profile screen
                // can find the row in the shared list.
                Constants.selected_list_item_position = row;
                Intent intent = new Intent(context, ViewProfileActivity.class);
                intent.putExtra("selecteditem", row);
                intent.putExtra("from", from);
                context.startActivity(intent);
            }
        });
    }

    /**
     * For example ("25 yrs", null, " Hindu ", "") gives "25 yrs, Hindu": trimmed, blanks skipped,
     * no leading comma.
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    static class ProfileViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView matriId;
        final TextView details;

        ProfileViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.search_profile_photo);
            name = itemView.findViewById(R.id.search_profile_name);
            matriId = itemView.findViewById(R.id.search_profile_matriid);
            details = itemView.findViewById(R.id.search_profile_details);
        }
    }
}
