/*
 * Binds a list of payment packages, each a string map, into list rows of two kinds chosen by the
 * map's TEMPLATE value: an expandable single-pack card and a personalized card that offers a
 * 3-month and a 6-month choice. getView reuses row views through a holder object of the matching
 * kind, stored as the view's tag, and reads every shown value from the maps by fixed keys. Tapping
 * a normal card's header marks that pack as the only enabled one and redraws the list, which
 * expands it and collapses the others. Tapping pay copies the chosen pack's fields into a new map,
 * sends analytics events, sets Constants.flagPaymentFragment and opens PaymentCardsActivity with
 * the map and currency in a bundle.
 */
package com.brinora.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.model.PaymentPackagesType;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.PaymentCardsActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.TimeElapseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.dy;

/**
 * The row count comes from the constructor's viewpos rather than from the list, so paypacks must
 * hold at least that many entries, because every bind and click reads paypacks by position. The
 * holder and personalizedHolder fields point at the holder of the row of that kind that was bound
 * most recently, not at any fixed row.
 */
@SuppressLint({"ViewHolder", "ResourceAsColor"})
public class PaymentOffersAdapter extends BaseAdapter {
    // Held by reference, so the ISENABLED flags written by header clicks also change the maps in
    // the caller's list.
    private ArrayList<HashMap<String, String>> paypacks;
    private LayoutInflater inflator;
    // Only getCURRENCY is read from it. It prefixes every shown price and is sent to payment as
    // "currency", so it must be non-null for any row to bind.
    private PaymentPackagesType paymentbanner_currency = null;
    private HashMap<String, String> paymentmap;
    private Bundle paymentBundle;
    private Context context;
    // Number of rows reported by getCount.
    private int ViewPos;
    // Scratch array reused by getView. It first holds the row's '~'-split benefits and is then
    // overwritten by the row's split NOTE.
    private String[] separateBenifit;
    private Holder holder;
    private PersonalizedHolder personalizedHolder;

    // These two values are the TEMPLATE numbers that getItemViewType returns and getView switches
    // on.
    private final int VIEWTYPE_NORMAL_PACK = 0;
    private final int VIEWTYPE_PERSONALIZED = 1;

    public PaymentOffersAdapter(Context payContxt, ArrayList<HashMap<String, String>> paypakges, PaymentPackagesType paymentbanner_currency, int viewpos) {
        this.context = payContxt;
        this.paypacks = paypakges;
        this.ViewPos = viewpos;
        inflator = LayoutInflater.from(context);
        this.paymentbanner_currency = paymentbanner_currency;
    }

    @Override
    public int getCount() {
        // Returns the count passed to the constructor, not paypacks.size().
        return ViewPos;
    }

    @Override
    public int getViewTypeCount(){
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position){
        // Parses the row's TEMPLATE entry. "0" gives the normal card and "1" the personalized
        // card. Any other number matches no case in getView, so that row is returned unbound. A
        // missing or non-numeric value throws NumberFormatException.
        return Integer.parseInt(paypacks.get(position).get("TEMPLATE"));
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the package map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        // Any exception during binding is caught at the end and dropped. Whatever rowView holds at
        // that point is returned, which may be a partly bound row.
        try
        {
            switch (getItemViewType(position)){
                case VIEWTYPE_NORMAL_PACK:
                    // A recycled view is reused only if its tag is a Holder. A view from the
                    // personalized layout carries a PersonalizedHolder tag, so it is dropped and
                    // the normal layout is inflated fresh.
                    if ((rowView == null || !(rowView.getTag() instanceof Holder))) {
                        rowView = inflator.inflate(R.layout.paymentofferspacks, null);
                        holder=new Holder();
                        holder.gold3monthFeatureDesc = (LinearLayout) rowView.findViewById(R.id.gold3monthFeatureDesc);
                        holder.gold3monthFeatureHeader = (LinearLayout) rowView.findViewById(R.id.gold3monthFeatureHeader);
                        holder.layRate = (LinearLayout) rowView.findViewById(R.id.layRate);
                        holder.tvGoldPackType = (TextView) rowView.findViewById(R.id.tvGoldPackType);
                        holder.tvGoldAmtorg = (TextView) rowView.findViewById(R.id.tvGoldAmtorg);
                        holder.tvGoldAmtdiscount = (TextView) rowView.findViewById(R.id.tvGoldAmtdiscount);
                        holder.tvGoldDescMobile = (TextView) rowView.findViewById(R.id.tvGoldDescMobile);
                        holder.tvGoldDescSms = (TextView) rowView.findViewById(R.id.tvGoldDescSms);
                        holder.tvGoldDescPm = (TextView) rowView.findViewById(R.id.tvGoldDescPm);
                        holder.payGold3mnth = (CustomButton) rowView.findViewById(R.id.payGold3mnth);
                        holder.tvVertGoldspecific = (TextView) rowView.findViewById(R.id.tvVertGoldspecific);
                        holder.imgGoldarrow = (ImageView) rowView.findViewById(R.id.imgGoldarrow);
                        holder.tvRenewelAmt = (TextView) rowView.findViewById(R.id.tvRenewelAmt);
                        holder.tvRateperMnth = rowView.findViewById(R.id.tvRateperMnth);
                        holder.tvTumCallNote = rowView.findViewById(R.id.tvTumCallNote);
                        holder.tvNote = rowView.findViewById(R.id.tvNote);
                        // The tag lets the else branch skip the findViewById lookups when this
                        // view comes back recycled.
                        rowView.setTag(holder);
                    } else {
                        holder=(Holder)rowView.getTag();
                    }

                    // A pack with "0" valid months shows no per-month rate. Any other number shows
                    // it.
                    if (Integer.parseInt(paypacks.get(position).get("VALIDMONTHS")) == 0){
                        holder.tvRateperMnth.setVisibility(View.GONE);
                    } else {
                        holder.tvRateperMnth.setVisibility(View.VISIBLE);
                    }
                    // For example, NAME "gold" is shown as "GOLD PACK".
                    holder.tvGoldPackType.setText(paypacks.get(position).get("NAME").toUpperCase() + " PACK");
                    holder.tvGoldAmtorg.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("RATE"));
                    holder.tvRateperMnth.setText("(" + paypacks.get(position).get("RATEPERMONTH") + ")");

                    // ISENABLED "1" marks the single expanded card, as set by the header click
                    // below. Its feature description is shown, and its name and discount price
                    // take the orange button color.
                    if (paypacks.get(position).get("ISENABLED").equalsIgnoreCase("1")) {
                        holder.gold3monthFeatureDesc.setVisibility(View.VISIBLE);

                        // With more than one pack, the arrow turns 180 degrees on the expanded
                        // card and 360 on collapsed ones, which draws it unrotated. With a single
                        // pack there is nothing to toggle, so the arrow is hidden.
                        if (paypacks.size() > 1){
                            holder.imgGoldarrow.setRotation(180);
                        } else {
                            holder.imgGoldarrow.setVisibility(View.GONE);
                            holder.tvGoldAmtorg.setTextColor(dy.a(context, R.color.pay_titile_color));
                            holder.tvRateperMnth.setTextColor(dy.a(context, R.color.pay_gray_bottom_color));
                        }

                        holder.tvGoldPackType.setTextColor(dy.a(context, R.color.pay_orange_button_color));
                        holder.tvGoldAmtdiscount.setTextColor(dy.a(context, R.color.pay_orange_button_color));
                    } else {
                        holder.gold3monthFeatureDesc.setVisibility(View.GONE);

                        if (paypacks.size() > 1){
                            holder.imgGoldarrow.setRotation(360);
                        } else {
                            holder.imgGoldarrow.setVisibility(View.GONE);
                        }
                        holder.tvGoldAmtorg.setTextColor(dy.a(context, R.color.pay_titile_color));
                        holder.tvGoldAmtdiscount.setTextColor(dy.a(context, R.color.pay_titile_color));
                        holder.tvGoldPackType.setTextColor(dy.a(context, R.color.pay_titile_color));
                        holder.tvRateperMnth.setTextColor(dy.a(context, R.color.pay_gray_bottom_color));
                    }

                    // With an offer, the RATE view stays visible in gray with a strike-through and
                    // the discount view shows OFFERRATE; for example, RATE 1000 is struck out next
                    // to OFFERRATE 800. Without an offer, the RATE view is hidden and the discount
                    // view shows RATE instead.
                    if (paypacks.get(position).get("OFFERAVAILABLE").equalsIgnoreCase("1")){
                        holder.tvGoldAmtorg.setTextColor(dy.a(context, R.color.pay_gray_bottom_color));
                        holder.tvGoldAmtorg.setPaintFlags(holder.tvGoldAmtorg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // Copies the discount view's typeface but in the normal style for the
                        // struck price.
                        holder.tvGoldAmtorg.setTypeface(holder.tvGoldAmtdiscount.getTypeface(), Typeface.NORMAL);
                        holder.tvGoldAmtdiscount.setVisibility(View.VISIBLE);
                        holder.tvGoldAmtorg.setVisibility(View.VISIBLE);
                        holder.tvGoldAmtdiscount.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("OFFERRATE"));
                    } else {
                        holder.tvGoldAmtorg.setVisibility(View.GONE);
                        holder.tvGoldAmtdiscount.setVisibility(View.VISIBLE);
                        holder.tvGoldAmtdiscount.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("RATE"));
                    }

                    // Benefits are '~'-separated and read by index: 0 for the mobile line, 1 for
                    // the SMS line and 2 for the third line. Index 2 is always read, so the value
                    // needs at least three parts. For example, "40 contacts~20 messages~Astro
                    // match" fills all three lines, and the third gets the astro_match icon.
                    separateBenifit = paypacks.get(position).get("PACKAGEBENEFITS").split("\\~");

                    // An empty PHONECOUNT hides the mobile line, and its benefit part is not read.
                    // The SMS check below works the same way.
                    if (paypacks.get(position).get("PHONECOUNT").isEmpty()) {
                        holder.tvGoldDescMobile.setVisibility(View.GONE);
                    } else {
                        holder.tvGoldDescMobile.setText(separateBenifit[0]);
                    }

                    if (paypacks.get(position).get("SMSCOUNT").isEmpty()) {
                        holder.tvGoldDescSms.setVisibility(View.GONE);
                    } else {
                        holder.tvGoldDescSms.setText(separateBenifit[1]);
                    }

                    holder.tvGoldDescPm.setText(separateBenifit[2]);
                    // The icon is picked by a case-insensitive search for "astro" in the third
                    // benefit part.
                    if (separateBenifit[2].toLowerCase().contains("astro")) {
                        holder.tvGoldDescPm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.astro_match, 0, 0);
                    } else {
                        holder.tvGoldDescPm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icn_paid_tag, 0, 0);
                    }

                    // Product "400" turns the card into an activation offer. The button shows the
                    // activate text, the rate block gets 10 px of top padding, and all three
                    // benefit lines take activation icons, replacing the icons set above.
                    if (paypacks.get(position).get("PRODUCTID").equalsIgnoreCase("400")) {
                        holder.payGold3mnth.setText(context.getResources().getString(R.string.dvm_activate_now));
                        holder.layRate.setPadding(0, 10, 0, 0);
                        holder.tvGoldDescMobile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.activation_view_photos, 0, 0);
                        holder.tvGoldDescSms.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.activation_send_ei, 0, 0);
                        holder.tvGoldDescPm.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.activation_view_details, 0, 0);
                    }

                    // NOTE is optional. When it is present it is split on '~' and shown as a bold
                    // first part, a line break, then the second part, so it needs at least two
                    // parts. For example, "Offer~Ends soon" shows "Offer" in bold above "Ends
                    // soon".
                    if ((paypacks.get(position).get("NOTE") != null && paypacks.get(position).get("NOTE").length() != 0)){
                        holder.tvNote.setVisibility(View.VISIBLE);
                        separateBenifit = paypacks.get(position).get("NOTE").split("\\~");
                        holder.tvNote.setText(CommonUtilities.getInstance().setFromHtml("<b>" + separateBenifit[0] + "</b>" + "<br>" + separateBenifit[1]));
                    } else {
                        holder.tvNote.setVisibility(View.GONE);
                    }

                    // If both tags are "1", NEW wins. INVISIBLE rather than GONE keeps the label's
                    // space in the layout.
                    if (paypacks.get(position).get("NEWTAG").equalsIgnoreCase("1") || paypacks.get(position).get("RECOMMENDTAG").equalsIgnoreCase("1")){
                        holder.tvVertGoldspecific.setVisibility(View.VISIBLE);
                        holder.tvVertGoldspecific.setText(paypacks.get(position).get("NEWTAG").equalsIgnoreCase("1") ? "NEW" : "RECOMMENDED");
                    } else {
                        holder.tvVertGoldspecific.setVisibility(View.INVISIBLE);
                    }

                    // Any RENEWALAMOUNT string other than "0" shows RENEWALCONTENT, so "0.00"
                    // would still show it.
                    if (!paypacks.get(position).get("RENEWALAMOUNT").equalsIgnoreCase("0")){
                        holder.tvRenewelAmt.setVisibility(View.VISIBLE);
                        holder.tvRenewelAmt.setText(paypacks.get(position).get("RENEWALCONTENT"));
                    }

                    // Shown only when the trimmed text is non-empty, with the prefix "* : ".
                    if (paypacks.get(position).get("RENEWALTILLUCONTENT").trim().length() != 0){
                        holder.tvTumCallNote.setVisibility(View.VISIBLE);
                        holder.tvTumCallNote.setText("* : " + paypacks.get(position).get("RENEWALTILLUCONTENT"));
                    }

                    // A new listener is set on every bind and captures this position, so a
                    // recycled button pays for the row it currently shows.
                    holder.payGold3mnth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Starts a millisecond timer for the payment page load before the
                                // payment screen opens. If the timer call throws, the exception is
                                // printed and payment is not opened.
                                TimeElapseUtils.getInstance(context).trackStart(context.getString(R.string.name_page_load), new TimeElapseUtils.TimeTrack(TimeUnit.MILLISECONDS, context.getString(R.string.category_Payment), context.getString(R.string.name_page_load), context.getString(R.string.label_payment_option)));
                                sendDataToPayment(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    holder.gold3monthFeatureHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exactly one pack ends up enabled, the tapped one, even if it was
                            // already enabled. Tapping an open card therefore leaves it open.
                            for (int i = 0; i < paypacks.size(); i++){
                                if (i == position){
                                    paypacks.get(i).put("ISENABLED", "1");
                                } else {
                                    paypacks.get(i).put("ISENABLED", "0");
                                }
                            }
                            // Reports the chosen package name and currency to the tracking API
                            // before the list redraws.
                            CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, "MembershipPackages", "", paypacks.get(position).get("NAME"), "", paymentbanner_currency.getCURRENCY(), "", "");
                            // Rebinding every row applies the new ISENABLED flags, expanding the
                            // tapped card and collapsing the rest.
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case VIEWTYPE_PERSONALIZED:
                    // Built fresh on every bind, so benefit text from an earlier row never carries
                    // over.
                    StringBuilder sbSubText = new StringBuilder();

                    // Same recycling check as the normal card, here keyed on PersonalizedHolder.
                    if ((rowView == null || !(rowView.getTag() instanceof PersonalizedHolder))) {
                        rowView = inflator.inflate(R.layout.payment_personalized_pack, parent, false);
                        personalizedHolder=new PersonalizedHolder();
                        personalizedHolder.rgPacks=rowView.findViewById(R.id.rgPacks);
                        personalizedHolder.rbPack1=rowView.findViewById(R.id.rbPack1);
                        personalizedHolder.rbPack2=rowView.findViewById(R.id.rbPack2);

                        personalizedHolder.tvPackName = rowView.findViewById(R.id.tvPackName);
                        personalizedHolder.tvSubtext = rowView.findViewById(R.id.tvSubtext);

                        personalizedHolder.tvPayNow = rowView.findViewById(R.id.tvPayNow);

                        personalizedHolder.tv3monRate = rowView.findViewById(R.id.tv3monRate);
                        personalizedHolder.tv3monOfferRate = rowView.findViewById(R.id.tv3monOfferRate);
                        personalizedHolder.tv3monDet = rowView.findViewById(R.id.tv3monDet);

                        personalizedHolder.tv6monRate = rowView.findViewById(R.id.tv6monRate);
                        personalizedHolder.tv6monOfferRate = rowView.findViewById(R.id.tv6monOfferRate);
                        personalizedHolder.tv6monDet = rowView.findViewById(R.id.tv6monDet);

                        rowView.setTag(personalizedHolder);
                    } else {
                        personalizedHolder=(PersonalizedHolder)rowView.getTag();
                    }

                    personalizedHolder.tvPackName.setText(paypacks.get(position).get("NAME").toUpperCase());

                    // Every benefit becomes one prefixed, trimmed line followed by two HTML
                    // breaks. Unlike the normal card, any number of parts is accepted.
                    separateBenifit = paypacks.get(position).get("PACKAGEBENEFITS").split("\\~");
                    for (String s : separateBenifit) {
                        sbSubText.append("&#9670;    ").append(s.trim()).append("<br><br>");
                    }
                    // The loop ends with "<br><br>", and cutting 4 characters removes one of the
                    // two breaks. For example "A~B" becomes "&#9670;    A<br><br>&#9670;
                    // B<br>". The length guard leaves an empty builder as it is.
                    if (sbSubText.length() > 5) {
                        sbSubText = new StringBuilder(sbSubText.substring(0, sbSubText.length() - 4));
                    }
                    personalizedHolder.tvSubtext.setText(CommonUtilities.getInstance().setFromHtml(sbSubText.toString()));

                    // The 3-month option follows the normal card's offer logic with "3"-prefixed
                    // keys. With 3OFFERAVAILABLE "1", the struck-through 3RATE sits beside
                    // 3OFFERRATE; otherwise the struck view is hidden and the offer view shows
                    // 3RATE.
                    if (paypacks.get(position).get("3OFFERAVAILABLE").equalsIgnoreCase("1")){
                        personalizedHolder.tv3monRate.setVisibility(View.VISIBLE);
                        personalizedHolder.tv3monRate.setPaintFlags(personalizedHolder.tv3monRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        personalizedHolder.tv3monRate.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("3RATE"));
                        personalizedHolder.tv3monOfferRate.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("3OFFERRATE"));
                    } else {
                        personalizedHolder.tv3monRate.setVisibility(View.GONE);
                        personalizedHolder.tv3monOfferRate.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("3RATE"));
                    }
                    // For example, 3VALIDMONTHS "3" shows "3 months".
                    personalizedHolder.tv3monDet.setText(paypacks.get(position).get("3VALIDMONTHS") + " months");

                    // The 6-month option uses the same layout rules with "6"-prefixed keys.
                    if (paypacks.get(position).get("6OFFERAVAILABLE").equalsIgnoreCase("1")){
                        personalizedHolder.tv6monRate.setVisibility(View.VISIBLE);
                        personalizedHolder.tv6monRate.setPaintFlags(personalizedHolder.tv6monRate.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        personalizedHolder.tv6monRate.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("6RATE"));
                        personalizedHolder.tv6monOfferRate.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("6OFFERRATE"));
                    } else {
                        personalizedHolder.tv6monRate.setVisibility(View.GONE);
                        personalizedHolder.tv6monOfferRate.setText(paymentbanner_currency.getCURRENCY() + " " + paypacks.get(position).get("6RATE"));
                    }
                    personalizedHolder.tv6monDet.setText(paypacks.get(position).get("6VALIDMONTHS") + " months");

                    // Every personalized bind overwrites the personalizedHolder field, so this
                    // local copy keeps this row's holder for its listeners. The pay click writes
                    // it back into the field before the send method runs.
                    final PersonalizedHolder rowHolder = personalizedHolder;
                    personalizedHolder.tvPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            personalizedHolder = rowHolder;
                            sendPersonalizedDataToPayment(position);
                        }
                    });

                    // On a change, it re-checks the button whose id the group reports, keeping
                    // rbPack1 or rbPack2 as the group's selection. Any other id is ignored.
                    personalizedHolder.rgPacks.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            switch (i){
                                case R.id.rbPack1:
                                    rowHolder.rbPack1.setChecked(true);
                                    break;
                                case R.id.rbPack2:
                                    rowHolder.rbPack2.setChecked(true);
                                    break;
                            }
                        }
                    });

            }
        }catch (Exception e){
            e.getMessage();
        }

        // Also returned after a caught exception. For a TEMPLATE that matches neither case, this
        // is the view that was passed in, which may be null.
        return rowView;
    }

    // Cached views of a normal card, stored as the row's tag so that rebinding skips the
    // findViewById lookups.
    public class Holder {
        private TextView tvGoldAmtorg, tvGoldPackType, tvGoldDescMobile, tvGoldDescSms, tvVertGoldspecific, tvGoldDescPm, tvGoldAmtdiscount, tvRateperMnth, tvTumCallNote, tvNote, tvRenewelAmt;
        private CustomButton payGold3mnth;
        private ImageView imgGoldarrow;
        private LinearLayout gold3monthFeatureDesc, gold3monthFeatureHeader, layRate;



    }

    // Builds the payment request for a normal card. Nine fields are copied from the row's map into
    // a new paymentmap, bundled under "HashMap" with the currency under "currency", and passed to
    // PaymentCardsActivity as the "payBundle" extra. Any exception, such as a missing VALIDDAYS
    // during the analytics checks, is dropped and no activity is started.
    private void sendDataToPayment(int position) {
        try {
            paymentmap = new HashMap<>();
            paymentmap.put("NAME", paypacks.get(position).get("NAME"));
            paymentmap.put("VALIDMONTHS", paypacks.get(position).get("VALIDMONTHS"));
            paymentmap.put("VALIDDAYS", paypacks.get(position).get("VALIDDAYS"));
            paymentmap.put("OFFERAVAILABLE", paypacks.get(position).get("OFFERAVAILABLE"));
            paymentmap.put("PHONECOUNT", paypacks.get(position).get("PHONECOUNT"));
            paymentmap.put("SMSCOUNT", paypacks.get(position).get("SMSCOUNT"));
            paymentmap.put("RATE", paypacks.get(position).get("RATE"));
            paymentmap.put("OFFERRATE", paypacks.get(position).get("OFFERRATE"));
            paymentmap.put("PRODUCTID", paypacks.get(position).get("PRODUCTID"));
            paymentBundle = new Bundle();
            paymentBundle.putSerializable("HashMap", paymentmap);
            paymentBundle.putSerializable("currency", paymentbanner_currency.getCURRENCY());
            // A global flag set to 1 on both pay paths, before the activity starts.
            Constants.flagPaymentFragment = 1;

            // Analytics are chosen by matching VALIDDAYS and VALIDMONTHS together, after trimming.
            // The pairs 90/3, 180/6 and 365/12 each send a click event and a screen view for that
            // length; any other pair, such as 30/1, sends neither.
            if (paypacks.get(position).get("VALIDDAYS").trim().equalsIgnoreCase("90") && paypacks.get(position).get("VALIDMONTHS").trim().equalsIgnoreCase("3")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Payment),
                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_paynow_3month) + " - " + paypacks.get(position).get("NAME"), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_paynow_3month), context);
            } else if (paypacks.get(position).get("VALIDDAYS").trim().equalsIgnoreCase("180") && paypacks.get(position).get("VALIDMONTHS").trim().equalsIgnoreCase("6")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Payment),
                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_paynow_6month) + " - " + paypacks.get(position).get("NAME"), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_paynow_6month), context);
            } else if (paypacks.get(position).get("VALIDDAYS").trim().equalsIgnoreCase("365") && paypacks.get(position).get("VALIDMONTHS").trim().equalsIgnoreCase("12")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Payment),
                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_paynow_12month) + " - " + paypacks.get(position).get("NAME"), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_paynow_12month), context);
            }

            // Product "400" also logs an activation event. A null or empty id skips it.
            if (paypacks.get(position).get("PRODUCTID") != null && paypacks.get(position).get("PRODUCTID").length() != 0) {
                if (paypacks.get(position).get("PRODUCTID").equalsIgnoreCase("400")) {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_membership_package),
                            context.getResources().getString(R.string.action_activation), context.getResources().getString(R.string.label_activate_now), 1);
                }
            }

            // Started from the context given to the constructor.
            Intent ppay = new Intent(context, PaymentCardsActivity.class);
            ppay.putExtra("payBundle", paymentBundle);
            context.startActivity(ppay);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Cached views of a personalized card. rbPack1 selects the 3-month fields, and any other state
    // of rgPacks selects the 6-month ones.
    public class PersonalizedHolder {
        private RadioGroup rgPacks;
        private RadioButton rbPack1, rbPack2;
        private TextView tvPackName, tvSubtext, tv3monRate, tv3monOfferRate, tv3monDet, tv6monRate, tv6monOfferRate, tv6monDet;
        private CustomButton tvPayNow;
    }

    // Builds the payment request for a personalized card. NAME, PHONECOUNT and SMSCOUNT come
    // straight from the row. The six duration fields come from either the "3"- or "6"-prefixed
    // keys and are stored under the same unprefixed names that sendDataToPayment uses, so
    // PaymentCardsActivity gets the same nine keys from both card kinds.
    private void sendPersonalizedDataToPayment(int position){
        try {
            paymentmap = new HashMap<>();
            paymentmap.put("NAME", paypacks.get(position).get("NAME"));
            paymentmap.put("PHONECOUNT", paypacks.get(position).get("PHONECOUNT"));
            paymentmap.put("SMSCOUNT", paypacks.get(position).get("SMSCOUNT"));

            // This reads the radio group through the personalizedHolder field, which the pay-now
            // click sets to the holder of the tapped row.
            if (personalizedHolder.rgPacks.getCheckedRadioButtonId() == R.id.rbPack1){
                // With rbPack1 checked, the 3-month keys fill the duration fields.
                paymentmap.put("VALIDMONTHS", paypacks.get(position).get("3VALIDMONTHS"));
                paymentmap.put("VALIDDAYS", paypacks.get(position).get("3VALIDDAYS"));
                paymentmap.put("OFFERAVAILABLE", paypacks.get(position).get("3OFFERAVAILABLE"));
                paymentmap.put("RATE", paypacks.get(position).get("3RATE"));
                paymentmap.put("OFFERRATE", paypacks.get(position).get("3OFFERRATE"));
                paymentmap.put("PRODUCTID", paypacks.get(position).get("3PRODUCTID"));
            } else {
                // Any other state, including nothing checked, takes the 6-month fields.
                paymentmap.put("VALIDMONTHS", paypacks.get(position).get("6VALIDMONTHS"));
                paymentmap.put("VALIDDAYS", paypacks.get(position).get("6VALIDDAYS"));
                paymentmap.put("OFFERAVAILABLE", paypacks.get(position).get("6OFFERAVAILABLE"));
                paymentmap.put("RATE", paypacks.get(position).get("6RATE"));
                paymentmap.put("OFFERRATE", paypacks.get(position).get("6OFFERRATE"));
                paymentmap.put("PRODUCTID", paypacks.get(position).get("6PRODUCTID"));
            }

            paymentBundle = new Bundle();
            paymentBundle.putSerializable("HashMap", paymentmap);
            paymentBundle.putSerializable("currency", paymentbanner_currency.getCURRENCY());
            Constants.flagPaymentFragment = 1;

            // Here analytics test VALIDMONTHS alone. "3" or "6" logs the matching click event and
            // screen view; other values log nothing. A null VALIDMONTHS throws and is dropped, so
            // payment does not open.
            if (paymentmap.get("VALIDMONTHS").trim().equalsIgnoreCase("3")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Payment),
                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_paynow_3month) + " - " + paypacks.get(position).get("NAME"), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_paynow_3month), context);
            } else if (paymentmap.get("VALIDMONTHS").trim().equalsIgnoreCase("6")) {
                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.category_Payment),
                        context.getResources().getString(R.string.action_click), context.getResources().getString(R.string.category_paynow_6month) + " - " + paypacks.get(position).get("NAME"), 1);
                GAAnalyticsOperations.getInstance().sendScreenData(context.getResources().getString(R.string.category_paynow_6month), context);
            }

            // Same launch as for the normal card. Any exception before this point is dropped and
            // leaves the user on this screen.
            Intent ppay = new Intent(context, PaymentCardsActivity.class);
            ppay.putExtra("payBundle", paymentBundle);
            context.startActivity(ppay);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
