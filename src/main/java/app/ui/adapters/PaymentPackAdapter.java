/*
 * Shows membership payment packages in a list, where each row is a map of string fields and its
 * TEMPLATE value picks one of three layouts. Template 0 is an expandable offer card, template 1
 * offers a 3-month or 6-month choice, and template 2 is a twin or combo card that builds a month
 * radio button for every package plus optional domain radio buttons. Every pay action turns the
 * chosen fields into a HashMap under unprefixed keys, wraps it with the currency in a Bundle, sets
 * Constants.PAY_PRODUCT_ID and Constants.flagPaymentFragment, and starts PaymentCardsActivity. The
 * adapter shares mutable state between binding and click handling: the last bound holder of each
 * type, the scratch benefit arrays, and the chosen combo domain key, which startPayment sends as
 * CbsComboShadowId. Tapping a header rewrites ISENABLED in every map and refreshes the list, so
 * only the tapped offer card stays expanded.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.community.matrimony.R;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomRadioButton;
import com.brinora.helpers.RecursiveRadioGroup;
import com.brinora.ui.activities.PaymentCardsActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.TimeElapseUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Views are reused only when the recycled view's tag holds the holder class for the current
 * template, so one adapter can serve all three layouts through the base view-type count.
 */
@SuppressLint({"ViewHolder", "ResourceAsColor"})
public final class PaymentPackAdapter extends BaseAdapter {

    // Used to inflate layouts, resolve colors and strings, and start PaymentCardsActivity.
    private final Activity activity;
    // Each map holds one package's fields under uppercase keys such as NAME, RATE and PRODUCTID.
    // Personalized rows also carry keys prefixed with 3 and 6. The reference is kept as given, so
    // the ISENABLED writes made by a header tap change these same maps.
    private final ArrayList<HashMap<String, String>> packages;
    // Returned by getCount without comparing it to packages.size(). getView indexes packages by
    // position, so it must not be larger than the list.
    private final int packageCount;
    // External pay button, used only by the combo layout. Each combo bind replaces its click
    // listener.
    private final Button payButton;
    // Supplies the currency prefix for every price and the twin and combo domain data. A non-null
    // twin domain takes precedence over the combo domain everywhere it is checked.
    private final PaymentPackagesType packageType;
    private final LayoutInflater inflater;
    // These three fields hold the holder most recently bound for each template. The listeners read
    // them when they fire, not when they are attached.
    private GoldPackHolder goldPack;
    private PersonalizedPackHolder personalizedPack;
    private ComboPackHolder comboPack;
    // payBundle and payDetails are created fresh on each pay click before they are filled.
    private Bundle payBundle;
    private HashMap<String, String> payDetails;
    // Scratch array for '~'-split text. The offer layout reuses it for the NOTE split after the
    // benefits are placed.
    private String[] benefits;
    private StringBuilder benefitsBuilder;
    // Display value of the chosen combo domain. showPackageBenefits puts it in place of each
    // "combodomain" in the benefits text.
    private String copiedDomain = "";
    // Key of the chosen combo domain, sent as CbsComboShadowId. The combo pay button clears it to
    // empty when there is no combo domain.
    private String selectedTag = "";
    // Keeps its previous text when the package type has neither a twin nor a combo domain.
    private String benefitsHtml = "";
    // Counter used both as a view id and as a package index while radio buttons are built. It is
    // reset to 0 before each build loop, so ids always start at 0.
    private int radioIndex = 0;

    // The raw ArrayList is stored into the typed field without a check, so a list whose elements
    // are not string maps fails only later, inside getView's catch. The inflater is created once
    // here and reused for every row.
    public PaymentPackAdapter(FragmentActivity activity, ArrayList packages, PaymentPackagesType packageType, Button payButton, int packageCount) {
        this.activity = activity;
        this.packages = packages;
        this.packageCount = packageCount;
        this.payButton = payButton;
        this.packageType = packageType;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return packageCount;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the package map, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Parses TEMPLATE on every call. A missing key or a non-numeric value throws here, and
        // getView catches and logs it. Only 0, 1 and 2 have layouts; any other number makes
        // getView return the incoming view unchanged.
        return Integer.parseInt(packages.get(position).get("TEMPLATE"));
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Any exception during binding is logged, and the view is returned as it stands, which may
        // be null or only partly filled.
        try {
            int type = getItemViewType(position);
            switch (type) {
                case 0: // Offer Pack View
                    // A recycled view from another template carries a different holder, so it is
                    // discarded and this layout is inflated instead.
                    if (view == null || !(view.getTag() instanceof GoldPackHolder)) {
                        view = inflater.inflate(R.layout.paymentofferspacks, null);
                        goldPack = new GoldPackHolder();
                        goldPack.featureDescLayout = view.findViewById(R.id.gold3monthFeatureDesc);
                        goldPack.featureHeaderLayout = view.findViewById(R.id.gold3monthFeatureHeader);
                        goldPack.rateLayout = view.findViewById(R.id.layRate);
                        goldPack.packTypeText = view.findViewById(R.id.tvGoldPackType);
                        goldPack.amountOrgText = view.findViewById(R.id.tvGoldAmtorg);
                        goldPack.amountDiscountText = view.findViewById(R.id.tvGoldAmtdiscount);
                        goldPack.mobileDescText = view.findViewById(R.id.tvGoldDescMobile);
                        goldPack.smsDescText = view.findViewById(R.id.tvGoldDescSms);
                        goldPack.pmDescText = view.findViewById(R.id.tvGoldDescPm);
                        goldPack.payButton = view.findViewById(R.id.payGold3mnth);
                        goldPack.vertSpecificText = view.findViewById(R.id.tvVertGoldspecific);
                        goldPack.arrowImage = view.findViewById(R.id.imgGoldarrow);
                        goldPack.renewalAmountText = view.findViewById(R.id.tvRenewelAmt);
                        goldPack.ratePerMonthText = view.findViewById(R.id.tvRateperMnth);
                        goldPack.tumCallNoteText = view.findViewById(R.id.tvTumCallNote);
                        goldPack.noteText = view.findViewById(R.id.tvNote);
                        view.setTag(goldPack);
                    } else {
                        goldPack = (GoldPackHolder) view.getTag();
                    }
                    if (Integer.parseInt(packages.get(position).get("VALIDMONTHS")) == 0) {
                        goldPack.ratePerMonthText.setVisibility(View.GONE);
                    } else {
                        goldPack.ratePerMonthText.setVisibility(View.VISIBLE);
                    }
                    //setting fields
                    goldPack.packTypeText.setText(packages.get(position).get("NAME").toUpperCase() + " PACK");
                    // Shows the full RATE first. The OFFERAVAILABLE branch below either strikes it
                    // through or hides it.
                    goldPack.amountOrgText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("RATE"));
                    // This check sets visibility in both branches, so it decides whether the
                    // per-month rate is shown and fills its text in parentheses, e.g. "(X)".
                    if (TextUtils.isEmpty(packages.get(position).get("RATEPERMONTH"))) {
                        goldPack.ratePerMonthText.setVisibility(View.GONE);
                    } else {
                        goldPack.ratePerMonthText.setVisibility(View.VISIBLE);
                        goldPack.ratePerMonthText.setText("(" + packages.get(position).get("RATEPERMONTH") + ")");
                    }
                    // ISENABLED "1" marks the expanded card. Its features are shown and its name
                    // and price turn orange. With more than one package the arrow turns 180
                    // degrees. With a single package the arrow is hidden, since there is no other
                    // card to switch to.
                    if (packages.get(position).get("ISENABLED").equalsIgnoreCase("1")) {
                        goldPack.featureDescLayout.setVisibility(View.VISIBLE);
                        if (packages.size() > 1) {
                            goldPack.arrowImage.setRotation(180f);
                        } else {
                            goldPack.arrowImage.setVisibility(View.GONE);
                            goldPack.amountOrgText.setTextColor(ContextCompat.getColor(activity, R.color.pay_titile_color));
                            goldPack.ratePerMonthText.setTextColor(ContextCompat.getColor(activity, R.color.pay_gray_bottom_color));
                        }
                        goldPack.packTypeText.setTextColor(ContextCompat.getColor(activity, R.color.pay_orange_button_color));
                        goldPack.amountDiscountText.setTextColor(ContextCompat.getColor(activity, R.color.pay_orange_button_color));
                    } else {
                        // A collapsed card hides its features and resets every text color to the
                        // title or grey color, so a recycled view that was expanded does not keep
                        // the orange.
                        goldPack.featureDescLayout.setVisibility(View.GONE);
                        if (packages.size() > 1) {
                            goldPack.arrowImage.setRotation(360f);
                        } else {
                            goldPack.arrowImage.setVisibility(View.GONE);
                        }
                        goldPack.amountOrgText.setTextColor(ContextCompat.getColor(activity, R.color.pay_titile_color));
                        goldPack.amountDiscountText.setTextColor(ContextCompat.getColor(activity, R.color.pay_titile_color));
                        goldPack.packTypeText.setTextColor(ContextCompat.getColor(activity, R.color.pay_titile_color));
                        goldPack.ratePerMonthText.setTextColor(ContextCompat.getColor(activity, R.color.pay_gray_bottom_color));
                    }
                    // With an offer, the original price is greyed and struck through and the
                    // discount view shows OFFERRATE. Without one, the original view is hidden and
                    // the discount view shows RATE, so the visible price always sits in the
                    // discount view.
                    if (packages.get(position).get("OFFERAVAILABLE").equalsIgnoreCase("1")) {
                        goldPack.amountOrgText.setTextColor(ContextCompat.getColor(activity, R.color.pay_gray_bottom_color));
                        goldPack.amountOrgText.setPaintFlags(goldPack.amountOrgText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        goldPack.amountOrgText.setTypeface(goldPack.amountDiscountText.getTypeface(), Typeface.NORMAL);
                        goldPack.amountDiscountText.setVisibility(View.VISIBLE);
                        goldPack.amountOrgText.setVisibility(View.VISIBLE);
                        goldPack.amountDiscountText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("OFFERRATE"));
                    } else {
                        goldPack.amountOrgText.setVisibility(View.GONE);
                        goldPack.amountDiscountText.setVisibility(View.VISIBLE);
                        goldPack.amountDiscountText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("RATE"));
                    }
                    // The benefits text is split on a literal '~'. Index 0 goes to the mobile
                    // line, 1 to the SMS line and 2 to the third line. For example, "A~B~C" gives
                    // A, B and C. Fewer than three parts throws out of bounds, and the outer catch
                    // leaves the row partly bound.
                    benefits = packages.get(position).get("PACKAGEBENEFITS").split("\\~");
                    // An empty PHONECOUNT or SMSCOUNT only hides its line. The visible text itself
                    // comes from the benefits array, not from the count.
                    if (packages.get(position).get("PHONECOUNT").isEmpty()) {
                        goldPack.mobileDescText.setVisibility(View.GONE);
                    } else {
                        goldPack.mobileDescText.setText(benefits[0]);
                    }
                    if (packages.get(position).get("SMSCOUNT").isEmpty()) {
                        goldPack.smsDescText.setVisibility(View.GONE);
                    } else {
                        goldPack.smsDescText.setText(benefits[1]);
                    }
                    goldPack.pmDescText.setText(benefits[2]);
                    //Updating drawableTop
                    if (benefits[2].toLowerCase().contains("astro")) {
                        goldPack.pmDescText.setCompoundDrawablesWithIntrinsicBounds(0, 2131230870, 0, 0);
                    } else {
                        goldPack.pmDescText.setCompoundDrawablesWithIntrinsicBounds(0, 2131231241, 0, 0);
                    }
                    // Product "400" gets a different button label, extra top padding and its own
                    // drawables on all three lines, replacing the ones set above.
                    if (packages.get(position).get("PRODUCTID").equalsIgnoreCase("400")) {
                        goldPack.payButton.setText(activity.getResources().getString(R.string.dvm_activate_now));
                        goldPack.rateLayout.setPadding(0, 10, 0, 0);
                        goldPack.mobileDescText.setCompoundDrawablesWithIntrinsicBounds(0, 2131230846, 0, 0);
                        goldPack.smsDescText.setCompoundDrawablesWithIntrinsicBounds(0, 2131230844, 0, 0);
                        goldPack.pmDescText.setCompoundDrawablesWithIntrinsicBounds(0, 2131230845, 0, 0);
                    }
                    // NOTE is shown only when it is present and non-empty. It is split on '~' into
                    // a bold heading and a body, e.g. "T~B" becomes "<b>T</b><br>B". A note with
                    // no '~' throws at index 1 and is logged by the outer catch.
                    if (packages.get(position).get("NOTE") != null) {
                        if (packages.get(position).get("NOTE").length() != 0) {
                            goldPack.noteText.setVisibility(View.VISIBLE);
                            benefits = packages.get(position).get("NOTE").split("\\~");
                            goldPack.noteText.setText(CommonUtilities.getInstance().setFromHtml("<b>" + benefits[0] + "</b>" + "<br>" + benefits[1]));
                        } else {
                            goldPack.noteText.setVisibility(View.GONE);
                        }
                    } else {
                        goldPack.noteText.setVisibility(View.GONE);
                    }
                    // NEW wins when both tags are "1". INVISIBLE rather than GONE keeps the
                    // badge's space, so cards without a tag stay aligned.
                    if (packages.get(position).get("NEWTAG").equalsIgnoreCase("1") || packages.get(position).get("RECOMMENDTAG").equalsIgnoreCase("1")) {
                        goldPack.vertSpecificText.setVisibility(View.VISIBLE);
                        if (packages.get(position).get("NEWTAG").equalsIgnoreCase("1")) {
                            goldPack.vertSpecificText.setText("NEW");
                        } else {
                            goldPack.vertSpecificText.setText("RECOMMENDED");
                        }
                    } else {
                        goldPack.vertSpecificText.setVisibility(View.INVISIBLE);
                    }
                    // The renewal text comes from RENEWALCONTENT and is shown only when
                    // RENEWALAMOUNT is not the string "0".
                    if (!packages.get(position).get("RENEWALAMOUNT").equalsIgnoreCase("0")) {
                        goldPack.renewalAmountText.setVisibility(View.VISIBLE);
                        goldPack.renewalAmountText.setText(packages.get(position).get("RENEWALCONTENT"));
                    }
                    // The note is shown only when RENEWALTILLUCONTENT has non-whitespace text. A
                    // null value throws on trim and is caught by the outer handler.
                    if (packages.get(position).get("RENEWALTILLUCONTENT").trim().length() != 0) {
                        goldPack.tumCallNoteText.setVisibility(View.VISIBLE);
                        goldPack.tumCallNoteText.setText(packages.get(position).get("RENEWALTILLUCONTENT"));
                    }
                    // Starts a page-load timing track before launching payment, so the timing
                    // spans the opening of the payment cards screen. The position captured by the
                    // listener is this row's own.
                    goldPack.payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                TimeElapseUtils.getInstance(activity).trackStart(activity.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(
                                        TimeUnit.MILLISECONDS, activity.getString(R.string.category_Payment),
                                        activity.getString(R.string.name_page_load), activity.getString(R.string.label_payment_option)));
                                startPayment(position);
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        }
                    });
                    // Expands the tapped card and collapses all others by rewriting ISENABLED,
                    // then reports the choice and the lead and stores the product id.
                    // notifyDataSetChanged makes getView rebind every row with the new flags.
                    goldPack.featureHeaderLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Iterates over packages.size() rather than getCount, so maps beyond
                            // packageCount are also reset to "0".
                            for (int i = 0; i < packages.size(); i++) {
                                if (i == position) {
                                    packages.get(i).put("ISENABLED", "1");
                                } else {
                                    packages.get(i).put("ISENABLED", "0");
                                }
                            }
                            CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, "MembershipPackages", "", packages.get(position).get("NAME"), "", packageType.getCURRENCY(), "", "");
                            Constants.PAY_PRODUCT_ID = packages.get(position).get("PRODUCTID");
                            CommonServiceCodes.getInstance().callPaymentLeadAPI("1", packages.get(position).get("PRODUCTID"), "", "0");
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case 1: // Personalized Pack View
                    // A new builder is made for each bind, so benefits from an earlier row never
                    // carry over into this one.
                    StringBuilder builder = new StringBuilder();
                    if (view == null || !(view.getTag() instanceof PersonalizedPackHolder)) {
                        view = inflater.inflate(R.layout.payment_personalized_pack, parent, false);
                        personalizedPack = new PersonalizedPackHolder();
                        personalizedPack.packsGroup = view.findViewById(R.id.rgPacks);
                        personalizedPack.pack1Button = view.findViewById(R.id.rbPack1);
                        personalizedPack.pack2Button = view.findViewById(R.id.rbPack2);
                        personalizedPack.packNameText = view.findViewById(R.id.tvPackName);
                        personalizedPack.subtextText = view.findViewById(R.id.tvSubtext);
                        personalizedPack.payNowButton = view.findViewById(R.id.tvPayNow);
                        personalizedPack.rate3mText = view.findViewById(R.id.tv3monRate);
                        personalizedPack.offerRate3mText = view.findViewById(R.id.tv3monOfferRate);
                        personalizedPack.det3mText = view.findViewById(R.id.tv3monDet);
                        personalizedPack.rate6mText = view.findViewById(R.id.tv6monRate);
                        personalizedPack.offerRate6mText = view.findViewById(R.id.tv6monOfferRate);
                        personalizedPack.det6mText = view.findViewById(R.id.tv6monDet);
                        view.setTag(personalizedPack);
                    } else {
                        personalizedPack = (PersonalizedPackHolder) view.getTag();
                    }
                    personalizedPack.packNameText.setText(packages.get(position).get("NAME").toUpperCase());
                    benefits = packages.get(position).get("PACKAGEBENEFITS").split("\\~");
                    for (String benefit : benefits) {
                        // Each benefit is trimmed and prefixed with a diamond entity and four
                        // spaces, and two line breaks separate the entries.
                        builder.append("&#9670;    ").append(benefit.trim()).append("<br><br>");
                    }
                    // Every benefit ends with "<br><br>". Dropping the last 4 characters leaves
                    // one trailing break. Example: "A~B" becomes "&#9670;    A<br><br>&#9670;
                    // B<br>". The length check skips the trim when the builder is too short to
                    // hold a full entry.
                    if (builder.length() > 5) {
                        builder = new StringBuilder(builder.substring(0, builder.length() - 4));
                    }
                    personalizedPack.subtextText.setText(CommonUtilities.getInstance().setFromHtml(builder.toString()));
                    // 3OFFERAVAILABLE "1" strikes through 3RATE and shows 3OFFERRATE as the price.
                    // Otherwise the struck view is hidden and 3RATE is shown as the price.
                    if (packages.get(position).get("3OFFERAVAILABLE").equalsIgnoreCase("1")) {
                        personalizedPack.rate3mText.setVisibility(View.VISIBLE);
                        personalizedPack.rate3mText.setPaintFlags(personalizedPack.rate3mText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        personalizedPack.rate3mText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("3RATE"));
                        personalizedPack.offerRate3mText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("3OFFERRATE"));
                    } else {
                        personalizedPack.rate3mText.setVisibility(View.GONE);
                        personalizedPack.offerRate3mText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("3RATE"));
                    }
                    personalizedPack.det3mText.setText(packages.get(position).get("3VALIDMONTHS") + " months");
                    // Same rule for the 6-month option, using the keys with the 6 prefix.
                    if (packages.get(position).get("6OFFERAVAILABLE").equalsIgnoreCase("1")) {
                        personalizedPack.rate6mText.setVisibility(View.VISIBLE);
                        personalizedPack.rate6mText.setPaintFlags(personalizedPack.rate6mText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        personalizedPack.rate6mText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("6RATE"));
                        personalizedPack.offerRate6mText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("6OFFERRATE"));
                    } else {
                        personalizedPack.rate6mText.setVisibility(View.GONE);
                        personalizedPack.offerRate6mText.setText(packageType.getCURRENCY() + " " + packages.get(position).get("6RATE"));
                    }
                    personalizedPack.det6mText.setText(packages.get(position).get("6VALIDMONTHS") + " months");
                    // Copies the shared fields, then the 3- or 6-prefixed fields under the
                    // unprefixed keys that startPayment also uses, so PaymentCardsActivity reads
                    // the same keys for both layouts. Only a checked rbPack1 picks the 3-month
                    // set; any other state, including no selection, picks the 6-month set.
                    personalizedPack.payNowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                payDetails = new HashMap<>();
                                payDetails.put("NAME", packages.get(position).get("NAME"));
                                payDetails.put("PHONECOUNT", packages.get(position).get("PHONECOUNT"));
                                payDetails.put("SMSCOUNT", packages.get(position).get("SMSCOUNT"));
                                if (personalizedPack.packsGroup.getCheckedRadioButtonId() == R.id.rbPack1) {
                                    payDetails.put("VALIDMONTHS", packages.get(position).get("3VALIDMONTHS"));
                                    payDetails.put("VALIDDAYS", packages.get(position).get("3VALIDDAYS"));
                                    payDetails.put("OFFERAVAILABLE", packages.get(position).get("3OFFERAVAILABLE"));
                                    payDetails.put("RATE", packages.get(position).get("3RATE"));
                                    payDetails.put("OFFERRATE", packages.get(position).get("3OFFERRATE"));
                                    payDetails.put("PRODUCTID", packages.get(position).get("3PRODUCTID"));
                                    Constants.PAY_PRODUCT_ID = packages.get(position).get("3PRODUCTID");
                                } else {
                                    payDetails.put("VALIDMONTHS", packages.get(position).get("6VALIDMONTHS"));
                                    payDetails.put("VALIDDAYS", packages.get(position).get("6VALIDDAYS"));
                                    payDetails.put("OFFERAVAILABLE", packages.get(position).get("6OFFERAVAILABLE"));
                                    payDetails.put("RATE", packages.get(position).get("6RATE"));
                                    payDetails.put("OFFERRATE", packages.get(position).get("6OFFERRATE"));
                                    payDetails.put("PRODUCTID", packages.get(position).get("6PRODUCTID"));
                                    Constants.PAY_PRODUCT_ID = packages.get(position).get("6PRODUCTID");
                                }
                                payBundle = new Bundle();
                                payBundle.putSerializable("HashMap", payDetails);
                                payBundle.putSerializable("currency", packageType.getCURRENCY());
                                // Set before launching, as in startPayment, so the next screen
                                // sees the same flag whichever layout started the payment.
                                Constants.flagPaymentFragment = 1;
                                //showing the payment cards screen
                                Intent startPaymentActivityIntent;
                                startPaymentActivityIntent = new Intent(activity, PaymentCardsActivity.class);
                                startPaymentActivityIntent.putExtra("payBundle", payBundle);
                                activity.startActivity(startPaymentActivityIntent);
                            } catch (Exception e) {
                                ExceptionTrack.getInstance().TrackLog(e);
                            }
                        }
                    });
                    // Binding never checks a button itself, so this listener fires only on user
                    // choice. Each change sends a lead for the newly chosen product, which
                    // callPaymentLead reads again from the group.
                    personalizedPack.packsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (checkedId == R.id.rbPack1) {
                                personalizedPack.pack1Button.setChecked(true);
                                callPaymentLead(position);
                            } else if (checkedId == R.id.rbPack2) {
                                personalizedPack.pack2Button.setChecked(true);
                                callPaymentLead(position);
                            }
                        }
                    });
                    break;
                case 2: // Twin Combo Pack View
                    // The builder made here is replaced on each showPackageBenefits call; this one
                    // only ensures the field is not null.
                    if (view == null || !(view.getTag() instanceof ComboPackHolder)) {
                        view = inflater.inflate(R.layout.paytwincombo, parent, false);
                        benefitsBuilder = new StringBuilder();
                        comboPack = new ComboPackHolder();
                        comboPack.benefitsText = view.findViewById(R.id.tvPackBenefits);
                        comboPack.twinTitleText = view.findViewById(R.id.tvTwinTitle);
                        comboPack.paymentPacksGroup = view.findViewById(R.id.rgPaymentPacks);
                        comboPack.comboDomainGroup = view.findViewById(R.id.rgComboDomain);
                        comboPack.comboDomainLayout = view.findViewById(R.id.layComboDomain);
                        view.setTag(comboPack);
                    } else {
                        comboPack = (ComboPackHolder) view.getTag();
                    }
                    // checkedId is used directly as a package index. This works because the month
                    // buttons below get ids equal to their package position.
                    comboPack.paymentPacksGroup.setOnCheckedChangeListener(new RecursiveRadioGroup.OnGroupCheckedListener() {
                        @Override
                        public void onGroupChecked(RecursiveRadioGroup group, int checkedId) {
                            showPackageBenefits(checkedId);
                        }
                    });
                    radioIndex = 0;
                    // Twin mode hides the domain picker and fills the title with two fixed
                    // domains. In combo mode the title is filled later by onComboDomainSelected.
                    if (packageType.getTWINCBSDOMAIN() != null) { // For Twin Combo
                        comboPack.comboDomainLayout.setVisibility(View.GONE);
                        comboPack.twinTitleText.setText(CommonUtilities.getInstance().setFromHtml(
                                String.format(activity.getResources().getString(R.string.twinpack_content), packageType.getTWINCBSDOMAIN(), packageType.getTWINBMDOMAIN())));
                    } else if (packageType.getCOMBOCBSDOMAIN() != null) { // For Combo
                        // Cleared so that a domain left from an earlier bind cannot be reported.
                        // It ends the loop holding the last key, and the call to
                        // onComboDomainSelected below resets it to the first button's key.
                        selectedTag = "";
                        // Builds a table of domain radio buttons, two per row, taking keys in the
                        // iterator's order.
                        TableLayout tableLayout = new TableLayout(activity);
                        comboPack.comboDomainLayout.setVisibility(View.VISIBLE);
                        Iterator<String> domainTags = packageType.getCOMBOCBSCOPIEDDOMAIN().keys();
                        // The outer loop adds rows while there are more domains than rows. The
                        // inner loop takes at most two keys and stops when they run out. For
                        // example, three domains get ids 0, 1 and 2, with the first two sharing a
                        // row.
                        for (int i = 0; (i < packageType.getCOMBOCBSCOPIEDDOMAIN().length()) && (packageType.getCOMBOCBSCOPIEDDOMAIN().length() > tableLayout.getChildCount()); i++) {
                            TableRow tableRow = new TableRow(activity);
                            for (int k = 1; (domainTags.hasNext()) && (k <= 2); k++) {
                                selectedTag = domainTags.next();
                                CustomRadioButton radioButton = new CustomRadioButton(activity);
                                // Ids start at 0, which lets the initial call below look up the
                                // first domain button by id 0.
                                radioButton.setId(radioIndex);
                                radioButton.setTag(selectedTag);
                                radioButton.setTextColor(ContextCompat.getColor(activity, R.color.image_bg));
                                radioButton.setPadding(0, 0, 20, 20);
                                // The label shows the domain's value, a line break, then its key
                                // in parentheses.
                                radioButton.setText(CommonUtilities.getInstance().setFromHtml(packageType.getCOMBOCBSCOPIEDDOMAIN().get(selectedTag) + "<br>" + "(" + selectedTag + ")"));
                                tableRow.addView(radioButton, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                                // The first domain is checked by default, to match the id 0 passed
                                // to onComboDomainSelected below.
                                if (radioIndex == 0) {
                                    radioButton.setChecked(true);
                                }
                                radioIndex++;
                            }
                            tableLayout.addView(tableRow);
                        }
                        comboPack.comboDomainGroup.addView(tableLayout);
                        // Called once by hand before the listener is attached, so selectedTag,
                        // copiedDomain, the title and the benefits already reflect the default
                        // domain.
                        onComboDomainSelected(comboPack.comboDomainGroup, 0);
                        comboPack.comboDomainGroup.setOnCheckedChangeListener(new RecursiveRadioGroup.OnGroupCheckedListener() {
                            @Override
                            public void onGroupChecked(RecursiveRadioGroup group, int checkedId) {
                                onComboDomainSelected(group, checkedId);
                            }
                        });
                    }
                    radioIndex = 0;
                    // Adds one month button per package in list order. Each button's id equals its
                    // index, so the checked id doubles as the package position used by
                    // showPackageBenefits and startPayment.
                    while (packages.size() > radioIndex) { //Adding Radio buttons for the months
                        comboPack.rootView = inflater.inflate(R.layout.paytwincombo_items, comboPack.paymentPacksGroup, false);
                        comboPack.monthsButton = comboPack.rootView.findViewById(R.id.rbMonths);
                        comboPack.orgPriceText = comboPack.rootView.findViewById(R.id.tvOrgPrice);
                        comboPack.offerPriceText = comboPack.rootView.findViewById(R.id.tvOfferPrice);
                        comboPack.gstContentText = comboPack.rootView.findViewById(R.id.tvGstContent);
                        comboPack.monthsButton.setId(radioIndex);
                        comboPack.monthsButton.setText(packages.get(radioIndex).get("VALIDMONTHS") + " months");//Months
                        comboPack.offerPriceText.setText(packageType.getCURRENCY() + " " + packages.get(radioIndex).get("OFFERRATE"));//Offer Rate
                        // The text in parentheses comes from RATEPERMONTH.
                        comboPack.gstContentText.setText("(" + packages.get(radioIndex).get("RATEPERMONTH") + ")");//GST Content Text
                        // The struck-through original price is shown only when an offer exists;
                        // the offer price view is always filled from OFFERRATE.
                        if (packages.get(radioIndex).get("OFFERAVAILABLE").equalsIgnoreCase("1")) {//Paintflags for the Rate part
                            comboPack.orgPriceText.setVisibility(View.VISIBLE);
                            comboPack.orgPriceText.setPaintFlags(comboPack.orgPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            comboPack.orgPriceText.setText(packageType.getCURRENCY() + " " + packages.get(radioIndex).get("RATE"));
                        } else {
                            comboPack.orgPriceText.setVisibility(View.GONE);
                        }
                        comboPack.paymentPacksGroup.addView(comboPack.rootView);
                        // The first package is checked by default, so a pay tap with no user
                        // choice pays for position 0.
                        if (radioIndex == 0) { // Setting default radio button as checked
                            comboPack.monthsButton.setChecked(true);
                        }
                        radioIndex++;
                    }

                    //Adding Event Listener Method For Pay Button
                    payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a combo domain there is no domain to report, so
                            // CbsComboShadowId is sent empty. The group's checked item value is
                            // then passed on as the package position.
                            if (packageType.getCOMBOCBSDOMAIN() == null) {
                                selectedTag = "";
                            }
                            startPayment(comboPack.paymentPacksGroup.getCheckedItemId());
                        }
                    });
                    break;
                default:
                    // An unknown template returns the incoming view without binding it, which may
                    // be null.
                    return view;
            }
        } catch (Exception e) {
            // Logs the error and falls through to return the view in whatever state binding
            // reached.
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return view;
    }

    // Builds the payment payload from the unprefixed keys of one package. The Bundle holds the map
    // under "HashMap" and the currency under "currency", and the intent carries it as "payBundle".
    // CbsComboShadowId carries whatever selectedTag holds at call time. A bad position or missing
    // map is logged, and no screen is started.
    private void startPayment(int position) {
        try {
            payDetails = new HashMap<>();
            payBundle = new Bundle();
            // The flag is set before any package lookup, so it is already 1 even if a lookup below
            // throws.
            Constants.flagPaymentFragment = 1;
            payDetails.put("NAME", packages.get(position).get("NAME"));
            payDetails.put("VALIDMONTHS", packages.get(position).get("VALIDMONTHS"));
            payDetails.put("VALIDDAYS", packages.get(position).get("VALIDDAYS"));
            payDetails.put("OFFERAVAILABLE", packages.get(position).get("OFFERAVAILABLE"));
            payDetails.put("PHONECOUNT", packages.get(position).get("PHONECOUNT"));
            payDetails.put("SMSCOUNT", packages.get(position).get("SMSCOUNT"));
            payDetails.put("RATE", packages.get(position).get("RATE"));
            payDetails.put("OFFERRATE", packages.get(position).get("OFFERRATE"));
            payDetails.put("PRODUCTID", packages.get(position).get("PRODUCTID"));
            payDetails.put("CbsComboShadowId", selectedTag);
            payBundle.putSerializable("HashMap", payDetails);
            payBundle.putSerializable("currency", packageType.getCURRENCY());
            // The global product id is set only after every field has been read, just before the
            // intent is built.
            Constants.PAY_PRODUCT_ID = packages.get(position).get("PRODUCTID");
            //showing the pamynt cards screen
            Intent startPaymentActivityIntent;
            startPaymentActivityIntent = new Intent(activity, PaymentCardsActivity.class);
            startPaymentActivityIntent.putExtra("payBundle", payBundle);
            activity.startActivity(startPaymentActivityIntent);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Reads the group of the last bound personalized holder. rbPack1 selects the 3-month product;
    // anything else selects the 6-month one. It stores the id globally and sends it as a lead.
    private void callPaymentLead(int position) {
        try {
            if (personalizedPack.packsGroup.getCheckedRadioButtonId() == R.id.rbPack1) {
                Constants.PAY_PRODUCT_ID = packages.get(position).get("3PRODUCTID");
                CommonServiceCodes.getInstance().callPaymentLeadAPI("1", packages.get(position).get("3PRODUCTID"), "", "0");
            } else {
                Constants.PAY_PRODUCT_ID = packages.get(position).get("6PRODUCTID");
                CommonServiceCodes.getInstance().callPaymentLeadAPI("1", packages.get(position).get("6PRODUCTID"), "", "0");
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Finds the checked button by id inside the domain group and takes its tag as the domain key.
    // If no child has that id, the lookup yields null, the call throws, and it is logged with
    // nothing updated. "Matrimony" is removed from the domain only in the title, so "AbcMatrimony"
    // shows as "Abc", while the benefits get the full value.
    private void onComboDomainSelected(RecursiveRadioGroup group, int checkedId) {
        try {
            selectedTag = "" + group.findViewById(checkedId).getTag();
            copiedDomain = "" + packageType.getCOMBOCBSCOPIEDDOMAIN().get(selectedTag);
            comboPack.twinTitleText.setText(CommonUtilities.getInstance().setFromHtml(String.format(activity.getResources().getString
                    (R.string.twinpack_content), packageType.getCOMBOCBSDOMAIN(), copiedDomain.replaceAll("Matrimony", ""))));
            // Refreshes the benefits for the current month, so the new domain name is placed into
            // them at once.
            showPackageBenefits(comboPack.paymentPacksGroup.getCheckedItemId());
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Position is a package index, from the month radio id. Each benefit is trimmed and prefixed
    // with an arrow entity and spaces, followed by two breaks, and unlike the personalized layout
    // no trailing break is removed. Twin mode uses the text as built, combo mode replaces every
    // "combodomain" with copiedDomain, and with neither the previous text stays.
    private void showPackageBenefits(int position) {
        try {
            benefits = null;
            benefitsBuilder = new StringBuilder();
            benefits = packages.get(position).get("PACKAGEBENEFITS").split("\\~");
            for (String aBenefits : benefits) {
                benefitsBuilder.append("&#9658;").append("    ").append(aBenefits.trim()).append("<br><br>");
            }
            if (packageType.getTWINCBSDOMAIN() != null) {
                benefitsHtml = "" + CommonUtilities.getInstance().setFromHtml(benefitsBuilder.toString());
            } else if (packageType.getCOMBOCBSDOMAIN() != null) {
                benefitsHtml = "" + CommonUtilities.getInstance().setFromHtml(benefitsBuilder.toString().replaceAll("combodomain", copiedDomain));
            }
            comboPack.benefitsText.setText(benefitsHtml);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    // Holds the offer card views found once at inflation and stored in the view's tag for reuse.
    private final class GoldPackHolder {

        private LinearLayout featureDescLayout, featureHeaderLayout, rateLayout;
        private TextView packTypeText, amountOrgText, amountDiscountText, mobileDescText, vertSpecificText, smsDescText, pmDescText, renewalAmountText, ratePerMonthText, noteText, tumCallNoteText;
        private CustomButton payButton;
        private ImageView arrowImage;
    }

    // Holds the personalized card views. pack1Button is the 3-month choice and pack2Button is the
    // 6-month choice.
    private final class PersonalizedPackHolder {

        private RadioGroup packsGroup;
        private TextView packNameText, subtextText, rate3mText, rate6mText, offerRate3mText, offerRate6mText, det3mText, det6mText;
        private CustomButton payNowButton;
        private RadioButton pack1Button, pack2Button;
    }

    // The domain group, title and benefits are found once at inflation. rootView and the month and
    // price fields are overwritten for each month row added, so after binding they point at the
    // last row.
    private final class ComboPackHolder {

        private LinearLayout comboDomainLayout;
        private TextView orgPriceText, offerPriceText, benefitsText, twinTitleText, gstContentText;
        private View rootView;
        private RadioButton monthsButton;
        private RecursiveRadioGroup comboDomainGroup, paymentPacksGroup;
    }
}
