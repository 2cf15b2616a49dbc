/*
 * Feeds an ExpandableListView of chat members: each group is a HeaderInfo heading whose member
 * list supplies the child rows. The constructor snapshots the group list into originalList.
 * filterData rebuilds the live list from that snapshot, keeping only the members whose id or name
 * matches, then refreshes the view. An empty query restores the list given to getOriginalList, so
 * that method has to run before an empty query is filtered. Child rows show member details and a
 * round photo, open ChatScreen when tapped if the member is online and the network is up, and open
 * the member's profile when the photo is tapped.
 */
package com.brinora.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.community.matrimony.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.ChildDetailInfo;
import com.brinora.data.model.HeaderInfo;
import com.brinora.helpers.CircleTransform;
import com.brinora.ui.activities.ChatScreen;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.fragments.ChatMembersFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class MyListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The list the view actually shows; it is the caller's own object and filterData clears and
     * refills it in place.
     */
    private ArrayList<HeaderInfo> deptList = null;
    /**
     * Snapshot taken in the constructor that every non-empty query filters against.
     */
    private ArrayList<HeaderInfo> originalList = null;
    /**
     * Stays null until getOriginalList runs; the empty-query branch of filterData copies from it.
     */
    private ArrayList<HeaderInfo> originalDeptList = null;
    private ArrayList<ChildDetailInfo> childList = null;
    private ArrayList<ChildDetailInfo> newList = null;
    private TextView tvHeading = null;
    private LayoutInflater inflater = null;

    /**
     * Scratch reference reassigned on each getChildView call to the holder of the row being built.
     */
    private MembersListHolder memberListHolder = null;

    public MyListAdapter(Context context, ArrayList<HeaderInfo> deptList) {
        this.context = context;
        this.deptList = deptList;
        originalList = new ArrayList<>();
        // A separate copy, so clearing deptList during filtering does not empty the snapshot.
        originalList.addAll(deptList);
        inflater = LayoutInflater.from(context);
    }

    public void filterData(String query) {

        try {
            // Only the query is lowercased here; member ids and names are lowercased at comparison
            // time, so matching ignores case.
            query = query.toLowerCase();

        // If the constructor got an empty list, the snapshot is refilled from deptList before that
        // list is cleared, picking up items the caller added since.
        if (originalList.isEmpty())
            originalList.addAll(deptList);

        deptList.clear();

        if (query.isEmpty()) {

            deptList.addAll(originalDeptList);

            new StringBuilder().append("OriginalDeptList:").append(originalDeptList);

        } else {

            // Each group is rebuilt with only its matching members, and groups left with none are
            // dropped. For example, with query "ra", a group holding Ravi and Sam comes back
            // holding only Ravi, while a group holding only Sam disappears.
            for (HeaderInfo deptInfo : originalList) {

                childList = deptInfo.getMemberList();
                newList = new ArrayList<>();

                for (ChildDetailInfo memberName : childList) {

                    // A member matches when the query appears anywhere in its id or its user name,
                    // not only at the start.
                    if (memberName.getMatriid().toLowerCase().contains(query) || memberName.getUserName().toLowerCase().contains(query))
                        newList.add(memberName);
                }

                if (newList.size() > 0) {

                    // The new group keeps the original name and child count string, so a heading's
                    // count is not lowered to the number of matches.
                    HeaderInfo empList = new HeaderInfo(deptInfo.getName(), deptInfo.getchildCount(), newList);
                    deptList.add(empList);
                }
            }
        }

        notifyDataSetChanged();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deptList.get(groupPosition).getMemberList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Fetched before the view is reused, so both click listeners below refer to this row's
        // member.
        final ChildDetailInfo detailInfo = (ChildDetailInfo) getChild(groupPosition, childPosition);

        // A new row gets its views looked up once and stored as the tag; a recycled row reads that
        // holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_members_child_row, null);
            memberListHolder = new MembersListHolder();
            memberListHolder.layUserContent = convertView.findViewById(R.id.layUserContent);
            memberListHolder.tvNoMember = (TextView) convertView.findViewById(R.id.tvNoMember);
            memberListHolder.layChatNow = convertView.findViewById(R.id.layChatNow);
            memberListHolder.ivChatIcon = (ImageView) convertView.findViewById(R.id.ivChatIcon);
            memberListHolder.tvChatUserName = (TextView) convertView.findViewById(R.id.tvChatUserName);
            memberListHolder.tvChatProfileDesc = (TextView) convertView.findViewById(R.id.tvChatProfileDesc);
            memberListHolder.ivProfileImg = (ImageView) convertView.findViewById(R.id.ivProfileImg);

            memberListHolder.tvChatUserName.setTypeface(ChatMembersFragment.chatFont);
            memberListHolder.tvChatProfileDesc.setTypeface(ChatMembersFragment.chatFont);
            convertView.setTag(memberListHolder);
        } else {
            memberListHolder = (MembersListHolder) convertView.getTag();
        }

        // A group whose count string is "0" shows the no-member text with its chat area not
        // clickable; this branch leaves name, photo and listeners untouched.
        if (deptList.get(groupPosition).getchildCount().equals("0")) {
            memberListHolder.layUserContent.setVisibility(View.GONE);
            memberListHolder.tvNoMember.setVisibility(View.VISIBLE);
            memberListHolder.layChatNow.setClickable(false);
        } else {
            memberListHolder.layChatNow.setClickable(true);
            memberListHolder.layUserContent.setVisibility(View.VISIBLE);
            memberListHolder.tvNoMember.setVisibility(View.GONE);
            // Name line reads as "name (id)"; the description line reads as, for example, "27 yrs,
            // ft (cm)" followed by a new line with "state, country".
            memberListHolder.tvChatUserName.setText(detailInfo.getUserName().trim() + " (" + detailInfo.getMatriid() + ")");
            memberListHolder.tvChatProfileDesc.setText(detailInfo.getAge() + " yrs, " + detailInfo.getHeightFt() + " (" + detailInfo.getHeightCm() + ")\n" + detailInfo.getState() + ", " + detailInfo.getCountry());

            // Icon code "0" shows the phone icon, any other value the desktop icon.
            if (detailInfo.getChatIcon().equalsIgnoreCase("0"))
                memberListHolder.ivChatIcon.setImageResource(R.drawable.chat_phone);
            else
                memberListHolder.ivChatIcon.setImageResource(R.drawable.chat_desktop);

            // The only difference between the two Glide calls is the placeholder and error image:
            // female when USER_GENDER is "1", male otherwise.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                Glide.with(context)
                        .load(detailInfo.getPhotoThumbSmall())
                        .centerCrop()
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.add_photo_female)
                        .error(R.drawable.add_photo_female)
                        .into(memberListHolder.ivProfileImg);

            } else {
                Glide.with(context)
                        .load(detailInfo.getPhotoThumbSmall())
                        .centerCrop()
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.add_photo_male)
                        .error(R.drawable.add_photo_male)
                        .into(memberListHolder.ivProfileImg);
            }

            memberListHolder.layChatNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three outcomes: no network shows the network toast, an offline member
                    // (status not "1") shows a centred logout toast, and an online member opens
                    // ChatScreen.
                    if (CommonUtilities.getInstance().isNetAvailable(context)) {
                        if (detailInfo.getOnlineStatus().equalsIgnoreCase("1")) {
                            // The socket is only reconnected when it exists but is disconnected; a
                            // null socket skips this step.
                            if (null != Constants.mSocket && !Constants.mSocket.isConnected()) {
                                ChatScreen.getInstance().enableOnlineActivityTask();
                            }
                            // NEW_TASK is needed because context may not be an Activity. The
                            // extras pass the member's id, name, photo and paid status.
                            context.startActivity(new Intent(context, ChatScreen.class)
                                    .putExtra("OppMatriid", detailInfo.getMatriid())
                                    .putExtra("UserName", detailInfo.getUserName())
                                    .putExtra("UserImage", detailInfo.getPhotoThumbSmall())
                                    .putExtra("PaidStatus", detailInfo.getPaidStatus())
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            // Groups 0, 1 and 2 each log their own chat-now event; higher group
                            // positions open the chat without logging.
                            if (groupPosition == 0) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.Chat_Online_Members), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Prefered_Chat_Now), 1L);
                            } else if (groupPosition == 1) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.Chat_Online_Members), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Shortlisted_Chat_Now), 1L);
                            } else if (groupPosition == 2) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.Chat_Online_Members), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.Already_Contacted_Chat_Now), 1L);
                            }
                        } else {
                            CommonUtilities.getInstance().displayToastMessageCenter(context.getResources().getString(R.string.member_logout), context);
                        }
                    }
                    else {
                        CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                    }
                }
            });
            memberListHolder.ivProfileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (CommonUtilities.getInstance().isNetAvailable(context)) {
                            GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.Chat_Online_Members), context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_View_Profile), 1L);
                            // The id is sent uppercased, with "from" set to "searchbyid".
                            context.startActivity(new Intent(context, ViewProfileActivity.class)
                                    .putExtra("matriId", detailInfo.getMatriid().toUpperCase())
                                    .putExtra("from", "searchbyid"));
                        } else {
                            CommonUtilities.getInstance().displayToastMessage(context.getResources().getString(R.string.network_msg), context);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the members of the live, possibly filtered, group rather than its count string.
        return deptList.get(groupPosition).getMemberList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deptList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return deptList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HeaderInfo headerInfo = (HeaderInfo) getGroup(groupPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_group_heading, null);
        }
        // The heading view is looked up again on every call, since group rows store no holder.
        tvHeading = (TextView) convertView.findViewById(R.id.heading);
        tvHeading.setText(headerInfo.getName().trim());

        return convertView;
    }

    /**
     * Views of one child row, found once and stored as the row's tag.
     */
    public class MembersListHolder {
        private TextView tvChatUserName = null;
        private TextView tvChatProfileDesc = null;
        private TextView tvNoMember = null;
        private ImageView ivProfileImg = null;
        private ImageView ivChatIcon = null;
        private View layChatNow = null;
        private View layUserContent = null;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids even though group and child ids are positions, which change after
        // filterData rebuilds the list.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stores a copy of the full list; the empty-query branch of filterData restores this list
     * later, so it has to be called before an empty query is filtered.
     */
    public void getOriginalList(ArrayList<HeaderInfo> originalDeptList) {
        this.originalDeptList = new ArrayList<>();
        this.originalDeptList.addAll(originalDeptList);
    }

}
