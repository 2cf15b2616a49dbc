package com.brinora.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.PaymentOffersActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.ColorHelper;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ViewProfileFragment extends BaseFragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener, ApiRequestListener, photoActionClick {
    /**
     * This is static, so the last requested label is shared across every instance of this
     * fragment.
     */
    private static String RequestName = "";
    private int intPreActiveDesTag = 1;
    private ViewProfileModelNew vpModelNew;
    private Context context = null;
    private TextView label;
    private CustomTextView description, txt_Professional_Req = null, txt_Family_Req = null, memberfamilyinfo_title = null, professionalinfo_title = null;
    private Typeface robotoLight;
    private View view = null;
    private String viewprofile_key = "", viewprofile_value = "";

    private void constructviewprofilelayout(LinkedHashMap PhotoInfoList, TableLayout lytPhotoInfo, LinearLayout lytMalePhotomain) {
        // The font is loaded from assets on each call and shared by every row built in this pass.
        robotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf");
        Iterator it = PhotoInfoList.keySet().iterator();
        while (it.hasNext()) {
            // The try covers a single entry, so a bad cast or missing field drops only that row
            // and the loop continues.
            try {
                String key = (String) it.next();
                // Each entry is itself a map. "1" holds the label, "2" holds the value, and "4"
                // holds the request id used in tags. A null entry yields empty strings, and the
                // row is skipped at line 120.
                viewprofile_key = PhotoInfoList.get(key) == null ? "" : (String) ((LinkedHashMap) PhotoInfoList.get(key)).get("1");
                viewprofile_value = PhotoInfoList.get(key) == null ? "" : (String) ((LinkedHashMap) PhotoInfoList.get(key)).get("2");

                // Net worth is shown only for community ids "74" and "76"; for any other id the
                // row is blanked.
                if (key.equalsIgnoreCase("NETWORTH") && !Constants.COMMUNITYID.equalsIgnoreCase("74") && !Constants.COMMUNITYID.equalsIgnoreCase("76")) {
                    viewprofile_key = "";
                    viewprofile_value = "";
                }
                // The "About Family" entry under ABOUT_FAMILY is dropped rather than shown as a
                // row.
                if (key.equalsIgnoreCase("ABOUT_FAMILY")) {
                    if (viewprofile_key.equalsIgnoreCase("About Family")) {
                        viewprofile_key = "";
                        viewprofile_value = "";
                    }
                }

                /**
                 * Family section request button
                 *
                 */
                if (vpModelNew.REQUESTFLAG.equalsIgnoreCase("1") && viewprofile_value.equalsIgnoreCase("0") && viewprofile_key.equalsIgnoreCase("Member Family Info") && !Constants.isSelfProfile) {
                    txt_Family_Req.setVisibility(View.VISIBLE);
                    // This test reduces to ISMASK == "0" and SESSPAIDSTATUS != "2"; only then is
                    // the button shown without a lock. Every other combination adds the close_lock
                    // icon on the right. The same rule recurs in the professional, row and click
                    // branches, so keep all copies in step.
                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                        txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                    }
                    txt_Family_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4") + "," + viewprofile_key);
                    // The narrow weight of 0.1 leaves room beside the title for the request
                    // button.
                    memberfamilyinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    // Blanking key and value stops the row builder at line 120 from also adding
                    // this entry as a text row.
                    viewprofile_key = "";
                    viewprofile_value = "";
                } else if (viewprofile_value.equalsIgnoreCase("1") && viewprofile_key.equalsIgnoreCase("Member Family Info") && !Constants.isSelfProfile) {
                    txt_Family_Req.setVisibility(View.VISIBLE);
                    txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt_Family_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4"));
                    txt_Family_Req.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    txt_Family_Req.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                    txt_Family_Req.setTextColor(ColorHelper.getColor(context, R.color.green_1));
                    memberfamilyinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    viewprofile_key = "";
                    viewprofile_value = "";
                }
                /**
                 * Professional Info Sections Displays
                 *
                 */
                if (vpModelNew.REQUESTFLAG.equalsIgnoreCase("1") && viewprofile_value.equalsIgnoreCase("0") && viewprofile_key.equalsIgnoreCase("Professional Info") && !Constants.isSelfProfile) {
                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                        txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_lock, 0);
                    }
                    txt_Professional_Req.setVisibility(View.VISIBLE);
                    txt_Professional_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4") + "," + viewprofile_key);
                    professionalinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    viewprofile_key = "";
                    viewprofile_value = "";

                } else if (viewprofile_value.equalsIgnoreCase("1") && viewprofile_key.equalsIgnoreCase("Professional Info") && !Constants.isSelfProfile) {
                    txt_Professional_Req.setVisibility(View.VISIBLE);
                    txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    txt_Professional_Req.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4"));
                    txt_Professional_Req.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                    txt_Professional_Req.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                    txt_Professional_Req.setTextColor(ColorHelper.getColor(context, R.color.green_1));
                    professionalinfo_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f));
                    viewprofile_key = "";
                    viewprofile_value = "";
                }
                /**
                 * Without the request flag, unrequested fields are hidden
                 *
                 */
                if (vpModelNew.REQUESTFLAG.equalsIgnoreCase("0") && viewprofile_value.equalsIgnoreCase("0")) {
                    viewprofile_key = "";
                    viewprofile_value = "";
                }

                // The value can be null here because the finally block sets it to null. A label of
                // "0" is also treated as empty.
                if (viewprofile_value != null && !viewprofile_value.isEmpty() && viewprofile_key != null && !viewprofile_key.isEmpty() && !viewprofile_key.equalsIgnoreCase("0")) {
                    label = new TextView(context);

                    description = new CustomTextView(context);
                    TextView comma = new TextView(context);
                    LinearLayout row = new LinearLayout(context);
                    row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setPadding(3, 3, 3, 3);
                    label.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    description.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
                    lytMalePhotomain.setVisibility(View.VISIBLE);
                    label.setText(viewprofile_key);
                    comma.setText(" : ");
                    description.setTag(key);
                    description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml(viewprofile_value).toString()));

                    label.setTextColor(ColorHelper.getColor(context, R.color.black));
                    comma.setTextColor(ColorHelper.getColor(context, R.color.black));
                    description.setTextColor(ColorHelper.getColor(context, R.color.black));

                    // size() > 2 ensures the entry carries more than label and value before the
                    // "4" id is read for the tag.
                    if (viewprofile_value.equalsIgnoreCase("0") && ((LinkedHashMap) PhotoInfoList.get(key)).size() > 2 && !Constants.isSelfProfile) {
                        description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request").toString()));

                        if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                            description.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            // Append a lock icon after the text
                            ImageSpan image = new ImageSpan(context, R.drawable.ic_gray_lock_small, ImageSpan.ALIGN_BASELINE);
                            // A space and U+2008 are appended so the last character can be swapped
                            // for the lock image. For "Request" that gives 9 chars, and the span
                            // covers index 8 to 9.
                            SpannableString span = new SpannableString(description.getText().toString().concat(" \u2008"));
                            span.setSpan(image, span.length() - 1, span.length(), 0);
                            description.setText(span);
                            // The id marks this row as locked so the click handler can send the
                            // user to payment.
                            description.setId(intPreActiveDesTag);
                        }
                        description.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4") + "," + viewprofile_key);
                        description.setTextColor(ColorHelper.getColor(context, R.color.bluecolor));
                    } else if (viewprofile_value.equalsIgnoreCase("1") && ((LinkedHashMap) PhotoInfoList.get(key)).size() > 2 && !Constants.isSelfProfile) {
                        description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tick, 0, 0, 0);
                        description.setCompoundDrawablePadding(5);
                        description.setText(CommonUtilities.getInstance().setFromHtml(CommonUtilities.getInstance().setFromHtml("Request Sent").toString()));
                        description.setTag(((LinkedHashMap) PhotoInfoList.get(key)).get("4"));
                        description.setTextColor(ColorHelper.getColor(context, R.color.green_1));
                    }
                    label.setPadding(5, 0, 0, 0);
                    description.setPadding(15, 5, 0, 0);
                    label.setTypeface(robotoLight);
                    description.setTypeface(robotoLight);
                    comma.setTypeface(robotoLight);
                    row.addView(label);
                    row.addView(comma);

                    row.addView(description);
                    lytPhotoInfo.addView(row);
                    // This runs once per added row, not once after the loop.
                    setContactDetails();
                    description.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View mvdescriptionID) {
                            // The field is reassigned to the clicked view. Until now it held the
                            // last row built in the loop, not the row that was tapped.
                            description = (CustomTextView) mvdescriptionID;
                            if (description.getText().toString().trim().equalsIgnoreCase("Request")) {
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_action_vp_ReqNPrivilege), 1L);
                                // Tags set at lines 154, 69 and 95 have the form "<value of entry
                                // "4">,<label>". Index 0 is the request id and index 1 becomes
                                // RequestName. A tag without a comma would throw here.
                                String[] RequestTag = mvdescriptionID.getTag().toString().split(",");
                                RequestName = RequestTag[1];
                                SendViewProfileRequests(RequestTag[0], ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
                            } else {
                                // This is the exact complement of the unlock rule at line 64. Rows
                                // given id intPreActiveDesTag at line 152 therefore route to the
                                // payment page here instead of sending a request.
                                if (description.getId() == intPreActiveDesTag && (!vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") || (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") && vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0")))) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_action_vp_ReqNPrivilege), 1L);
                                    paymentPage();
                                } else if (description.getTag().toString().equalsIgnoreCase("CHAT_STATUS")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_chatstatus), 1L);
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        gotoChatScreen(getResources().getString(R.string.category_contact_details), getResources().getString(R.string.action_chatnow), getResources().getString(R.string.action_click), true);
                                    } else {
                                        // paymentPack 1 is passed to the offers screen whenever
                                        // the unlock rule at line 64 fails.
                                        context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                                    }

                                } else if (description.getTag().toString().equalsIgnoreCase("SEND_MAIL")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_sendmail), 1L);
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        gotoSendmail(true);
                                    } else {
                                        context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                                    }
                                } else if (description.getTag().toString().equalsIgnoreCase("CONTACT_NUMBER")) {
                                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.dvm_lebel_vp_send_req), context.getResources().getString(R.string.viewprofile), context.getResources().getString(R.string.dvm_lebel_vp_reqpaid_contactNo), 1L);
                                    if (vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0") && (!Constants.SESSPAIDSTATUS.equalsIgnoreCase("2") || !vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("0"))) {
                                        // The row's view id is passed along; it is the default id
                                        // unless line 152 set it.
                                        showPhoneNo(mvdescriptionID.getId(), true);
                                    } else {
                                        context.startActivity(new Intent(context, PaymentOffersActivity.class).putExtra("paymentPack", 1));
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                // The fields are reset after every entry so no label or value leaks into the next
                // iteration, even after an exception.
                viewprofile_key = "";
                viewprofile_value = null;
            }
        }
    }

}
