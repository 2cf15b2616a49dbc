package com.brinora.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import retrofit2.Response;

public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {

    private View similarprofileview = null;
    private LayoutInflater minflate = null;
    private Context context = null;
    private String popup_image = "";
    private List<String> profileImages = null, underValidImages = null;
    private ViewPager viewPager;
    private ViewProfileModelNew vpModelNew;
    private ArrayList<String> listOfImages = null;
    private int selectedPosition = 0;
    private ArrayList<String> underValidationlistOfImages = null;
    private ProgressBar progressTotal = null;
    private CustomTextView moreabtme_title = null, moreabtme_edit = null, moreAboutMe = null,
            basicdetails_edit = null, religiousdetails_edit = null, professionalinfo_edit = null,
            location_edit = null, memberfamilyinfo_edit = null, aboutmyfamily_edit = null,
            habits_edit = null, memberlifestyle_edit = null, aboutmypartner_edit = null,
            partnerbasicdetail_edit = null, partnerreligious_edit = null,
            partnerprofessional_edit = null, partnerlocation_edit = null, partnerhabits_edit = null,
            aboutmyfamily = null, similarprofilename = null,
            similarageandstate = null, aboutmypartnerdescription = null,
            tvManagePhotoAdd = null, contactdetails_edit = null, prevprofile = null, nextprofile = null;
    private CustomTextView aboutmyfamily_title = null, aboutmypartner_title = null;
    private LinearLayout similarProfilePager = null, viewprofileblocked = null,
            vp_communication = null, vp_entire_profile_info = null, vp_self_comm = null;
    private RelativeLayout rlAssistedTag = null;
    private TextView shortlist = null, vp_phone = null, horoscope = null, error_desc_vp = null,
            sendpersonalmessage = null, tvAddHoroscope = null, tvViewHoroscope = null;
    private ImageView premiumtag_photoadded = null;
    private CustomTextView oppProfileName = null, oppProfileMatriId = null, photocount = null;
    private CustomTextView communicationtext = null, lastOnLine = null, tvViewParentContact = null;
    private CustomTextView tvProfileDesc = null, txt_more_conversation = null, txtAddCommHistory;
    private LinearLayout vp_comm_btn = null, vp_comm_btn_right = null;
    private ImageView profileimage = null, ivNoPhoto = null, imgActive = null;
    private TextView vp_comm_text = null, vp_comm_text_right = null, ignore_block_desc = null,
            tvReqAdd = null;
    private View photoaddedlayout = null, vp_comm_happened = null, vp_bottom_uppaid_offer = null,
            ignore_block = null, profileCompleteInfo = null, viewprofile_add_details = null;
    private CustomButton vp_Add_btnActivateResponse, btnContactDetUpgrade, btnReqAdd, tvReqHoroscope;
    private Toolbar toolbar;
    private CustomButton vp_vomm_btnActivateResponse;
    private CoordinatorLayout layViewProf;
    private LinearLayout moreaboutme_dynamic = null, basicdetails_dynamic = null,
            religiousinfo_dynamic = null, professionalinfo_dynamic = null,
            locationinfo_dynamic = null, memberfamilyinfo_dynamic = null,
            aboutmyfamilylayout_dynamic = null, habits_dynamic = null, memberlifestyle_dynamic = null,
            aboutmypartner_dynamic = null, partnerbasicdetail_dynamic = null,
            partnerreligious_dynamic = null, partnerprofessional_dynamic = null,
            partnerlocation_dynamic = null, partnerhabits_dynamic = null, similarmatcheslayout = null;
    private String fullimagepath1 = "", vp_interest_send = null;
    private String maskedOppMatriId = "", from;
    private static String CURRENTMSGID = "";
    private ImageView ivContentPopup;

    private void parseViewProfile(Response response) {
        try {
            photocount.setVisibility(View.VISIBLE);
            if (vpModelNew.RESPONSECODE.equalsIgnoreCase("200")) {
                setActionBarTittle();
                // The content popup icon is only decided for other members' profiles. For the
                // member's own id its visibility is left untouched here.
                if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                    String activityfrom = ((Activity) context).getIntent().getStringExtra("communicationFrom");
                    // The popup is hidden in any of these cases: the screen was opened from the
                    // inbox or sentbox, the current tab is blocked, ignored or shortlisted, the
                    // profile is already shortlisted, a search by id returned a blocked or ignored
                    // profile, or the source is DailyMatches. In every other case it is shown.
                    if (activityfrom != null && (activityfrom.equalsIgnoreCase("INBOX")||activityfrom.equalsIgnoreCase("SENTBOX")) || Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources().getString(R.string.blockedProfiles)) || Constants.selectedTabName.equalsIgnoreCase(getActivity().getResources().getString(R.string.ignoredProfiles)) ||
                            Constants.selectedTabName.equalsIgnoreCase(getResources().getString(R.string.shortlisted)) || vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("1") || (ViewProfileActivity.from.equalsIgnoreCase("searchbyid") && (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) || from.equalsIgnoreCase("DailyMatches")) {
                        ivContentPopup.setVisibility(View.GONE);
                    }else {
                        ivContentPopup.setVisibility(View.VISIBLE);
                    }

                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tag and assisted badge are only updated for paid profiles
                        // (PAID_STATUS "1"). For unpaid profiles they keep whatever state the
                        // layout gave them.
                        if (vpModelNew.MEMBERINFO.STATUS.PAID_STATUS.equalsIgnoreCase("1")) {
                            int tag_ImageRes;
                            // SPECIAL_PRIV picks the paid tag: "0" gold, "2" platinum, "5"
                            // diamond, "9" premium. Any other value gets the blank tag.
                            tag_ImageRes = (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("0")) ? R.drawable.vp_gold_tag : (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("2")) ? R.drawable.vp_platinum_tag : (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("5")) ? R.drawable.vp_diamond_tag : (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("9")) ? R.drawable.vp_premium_tag : R.drawable.tag_blank;
                            premiumtag_photoadded.setImageResource(tag_ImageRes);

                            // SPECIAL_PRIV "3", "4" or "10" shows the assisted tag. These codes
                            // are separate from the ones that choose a tag image above.
                            if (vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("4") || vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("3") || vpModelNew.MEMBERINFO.STATUS.SPECIAL_PRIV.equalsIgnoreCase("10")) {
                                rlAssistedTag.setVisibility(View.VISIBLE);
                            } else {
                                rlAssistedTag.setVisibility(View.GONE);
                            }
                        }
                        // This branch handles the member's own profile and the else branch handles
                        // someone else's. The visibility of the communication bars is set again to
                        // match at the end of the Runnable.
                        if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                            vp_imageurl = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH;
                            images_vp = vpModelNew.MEMBERPHOTOINFO.THUMBMEDIUM;
                            // HOROSCOPE_AVAILABLE "0" offers to add a horoscope, while "1" or "3"
                            // offers to view it. Any other value leaves both views as they were.
                            if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("0")) {
                                tvAddHoroscope.setVisibility(View.VISIBLE);
                                tvViewHoroscope.setVisibility(View.GONE);
                            } else if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3")) {
                                tvAddHoroscope.setVisibility(View.GONE);
                                tvViewHoroscope.setVisibility(View.VISIBLE);
                            }
                            // A HOROSCOPE_FEATURE of "0" hides both horoscope actions, whatever
                            // the availability. That is why this check comes after the
                            // availability check.
                            if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("0")) {
                                tvAddHoroscope.setVisibility(View.GONE);
                                tvViewHoroscope.setVisibility(View.GONE);
                            }

                            shortlist.setVisibility(View.GONE);
                            vp_self_comm.setVisibility(View.VISIBLE);
                            vp_communication.setVisibility(View.GONE);
                            oppProfileName.setVisibility(View.GONE);
                            if (!CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).trim().isEmpty() || CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)) != null) {
                                oppProfileName.setText(CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).trim());
                            }
                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID));
                            } else {
                                oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            }
                            // A total count of "0" hides the badge, but the text is still set on
                            // the next line.
                            if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                photocount.setVisibility(View.GONE);
                            }
                            photocount.setText(vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT);
                            // Photo URLs are built as PHOTOPATH + "/" + file name. For example,
                            // PHOTOPATH "p" and THUMBBIG "a.jpg, b.jpg" give "p/a.jpg" and
                            // "p/b.jpg". The split regex drops the spaces around the commas.
                            if (!images_vp.isEmpty() || !vpModelNew.MEMBERPHOTOINFO.PHOTOPATH.isEmpty()) {
                                try {
                                    images_popup = vpModelNew.MEMBERPHOTOINFO.THUMBSMALL;
                                    profileimage_popup = images_popup.split(",");
                                    popup_image = vp_imageurl + "/" + profileimage_popup[0].trim();
                                    profileImages = Arrays.asList(vpModelNew.MEMBERPHOTOINFO.THUMBBIG.split("\\s*,\\s*"));
                                    for (String items : profileImages) {
                                        listOfImages.add(vpModelNew.MEMBERPHOTOINFO.PHOTOPATH + "/" + items);

                                    }
                                } catch (NullPointerException e) {
                                    e.getMessage();
                                }
                            }
                            // Photos under validation are added to both listOfImages and
                            // underValidationlistOfImages. That lets the gallery show them, and
                            // lets the code below tell whether any are pending.
                            if (!vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450.isEmpty() || !vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.isEmpty()) {
                                try {
                                    underValidImages = Arrays.asList(vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.CROP450.split("\\s*,\\s*"));
                                    for (String items : underValidImages) {
                                        listOfImages.add(vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450 + "/" + items);
                                        underValidationlistOfImages.add(vpModelNew.MEMBERPHOTOINFO.UNDERVALIDATION.PHOTOPATH_450 + "/" + items);
                                    }
                                } catch (NullPointerException e) {
                                    e.getMessage();
                                }
                            }
                            // With no photos at all, the add-photo prompt replaces the profile
                            // image. Its artwork follows the viewer's gender code ("1" gets the
                            // male image).
                            if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                flNoPhoto.setVisibility(View.VISIBLE);
                                profileimage.setVisibility(View.GONE);
                                if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                    Glide.with(context).load(R.drawable.vp_add_photo_male).placeholder(R.drawable.vp_add_photo_male).error(R.drawable.vp_add_photo_male).into(ivNoPhoto);
                                } else {
                                    Glide.with(context).load(R.drawable.vp_add_photo_female).placeholder(R.drawable.vp_add_photo_female).error(R.drawable.vp_add_photo_female).into(ivNoPhoto);
                                }
                            }
                            // The approved medium thumbnail is only used when no photos are
                            // pending validation. Otherwise the first pending photo is shown, with
                            // no_image as its placeholder.
                            if (listOfImages.size() > 0 && underValidationlistOfImages.size() == 0) {
                                final String path = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH + "/" + images_vp.split(",")[0];
                                Glide.with(context).load(path).into(profileimage);

                            } else if (underValidationlistOfImages.size() > 0) {
                                Glide.with(context).load(underValidationlistOfImages.get(0)).placeholder(R.drawable.no_image).into(profileimage);
                            }
                        } else {
                            // Another member's header is only filled when the photo block itself
                            // returned "200". If it did not, the name, id, description and photos
                            // stay at their layout defaults.
                            if (vpModelNew.MEMBERPHOTOINFO.RESPONSECODE.equalsIgnoreCase("200")) {

                                tvProfileDesc = (CustomTextView) photoaddedlayout.findViewById(R.id.tvProfileDesc);
                                // ISMASK other than "0" shows the active marker and swaps the real
                                // id for the masked id. The same flag is used throughout to gate
                                // actions behind an activate-response button.
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    imgActive.setVisibility(View.VISIBLE);
                                } else {
                                    imgActive.setVisibility(View.GONE);
                                }
                                if (!CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).isEmpty() || CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)) != null) {
                                    oppProfileName.setText(CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME)).trim());
                                }
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MASKEDMATRIID));
                                } else {
                                    oppProfileMatriId.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                                }
                                // The description is built as "age, height, city, state". For
                                // example, "25, 5ft 4in, Chennai, Tamil Nadu". Any empty field
                                // still leaves its comma in place.
                                tvProfileDesc.setText(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.AGE) + ", " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.HEIGHT) + ", " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.RESIDENCE.RESIDING_CITY) + ", " + ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.RESIDENCE.RESIDING_STATE));
                                vp_imageurl = vpModelNew.MEMBERPHOTOINFO.PHOTOPATH;
                                images_vp = vpModelNew.MEMBERPHOTOINFO.THUMBMEDIUM;
                                images_popup = vpModelNew.MEMBERPHOTOINFO.THUMBSMALL;
                                // A thumbnail string without an image extension shows the
                                // gender-based add-photo drawable instead of loading a URL. For
                                // gender codes other than "1" and "2" the view is left unchanged.
                                if (images_vp.isEmpty() && images_vp == null || !CommonUtilities.getInstance().hasImageExtension(images_vp)) {
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        profileimage.setImageResource(R.drawable.add_photo_female);
                                    } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                        profileimage.setImageResource(R.drawable.add_photo_male);
                                    }
                                } else {
                                    // Only the first comma-separated entry of THUMBMEDIUM and
                                    // THUMBSMALL is used. For example, "x.jpg,y.jpg" gives
                                    // vp_imageurl + "/x.jpg".
                                    profileimage_vp = images_vp.split(",");
                                    finalimage = profileimage_vp[0].trim();
                                    fullimagepath = vp_imageurl + "/" + finalimage;
                                    profileimage_popup = images_popup.split(",");
                                    popup_image = vp_imageurl + "/" + profileimage_popup[0].trim();
                                    fullimagepath1 = fullimagepath;
                                    // The photo is only loaded when PHOTO_SET_STATUS is "1". The
                                    // listener only logs failures and returns false, so Glide
                                    // still shows the error avatar.
                                    if (vpModelNew.MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("1")) {
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            Glide.with(context).load(fullimagepath1).listener(new RequestListener<String, GlideDrawable>() {
                                                @Override
                                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                                    try {
                                                        ExceptionTrack.getInstance().TrackImageFailure(e, "ViewProfile", fullimagepath1);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).placeholder(R.drawable.vp_female_avatar).error(R.drawable.vp_female_avatar).into(profileimage);
                                        } else {
                                            Glide.with(context).load(fullimagepath1).listener(new RequestListener<String, GlideDrawable>() {
                                                @Override
                                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                                    try {
                                                        ExceptionTrack.getInstance().TrackImageFailure(e, "ViewProfile", fullimagepath1);
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                                    return false;
                                                }
                                            }).placeholder(R.drawable.vp_male_avatar).error(R.drawable.vp_male_avatar).into(profileimage);
                                        }
                                    }
                                    // A protected photo, or PHOTO_SET_STATUS "0", covers the image
                                    // with the no-photo frame. This can replace a load that was
                                    // just started above.
                                    if (vpModelNew.MEMBERINFO.STATUS.PROTECT_PHOTO_SET_STATUS.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.PHOTO_SET_STATUS.equalsIgnoreCase("0")) {
                                        flNoPhoto.setVisibility(View.VISIBLE);
                                        profileimage.setVisibility(View.GONE);
                                        int noPhotoRes = R.drawable.vp_female_avatar;
                                        // The female request-photo image is used when the viewer's
                                        // gender is "1" and the profile is not masked. A masked
                                        // profile keeps the female avatar. For other genders,
                                        // masked gives the male avatar and unmasked gives the male
                                        // request-photo image.
                                        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                noPhotoRes = R.drawable.vp_request_photo_female;
                                            }
                                        } else if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                            noPhotoRes = R.drawable.vp_male_avatar;
                                        } else {
                                            noPhotoRes = R.drawable.vp_request_photo_male;
                                        }
                                        Glide.with(context).load(noPhotoRes).placeholder(noPhotoRes).error(noPhotoRes).into(ivNoPhoto);
                                    }
                                }
                                if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") && vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("0")) {
                                    tvReqHoroscope.setVisibility(View.VISIBLE);
                                }
                                // The contact upgrade button depends on the session's paid status,
                                // not on the viewed profile's.
                                if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    btnContactDetUpgrade.setVisibility(View.VISIBLE);
                                } else {
                                    btnContactDetUpgrade.setVisibility(View.GONE);
                                }
                                if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                    photocount.setVisibility(View.GONE);
                                }
                                photocount.setText(vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT);
                                lastOnLine = (CustomTextView) photoaddedlayout.findViewById(R.id.lastonline);
                                tvViewParentContact = (CustomTextView) photoaddedlayout.findViewById(R.id.tvViewParentContact);

                                if (vpModelNew.MEMBERINFO.STATUS.PARENTCONTACT != null) {
                                    if (vpModelNew.MEMBERINFO.STATUS.PARENTCONTACT.equalsIgnoreCase("1")) {
                                        tvViewParentContact.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Tapping the parent-contact link reuses the phone action's click
                                // handling, so both paths behave the same.
                                tvViewParentContact.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        vp_phone.performClick();
                                    }
                                });
                                lastOnLine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Masked profiles send the chat tap to the payment page,
                                        // and unmasked ones open chat.
                                        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1")) {
                                            paymentPage();
                                        } else {
                                            gotoChatScreen(getResources().getString(R.string.category_View_Profile), getResources().getString(R.string.action_click),
                                                    getResources().getString(R.string.Chat_Now), false);
                                        }
                                    }
                                });
                                // While online, the label ends as " Chat Now" with a chat icon,
                                // because the second setText overwrites the first. Offline it
                                // reads "Last Online : <LAST_LOGIN> ago".
                                if (vpModelNew.MEMBERINFO.STATUS.ONLINEFLAG.contains("1")) {
                                    lastOnLine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chat, 0, 0, 0);
                                    lastOnLine.setText("" + vpModelNew.MEMBERINFO.STATUS.LAST_LOGIN);
                                    lastOnLine.setText(" Chat Now");
                                } else {
                                    lastOnLine.setText("Last Online : " + vpModelNew.MEMBERINFO.STATUS.LAST_LOGIN + " ago");
                                }
                            }
                        }
                        // This check is skipped when viewing one's own profile, so a block or
                        // ignore flag never hides one's own details.
                        if (!Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))
                                && (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2"))) {
                            if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1") || vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                                ignore_block.setVisibility(View.VISIBLE);
                                ivContentPopup.setVisibility(View.GONE);
                                if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("1")) {
                                    ignore_block_desc.setText("Remove from block list");
                                } else if (vpModelNew.MEMBERINFO.STATUS.BLOCKIGNORE.equalsIgnoreCase("2")) {
                                    ignore_block_desc.setText("Remove from ignore list");
                                }
                                vp_comm_happened.setVisibility(View.GONE);
                                vp_communication.setVisibility(View.GONE);
                                viewprofileblocked.setVisibility(View.GONE);
                                profileCompleteInfo.setVisibility(View.GONE);
                            }
                            // A blocked or ignored profile (BLOCKIGNORE "1" or "2") that is not
                            // the member's own profile stops here. None of the communication,
                            // detail sections, similar matches or the final visibility switch at
                            // the end of the Runnable are applied in that case.
                            return;
                        }
                        if (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_FEATURE.equalsIgnoreCase("1") && (vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("1") ||
                                vpModelNew.MEMBERINFO.STATUS.HOROSCOPE_AVAILABLE.equalsIgnoreCase("3"))) {
                            horoscope.setVisibility(View.VISIBLE);
                        } else {
                            horoscope.setVisibility(View.GONE);
                        }
                        if (vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("1")) {
                            shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlisted, 0, 0);
                            shortlist.setText("Shortlisted");
                        } else if (vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS.equalsIgnoreCase("0")) {
                            shortlist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vp_shortlist, 0, 0);
                        }
                        if (!Constants.isSelfProfile) {
                            // The unpaid offer banner is hidden for paid viewers, and for masked
                            // profiles that have no communication yet. Because && binds tighter
                            // than ||, the paid check stands alone.
                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && vpModelNew.LASTCONVERSATION.COMMUNICATIONCOUNT.equalsIgnoreCase("0") || !CommonUtilities.getInstance().isUserUnpaid()) {
                                vp_bottom_uppaid_offer.setVisibility(View.GONE);
                            } else {
                                vp_bottom_uppaid_offer.setVisibility(View.VISIBLE);
                            }
                        }
                        // LASTCONVERSATION code "621" means no conversation block to render, "200"
                        // renders the last communication, and "711" is treated as the self-profile
                        // photo state.
                        if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
                            if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                sendpersonalmessage.setVisibility(View.VISIBLE);
                            } else {
                                sendpersonalmessage.setVisibility(View.GONE);
                            }
                            showBottomEIBanner();
                            onViewprfoileScroll();
                        } else if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("200")) {
                            showBottomEIBanner();
                            onViewprfoileScroll();
                            vp_comm_happened.setVisibility(View.VISIBLE);
                            txt_more_conversation.setVisibility(View.VISIBLE);
                            txt_more_conversation.setText("+ More Conversations");
                            // MSGSENTREC separates received from sent items, MSG_TYPE "2" is an
                            // interest and "1" a message. STATUS "0" is pending, "1" accepted, "2"
                            // replied or more-info, and "3" declined, as the branch texts show.
                            if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC != null && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC.equalsIgnoreCase("MsgRec")) {
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_interest));
                                    vp_comm_text.setText("Accept");
                                    vp_comm_text_right.setText("Decline");
                                    // For masked profiles the accept and decline pair is replaced
                                    // by the activate-response button, so a response has to go
                                    // through activation first.
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn.setVisibility(View.VISIBLE);
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    }
                                    // Mark the shown message as read only once per message on the current page
                                    if (viewPager.getCurrentItem() == selectedPosition && !TextUtils.equals(CURRENTMSGID, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                        CURRENTMSGID = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                        unreadToReaddata();
                                    }
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_interest));
                                    vp_comm_text.setText("Accept");
                                    vp_comm_text_right.setText("Decline");
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0"))
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_accepted_paid));
                                    } else {
                                        // The inner paid test can only fail here because the outer
                                        // one already failed. The accepted text is therefore
                                        // always the unpaid variant.
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        } else {
                                            vp_interest_send = context.getResources().getString(R.string.rm_accepted);

                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                                            communicationtext.setText(Html.fromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }
                                    vp_comm_text.setText("Send Mail");
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    communicationtext.setText(context.getResources().getString(R.string.rm_moreinfo));
                                    vp_comm_text.setText("View & Reply ");
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_interest));
                                    } else {
                                        // Here "her" becomes "his" for viewers whose gender is not
                                        // "1". The decline strings use a possessive form.
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_interest).replace("her", "his"));
                                    }
                                    vp_comm_text.setText("Accept");
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_receive_msg));
                                    vp_comm_text.setText("View & Reply");
                                    vp_comm_text_right.setText("Decline");
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                        vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    }
                                    // The same once-per-message read guard as the interest branch
                                    // applies here for a received personal message. Without it,
                                    // every re-parse of the visible page would repeat the
                                    // unread-to-read request.
                                    if (viewPager.getCurrentItem() == selectedPosition && !TextUtils.equals(CURRENTMSGID, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID)) {
                                        CURRENTMSGID = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGID;
                                        unreadToReaddata();
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1")
                                        && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    communicationtext.setText(context.getResources().getString(R.string.rm_response_pending));
                                    vp_comm_text.setText("View & Reply");
                                    vp_comm_text_right.setText("Decline");
                                    if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.VISIBLE);
                                    } else {
                                        vp_comm_btn.setVisibility(View.VISIBLE);
                                        vp_comm_btn_right.setVisibility(View.VISIBLE);
                                    }
                                    txt_more_conversation.setVisibility(View.VISIBLE);
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        vp_interest_send = context.getResources().getString(R.string.rm_replied_paid);
                                        if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                            vp_interest_send = context.getResources().getString(R.string.rm_replied_paid).replace("her", "him");
                                        communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                        vp_comm_text.setText("Send new mail");
                                    } else {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        } else {
                                            vp_interest_send = context.getResources().getString(R.string.rm_replied);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.rm_replied).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_text.setText("View similar matches");
                                        }
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        vp_comm_text.setText("View & Reply ");
                                    } else if (CommonUtilities.getInstance().isUserUnpaid() && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_comm_text.setText("View & Reply");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                        vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                    }
                                    if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_message));
                                    } else {
                                        communicationtext.setText(context.getResources().getString(R.string.rm_declined_message).replace("her", "his"));
                                    }
                                }
                            }
                            else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC != null && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSGSENTREC.equalsIgnoreCase("MsgSent")) {
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0")) {
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    // twoDatesBetweenTime yields "lessthan24" or "greaterthan24".
                                    // Any other result changes neither the text nor the buttons in
                                    // the branches below.
                                    is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        showPayPromoEI(1);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            vp_comm_text.setText("Send Mail");
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            vp_comm_text.setText("Send Mail");
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_paid)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                            } else {
                                                vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                    is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                    vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                    if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        showPayPromoEI(1);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.sm_yetto_respond_after_24hrs).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_paid)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                        }
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_accepted_interest));
                                    } else {
                                        if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        } else {
                                            showPayPromoEI(2);
                                            vp_interest_send = context.getResources().getString(R.string.rm_accepted);
                                            if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                                vp_interest_send = context.getResources().getString(R.string.rm_accepted).replace("her", "him");
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                            communicationtext.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }
                                    vp_comm_text.setText("Send Mail");
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2")) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_moreinfo));
                                        vp_comm_text.setText("Send Mail");
                                    } else {
                                        communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_moreinfo)));
                                        vp_comm_text.setText("Upgrade now");
                                        vp_comm_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.payment_arrow_w, 0);
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("2") && (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("1") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.INT_READ_STATUS.equalsIgnoreCase("0")) && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    vp_comm_text.setText("Send Mail");
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {

                                    } else if (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        vp_comm_text.setText("View similar matches");
                                    }
                                    // The decline wording, including the reason code, is written
                                    // straight into communicationtext by the shared helper.
                                    CommonUtilities.getInstance().setDeclineReason(context, 1, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON, "interest", communicationtext);
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("0"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_read_message)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_read_message));
                                        vp_comm_text.setText("View similar matches");
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("1"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        is24hrs = CommonUtilities.getInstance().twoDatesBetweenTime(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DATE_SENT);
                                        if (is24hrs.equalsIgnoreCase("lessthan24")) {
                                            communicationtext.setText(Html.fromHtml(context.getResources().getString(R.string.sm_read_message)));
                                            vp_comm_text.setText("Send Mail");
                                        } else if (is24hrs.equalsIgnoreCase("greaterthan24")) {
                                            communicationtext.setText(CommonUtilities.getInstance().setFromHtml(context.getResources().getString(R.string.sm_yetto_respond_after_24hrs_paid)));
                                            vp_comm_text.setText("Send Mail");
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_services));
                                            vp_comm_text_right.setText("Send Reminder");
                                            vp_comm_text_right.setPadding(20, 20, 20, 20);
                                            vp_comm_text_right.setTextColor(ContextCompat.getColor(context, R.color.white));
                                            if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                                vp_comm_btn_right.setVisibility(View.GONE);
                                            } else {
                                                vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply);
                                        if (Constants.USER_GENDER.equalsIgnoreCase("2"))
                                            vp_interest_send = context.getResources().getString(R.string.sm_yetto_reply).replace("her", "him");
                                        communicationtext.setText(CommonUtilities.getInstance().setFromHtml(vp_interest_send));
                                        vp_comm_text.setText("View similar matches");
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("2"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_replied));
                                        vp_comm_text.setText("Send new mail");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        communicationtext.setText(context.getResources().getString(R.string.sm_replied));
                                        vp_comm_text.setText("View similar matches");
                                    }
                                } else if ((vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_TYPE.equalsIgnoreCase("1") && vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.STATUS.equalsIgnoreCase("3"))) {
                                    if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                        CommonUtilities.getInstance().setDeclineReason(context, 1, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON, "message", communicationtext);
                                        vp_comm_text.setText("Send Mail");
                                    } else if (Constants.SESSPAIDSTATUS.equalsIgnoreCase("1")) {
                                    } else {
                                        CommonUtilities.getInstance().setDeclineReason(context, 1, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.DECLINE_REASON, "message", communicationtext);
                                        vp_comm_text.setText("View similar matches");
                                    }
                                }
                            } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID != null && !vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQUESTID.equalsIgnoreCase("")) {
                                vp_comm_happened.setVisibility(View.GONE);
                                vp_communication.setVisibility(View.GONE);
                                viewprofileblocked.setVisibility(View.GONE);
                                viewprofile_add_details.setVisibility(View.VISIBLE);
                                txtAddCommHistory.setVisibility(View.VISIBLE);
                                txtAddCommHistory.setText("+ More Conversations");
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    vp_Add_btnActivateResponse.setVisibility(View.VISIBLE);
                                } else {
                                    vp_Add_btnActivateResponse.setVisibility(View.GONE);
                                }
                                // Pronouns follow the viewer's gender: "1" refers to the other
                                // member as She/her, and anything else as He/his.
                                String subjectHe = Constants.USER_GENDER.equalsIgnoreCase("1") ? "She" : "He";
                                String possessive = Constants.USER_GENDER.equalsIgnoreCase("1") ? "her" : "his";
                                if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC.equalsIgnoreCase("ReqSent")) {
                                    // MSG_DET "2", "4" or "6" are view-type requests, shown as
                                    // communication text. Other codes are add-details requests,
                                    // shown in tvReqAdd.
                                    if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        viewprofile_add_details.setVisibility(View.GONE);
                                        reqSent_content = "You have requested to view " + possessive + " " + CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET) + ".";
                                        communicationtext.setText(reqSent_content);
                                    } else {
                                        reqSent_content = "You have requested to add " + possessive + " " + (CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)) + ".";
                                        tvReqAdd.setText(reqSent_content);
                                    }
                                    // The request code is stored as the tag so later click
                                    // handling can tell which detail was requested.
                                    tvReqAdd.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                    btnReqAdd.setVisibility(View.GONE);
                                } else if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.REQSENTREC.equalsIgnoreCase("ReqRec")) {
                                    if (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("2") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("4") || vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.equalsIgnoreCase("6")) {
                                        vp_comm_happened.setVisibility(View.VISIBLE);
                                        viewprofile_add_details.setVisibility(View.GONE);
                                        vp_comm_text.setText("Grant");
                                        vp_comm_text_right.setText("Decline ");
                                        String requestText = subjectHe + " has requested you to view your " + (CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)) + ".";
                                        communicationtext.setText(requestText);
                                        txt_more_conversation.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                        btnReqAdd.setVisibility(View.GONE);
                                        if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                            vp_comm_btn.setVisibility(View.GONE);
                                            vp_comm_btn_right.setVisibility(View.GONE);
                                            vp_vomm_btnActivateResponse.setVisibility(View.VISIBLE);
                                        } else {
                                            vp_comm_btn.setVisibility(View.VISIBLE);
                                            vp_comm_btn_right.setVisibility(View.VISIBLE);
                                            vp_vomm_btnActivateResponse.setVisibility(View.GONE);
                                        }
                                    } else {
                                        txtAddCommHistory.setVisibility(View.VISIBLE);
                                        vp_Add_btnActivateResponse.setVisibility(View.GONE);
                                        reqSent_content = subjectHe + " requested you to add " + (CommonServiceCodes.getInstance().getRequestName(context, vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET)) + " details";
                                        tvReqAdd.setText(reqSent_content);
                                        tvReqAdd.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                        vp_comm_btn.setVisibility(View.GONE);
                                        vp_comm_btn_right.setVisibility(View.GONE);
                                        // Only received add-details requests show btnReqAdd. Sent
                                        // requests hide it.
                                        btnReqAdd.setVisibility(View.VISIBLE);
                                        vp_comm_happened.setVisibility(View.GONE);
                                        viewprofile_add_details.setVisibility(View.VISIBLE);
                                        tvReqAdd.setTag(vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET);
                                    }
                                }
                            } else {
                                vp_comm_happened.setVisibility(View.GONE);
                                vp_communication.setVisibility(View.GONE);
                                viewprofileblocked.setVisibility(View.GONE);
                            }
                        } else if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("711")) {
                            if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("0")) {
                                tvManagePhotoAdd.setVisibility(View.VISIBLE);
                                photocount.setVisibility(View.GONE);
                            } else {
                                // Ten photos hides the add-photo action, while fewer shows it
                                // along with the count.
                                if (vpModelNew.MEMBERPHOTOINFO.TOTALCOUNT.equalsIgnoreCase("10"))
                                    tvManagePhotoAdd.setVisibility(View.GONE);
                                else
                                    tvManagePhotoAdd.setVisibility(View.VISIBLE);
                                photocount.setVisibility(View.VISIBLE);
                            }
                        }
                        if (((ViewProfileModelNew.fetchValue((vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF)) != null) && (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF) == null)) || (Constants.isSelfProfile)) {
                            moreaboutme_dynamic.setVisibility(View.VISIBLE);
                            moreabtme_edit.setVisibility(View.VISIBLE);
                            if (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF) == null) {
                                moreabtme_title.setText("A few lines about myself");
                                moreAboutMe.setText("");
                            }else {
                                setAboutMySelf();
                            }

                        } else if ((vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF != null) && (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF) != null) & !ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF).isEmpty()) {
                            moreaboutme_dynamic.setVisibility(View.VISIBLE);
                            moreabtme_edit.setVisibility(View.GONE);
                            setAboutMySelf();
                        }

                        if (((vpModelNew.MEMBERINFO.BASICDETAILS != null) && (vpModelNew.MEMBERINFO.BASICDETAILS == null)) || (Constants.isSelfProfile)) {
                            basicdetails_dynamic.setVisibility(View.VISIBLE);
                            basicdetails_edit.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.BASICDETAILS != null)
                                setBasicDetails();
                        } else {
                            if (vpModelNew.MEMBERINFO.BASICDETAILS != null) {
                                basicdetails_edit.setVisibility(View.GONE);
                                setBasicDetails();
                            }
                        }

                        if (((vpModelNew.MEMBERINFO.CONTACTDETAILS != null) && (vpModelNew.MEMBERINFO.CONTACTDETAILS == null) ||
                                (Constants.isSelfProfile))) {
                            llcontactinfo.setVisibility(View.GONE);
                        } else {
                            if (vpModelNew.MEMBERINFO.CONTACTDETAILS != null) {
                                contactdetails_edit.setVisibility(View.GONE);
                                setContactInfo();
                            }
                        }

                        if (((vpModelNew.MEMBERINFO.RELIGIOUSINFO != null) && (vpModelNew.MEMBERINFO.RELIGIOUSINFO == null)) || (Constants.isSelfProfile)) {
                            religiousdetails_edit.setVisibility(View.VISIBLE);
                            religiousinfo_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.RELIGIOUSINFO != null)
                                setReligiousInfo();
                        } else {
                            if (vpModelNew.MEMBERINFO.RELIGIOUSINFO != null) {
                                religiousdetails_edit.setVisibility(View.GONE);
                                setReligiousInfo();
                            }
                        }

                        if (((vpModelNew.MEMBERINFO.PROFESSIONALINFO != null) && (vpModelNew.MEMBERINFO.PROFESSIONALINFO == null)) || (Constants.isSelfProfile)) {
                            professionalinfo_edit.setVisibility(View.VISIBLE);
                            professionalinfo_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.PROFESSIONALINFO != null) {
                                setProfessionalInfo();
                                // The country key is saved globally only when viewing one's own
                                // profile, for later editing screens.
                                Constants.regCountryKey = ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.RESIDENCE.COUNTRYID);
                            }
                        } else {
                            if (vpModelNew.MEMBERINFO.PROFESSIONALINFO != null)
                                setProfessionalInfo();
                        }

                        if (((vpModelNew.MEMBERINFO.RESIDENCE != null) && (vpModelNew.MEMBERINFO.RESIDENCE == null)) || (Constants.isSelfProfile)) {
                            location_edit.setVisibility(View.VISIBLE);
                            locationinfo_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.RESIDENCE != null)
                                setLocation();
                        } else {
                            if (vpModelNew.MEMBERINFO.RESIDENCE != null)
                                setLocation();
                        }
                        // An absent family block still shows an empty editable section on one's
                        // own profile. For other members it stays hidden.
                        if (vpModelNew.MEMBERFAMILYINFO == null && Constants.isSelfProfile) {
                            memberfamilyinfo_edit.setVisibility(View.VISIBLE);
                            memberfamilyinfo_dynamic.setVisibility(View.VISIBLE);
                        } else if (vpModelNew.MEMBERFAMILYINFO != null) {
                            if (((vpModelNew.MEMBERFAMILYINFO != null) && (vpModelNew.MEMBERFAMILYINFO == null)) || (Constants.isSelfProfile)) {
                                memberfamilyinfo_edit.setVisibility(View.VISIBLE);
                                memberfamilyinfo_dynamic.setVisibility(View.VISIBLE);
                                if (vpModelNew.MEMBERFAMILYINFO != null)
                                    setMemberFamilyInfo();
                            } else {
                                if (vpModelNew.MEMBERFAMILYINFO != null)
                                    setMemberFamilyInfo();
                            }
                        }

                        // This reads MEMBERFAMILYINFO.ABOUT_FAMILY directly, so an absent family
                        // block throws here. The outer catch then skips the rest of this Runnable.
                        if (((vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null) && (vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY == null)) || (Constants.isSelfProfile)) {
                            aboutmyfamily_edit.setVisibility(View.VISIBLE);
                            aboutmyfamilylayout_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null)
                                aboutmyfamily.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");


                        } else {
                            if (vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null && !vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY.isEmpty() && vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY != null) {
                                aboutmyfamily_edit.setVisibility(View.GONE);
                                aboutmyfamilylayout_dynamic.setVisibility(View.VISIBLE);
                                // The lock icon appears for masked profiles, and for paid-status
                                // "2" viewers of unmasked ones. A weight of 0 keeps the title only
                                // as wide as its text, so the lock sits beside it.
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")) {
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    params.weight = 0;
                                    aboutmyfamily_title.setLayoutParams(params);
                                    aboutmyfamily_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                                    // ISMASKIMAGE "1" clips the family text to two lines and blurs
                                    // it, so the content stays unreadable until unlocked.
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASKIMAGE.equalsIgnoreCase("1")) {
                                        aboutmyfamily.setEllipsize(TextUtils.TruncateAt.END);
                                        aboutmyfamily.setMaxLines(2);
                                        aboutmyfamily.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");
                                        CommonUtilities.getInstance().blurEffect(4f, aboutmyfamily);
                                    } else {
                                        aboutmyfamily.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");
                                    }
                                } else {
                                    aboutmyfamily_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                    aboutmyfamily.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERFAMILYINFO.ABOUT_FAMILY)).toString()) + "");
                                }

                            }
                        }
                        if (((vpModelNew.MEMBERINFO.HABITS != null) && (vpModelNew.MEMBERINFO.HABITS == null)) || (Constants.isSelfProfile)) {
                            habits_edit.setVisibility(View.VISIBLE);
                            habits_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERINFO.HABITS != null)
                                setHabits();
                        } else {
                            if (vpModelNew.MEMBERINFO.HABITS != null) {
                                habits_edit.setVisibility(View.GONE);
                                setHabits();
                            }
                        }

                        if (((vpModelNew.MEMBERLIFESTYLEINFO != null) && (vpModelNew.MEMBERLIFESTYLEINFO == null)) || (Constants.isSelfProfile)) {
                            memberlifestyle_edit.setVisibility(View.VISIBLE);
                            memberlifestyle_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERLIFESTYLEINFO != null)
                                setLifeStyle();
                        } else {
                            if (vpModelNew.MEMBERLIFESTYLEINFO != null) {
                                memberlifestyle_edit.setVisibility(View.GONE);
                                setLifeStyle();
                            }
                        }

                        if (vpModelNew.MEMBERINFO.BASICINFORMATION.ABOUT_MYSELF != null && Constants.isSelfProfile) {
                            aboutmypartner_edit.setVisibility(View.VISIBLE);
                            aboutmypartner_dynamic.setVisibility(View.VISIBLE);
                            if (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION) != null) {
                                aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                            }
                        } else if (ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION) != null && !ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION).isEmpty()) {
                            aboutmypartner_dynamic.setVisibility(View.VISIBLE);
                            aboutmypartner_edit.setVisibility(View.GONE);
                            // The partner description is shown in full for unmasked profiles.
                            // Otherwise it gets the lock, and unless ISMASKIMAGE is "0", the same
                            // two-line blur.
                            if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || Constants.isSelfProfile) {
                                aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                params.weight = 0;
                                aboutmypartner_title.setLayoutParams(params);
                                aboutmypartner_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                                if (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASKIMAGE.equalsIgnoreCase("0")) {
                                    aboutmypartnerdescription.setEllipsize(TextUtils.TruncateAt.END);
                                    aboutmypartnerdescription.setMaxLines(2);
                                    aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                                    CommonUtilities.getInstance().blurEffect(4f, aboutmypartnerdescription);
                                } else {
                                    aboutmypartnerdescription.setText(Html.fromHtml(Html.fromHtml(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERPARTNERINFO.BASICINFOMATION.PARTNER_DESCRIPTION)).toString()));
                                }
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerbasicdetail_edit.setVisibility(View.VISIBLE);
                            partnerbasicdetail_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.BASICDETAILS != null)
                                setPartnerBasicDetails();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.BASICDETAILS != null) {
                                partnerbasicdetail_edit.setVisibility(View.GONE);
                                setPartnerBasicDetails();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerreligious_edit.setVisibility(View.VISIBLE);
                            partnerreligious_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.RELIGIOUSINFO != null)
                                setPartnerReligiousInfo();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.RELIGIOUSINFO != null) {
                                partnerreligious_edit.setVisibility(View.GONE);
                                setPartnerReligiousInfo();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerprofessional_edit.setVisibility(View.VISIBLE);
                            partnerprofessional_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.PROFESSIONALINFO != null)
                                setPartnerProfessionalInfo();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.PROFESSIONALINFO != null) {
                                partnerprofessional_edit.setVisibility(View.GONE);
                                setPartnerProfessionalInfo();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerlocation_edit.setVisibility(View.VISIBLE);
                            partnerlocation_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.RESIDENCE != null)
                                setPartnerLocationInfo();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.RESIDENCE != null) {
                                partnerlocation_edit.setVisibility(View.GONE);
                                setPartnerLocationInfo();
                            }
                        }

                        if (Constants.isSelfProfile) {
                            partnerhabits_edit.setVisibility(View.VISIBLE);
                            partnerhabits_dynamic.setVisibility(View.VISIBLE);
                            if (vpModelNew.MEMBERPARTNERINFO.HABITS != null)
                                setPartnerHabits();
                        } else {
                            if (vpModelNew.MEMBERPARTNERINFO.HABITS != null) {
                                partnerhabits_edit.setVisibility(View.GONE);
                                setPartnerHabits();
                            }
                        }


                        try {
                            if (vpModelNew.SIMILARMATCHES.SIMILARPROFILES != null && vpModelNew.SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                                for (int index = 0; index < vpModelNew.SIMILARMATCHES.SIMILARPROFILES.size(); index++) {
                                    try {
                                        // The inflater is created once and reused for every
                                        // similar-match card.
                                        if (minflate == null) {
                                            minflate = LayoutInflater.from(context);
                                        }
                                        similarprofileview = minflate.inflate(R.layout.similarmatches, similarProfilePager, false);
                                        // Each card's view id is its list index, which keeps cards
                                        // distinct within the pager layout.
                                        similarprofileview.setId(index);
                                        similarProfilePager.addView(similarprofileview);
                                        similarprofilename = (CustomTextView) similarprofileview.findViewById(R.id.similarprofilename);
                                        ImageView similarmatchphoto = (ImageView) similarprofileview.findViewById(R.id.similarmatchesphoto);
                                        ImageView imgSimilarMatchActivateLock = (ImageView) similarprofileview.findViewById(R.id.imgSimilarMatchActivateLock);
                                        imgSimilarMatchActivateLock.setVisibility(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).ISMASK.equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
                                        // A photo without an image extension shows the gender
                                        // placeholder. Glide is only asked to load names that pass
                                        // the check.
                                        if (vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO.isEmpty() && vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO == null || !CommonUtilities.getInstance().hasImageExtension(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO)) {
                                            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                                                similarmatchphoto.setImageResource(R.drawable.add_photo_female);
                                            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                                                similarmatchphoto.setImageResource(R.drawable.add_photo_male);
                                            }
                                        } else {
                                            Glide.with(context).load(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO).centerCrop().placeholder(Constants.USER_GENDER.equalsIgnoreCase("1") ? R.drawable.add_photo_female : R.drawable.add_photo_male).into(similarmatchphoto);

                                        }
                                        // The first letter of the name is capitalised. Names
                                        // longer than 10 characters are cut to 11 and given "...",
                                        // so "Christopherson" becomes "Christophers...". An empty
                                        // name throws, and that card is skipped by the inner
                                        // catch.
                                        String similarProfileName = Character.toUpperCase(vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NAME.charAt(0)) + vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NAME.substring(1);
                                        if (similarProfileName.length() > 10) {
                                            similarProfileName = similarProfileName.substring(0, 11) + "...";
                                        }
                                        similarprofilename.setText(similarProfileName);
                                        similarageandstate = (CustomTextView) similarprofileview.findViewById(R.id.ageandstate);
                                        String ageState = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).AGE + ", " + vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).STATE;
                                        // Age and state longer than 12 characters is cut to 12
                                        // plus "...". For example, "28, Maharashtra" becomes "28,
                                        // Maharash...".
                                        if (ageState.length() > 12) {
                                            ageState = ageState.substring(0, 12) + "...";
                                        }
                                        similarageandstate.setText(ageState);
                                        final String similarprofilematriid = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).MATRIID;
                                        final String similarprofilename = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NAME;
                                        final String similarphoto = vpModelNew.SIMILARMATCHES.SIMILARPROFILES.get(index).NORMAL_PHOTO;
                                        selectedSimilarProfile(similarprofilematriid, similarprofilename, similarphoto, similarprofileview);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (vpModelNew.SIMILARMATCHES.SIMILARPROFILES != null && vpModelNew.SIMILARMATCHES.SIMILARPROFILES.size() > 0) {
                                similarmatcheslayout.setVisibility(View.VISIBLE);
                            }
                            if (ViewProfileActivity.from.equalsIgnoreCase("DailyMatches")) {
                                similarmatcheslayout.setVisibility(View.GONE);
                            }
                        }
                        layViewProf.setVisibility(View.VISIBLE);
                        // The final switch between the self and other communication bars overrides
                        // the visibility set earlier in this Runnable.
                        if (Constants.MATRIID.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
                            vp_communication.setVisibility(View.GONE);
                            vp_self_comm.setVisibility(View.VISIBLE);
                        } else {
                            vp_communication.setVisibility(View.VISIBLE);
                            vp_self_comm.setVisibility(View.GONE);
                        }
                        viewprofileblocked.setVisibility(View.GONE);
                        vp_entire_profile_info.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // Server error codes map to specific messages. Unknown codes show the common error
                // with the code in brackets, for example "... [603]".
                if (vpModelNew.RESPONSECODE.equalsIgnoreCase("651")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_blocked_profile_651));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("652")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_ignored_profile_652));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("500")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_not_authorized_profile_500));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("618")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_incorrect_id_618));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("616")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_hidden_profile_616));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("619")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_suspended_profile_619));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("615")) {
                    // Code 615 builds its message from the masked id held by the fragment, not
                    // from a string resource.
                    error_desc_vp.setText("The profile " + maskedOppMatriId + " is deleted or currently unavailable.");
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("620")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_divorcee_unmarried_620));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("617")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_hidden_profile_617));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("614")) {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_mobile_not_verified_614));
                } else if (vpModelNew.RESPONSECODE.equalsIgnoreCase("626")) {
                    // Code 626 re-validates the stored login. If it is valid, this screen closes
                    // and the home screen opens.
                    error_desc_vp.setText(context.getResources().getString(R.string.common_error_msg));
                    String profileId = CommonUtilities.getInstance().loginIntoApp(getActivity());
                    if (profileId != null) {
                        boolean flag = CommonUtilities.getInstance().checkLoginIsValidOrNot(profileId, getActivity());
                        if (flag) {
                            getActivity().finish();
                            startActivity(new Intent(context, HomeScreenActivity.class));
                        }
                    }
                } else {
                    error_desc_vp.setText(context.getResources().getString(R.string.vp_commom_error_600) + " [" + vpModelNew.RESPONSECODE + "]");
                }
                // On any error only the blocked panel stays visible, and the toolbar gets the
                // primary colour because the header image area is hidden.
                viewprofileblocked.setVisibility(View.VISIBLE);
                photoaddedlayout.setVisibility(View.GONE);
                viewProfileScrollView.setVisibility(View.GONE);
                toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
                ExceptionTrack.getInstance().TrackFailureStatus("6", response);
            }
            // These steps run right after the UI Runnable is posted, not after it has finished.
            progressTotal.setVisibility(View.GONE);
            profileimage.setClickable(true);
            if (fabAction != null) {
                if (fabAction.equalsIgnoreCase("partner_pref") || fabAction.equalsIgnoreCase("pp")) {
                    // The 500 ms delay gives the posted layout work time to finish before
                    // scrolling to the partner preference section.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pointPPSection();
                        }
                    }, 500);
                }
            }
            // The rate popup is handled by the shared helper, using the view-profile counter key
            // with threshold "10" and a 3000 ms delay.
            CommonUtilities.getInstance().showRatePopup(context, "RATE_VIEWPROFILE_COUNT", "10", 3000L);
            doMailerOperation();
            Handler h1 = new Handler();
            h1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Scrolling by one pixel after 100 ms triggers the scroll view's listener once
                    // the content is laid out.
                    viewProfileScrollView.scrollTo(0, 1);
                }
            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            // The progress bar is hidden again here because an exception may have skipped the
            // earlier hide. The page-load timer only stops while the fragment is attached, since
            // getString needs it.
            progressTotal.setVisibility(View.GONE);
            if (isAdded())
                TimeElapseUtils.getInstance(context).trackStop(getString(R.string.name_page_load));
        }

        // The previous and next controls are re-enabled after every parse, whether it succeeded or
        // failed.
        prevprofile.setClickable(true);
        if (nextprofile != null)
            nextprofile.setClickable(true);
    }
}
