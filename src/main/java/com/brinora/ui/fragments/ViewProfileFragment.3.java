package com.brinora.ui.fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.data.model.PhoneDetailModel;
import com.brinora.data.model.ProfileActionModel;
import com.brinora.data.model.ViewProfileModelNew;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.activities.Splash;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.ui.interfaces.photoActionClick;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@SuppressWarnings("unchecked")
public class ViewProfileFragment extends Fragment implements View.OnClickListener, ShortlistSendinterestDialog.Listener,
		ApiRequestListener,photoActionClick {

	private Context context = null;
    private int selectedPosition = 0;
	private String sApiResult;
	public static boolean vpBtnDblCliFlag = false;
    private ShortlistSendinterestDialog.Listener listener = null;
	private TextView shortlist = null;
	private CustomTextView vp_no_comm_button_intermediate = null;
	private String popup_image = "";
	private FragmentManager fm = null;
	// variables required for comm section
	private String oppositeMatriId = "";
	private LinearLayout vp_comm_btn = null;
	private LinearLayout vp_comm_btn_right = null;
	private ImageView profileimage = null;
	private Bundle bundleArgs = null;
    private ArrayList<String> nameValuePairs = null;
    private ProgressDialog progress = null;
	private ImageButton send_yes_interest_btn;
	private ViewPager viewPager;
	private ViewProfileModelNew vpModelNew;
	private String oppsitemebername = "";
	private String mPhotoRequest = "";
	private String flagFrom = "";

    //Retrofit
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();


	private void doMailerOperation() {
		try {
			// With push null, nothing here runs, including the mark-as-viewed call.
			if (ViewProfileActivity.push != null) {
				// Each push value triggers one button click, and only when the profile being shown
				// matches Splash.selectedMatrimonyId. Push is then set to "frompush" so the action
				// is not replayed.
				if (ViewProfileActivity.push
						.equalsIgnoreCase("300")
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (vp_comm_btn != null) {
						vp_comm_btn.performClick();
					}
					ViewProfileActivity.push = "frompush";
				} else if (ViewProfileActivity.push
						.equalsIgnoreCase("400")
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (vp_comm_btn_right != null) {
						vp_comm_btn_right.performClick();
					}
					ViewProfileActivity.push = "frompush";
				} else if (ViewProfileActivity.push
						.equalsIgnoreCase("800")
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (vp_comm_btn != null) {
						vp_comm_btn.performClick();
					}
					ViewProfileActivity.push = "frompush";
				}

				else if ((ViewProfileActivity.push
						.equalsIgnoreCase("interest") || ViewProfileActivity.push
						.equalsIgnoreCase("message"))
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					// The interest or message push only clicks the yes button when the last
					// response code is "621". Otherwise push keeps its value and no click happens.
					if (vpModelNew.LASTCONVERSATION.RESPONSECODE.equalsIgnoreCase("621")) {
						send_yes_interest_btn.performClick();
						ViewProfileActivity.push = "frompush";
					}
				}

				else if ((ViewProfileActivity.push
						.equalsIgnoreCase("photo") || ViewProfileActivity.push
						.equalsIgnoreCase("grandphoto"))
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (profileimage != null) {
						profileimage.performClick();
					}
					ViewProfileActivity.push = "frompush";
				} else if (ViewProfileActivity.push
						.equalsIgnoreCase("Shortlist")
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					if (shortlist != null) {
						shortlist.performClick();
					}
					ViewProfileActivity.push = "frompush";

				}

				// A rich action of "yes" forces the mark-as-viewed step below, whatever push value
				// came in.
				if (ViewProfileActivity.RichAction != null && ViewProfileActivity.RichAction.equalsIgnoreCase("yes"))
					ViewProfileActivity.push = "frompush";
				// This runs even when none of the branches above matched, so a push value already
				// equal to "frompush", or a rich action of "yes", still marks the profile as
				// viewed, provided the opened profile matches the selected id.
				if (ViewProfileActivity.push.equalsIgnoreCase("frompush")
						&& Splash.selectedMatrimonyId
								.equalsIgnoreCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID))) {
					CommonServiceCodes.getInstance()
							.common_Ignore_Block_MarkasViewed(
									"markasviewed",
									UrlGenerator.getRetrofitRequestUrlForPost(36),
									context, oppositeMatriId, selectedPosition,
                                    2, "", false, "",
									"View Profile - ");
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Method to send Sticky Interest
	 */
	private String doSendStickyInterest() {
		try {
			String intStr = vp_no_comm_button_intermediate.getText().toString();
			// Sticky interest is only sent when the button label reads "Send Interest" exactly,
			// ignoring case. Any other label leads to the payment page or the mail dialog.
			if ((intStr).equalsIgnoreCase("Send Interest")) {
				GAAnalyticsOperations
						.getInstance()
						.sendAnalyticsEvent(
								context,
								context.getResources().getString(
										R.string.category_View_Profile),
								context.getResources().getString(
										R.string.action_click),
								context.getResources().getString(
										R.string.label_Send_Express_Interest),
								1);

                GAAnalyticsOperations
                        .getInstance()
                        .sendScreenData(
                                context.getResources().getString(R.string.category_View_Profile),
                                context);


				// The parameter order here is positional and is paired with parameter set 302.
				// Reordering the entries changes the request.
				nameValuePairs = new ArrayList<String>();
				nameValuePairs.add(Constants.MATRIID);
				nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
				nameValuePairs.add("single");
				nameValuePairs.add("2");
				nameValuePairs.add("1");

                Call<EI_PM_OperationModel> call_SI = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 302));
                // Every call is kept in mCallList so it can be tracked together with the
                // fragment's other requests.
                mCallList.add(call_SI);
                // The request code 13 must match the value the response listener checks for send
                // interest.
                RetrofitConnect.getInstance().AddToEnqueue(call_SI, mListener, 13);
			}
			else {
                if(progress!=null && progress.isShowing())
                    progress.dismiss();
                // A masked profile viewed by a member whose paid status is "2" goes to payment
                // instead of the mail dialog.
                if ((vpModelNew.MEMBERINFO.OPPOSITEMATRIID.ISMASK.equalsIgnoreCase("1"))
						&& (Constants.SESSPAIDSTATUS.equalsIgnoreCase("2"))) {

					paymentPage();
				}
				else {
					CommonServiceCodes.getInstance().sendMailAutoFill(context,
							listener, ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID),
							"paidmember", "sendmail",
							"View_Profile",
                            "", ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME),
                            popup_image);
				}
			}

		} catch (Exception e) {
			// On failure the method returns an empty string. On success it returns sApiResult,
			// which this method never assigns.
			e.getMessage();
			sApiResult = "";
			return "";
		}
		return sApiResult;
	}

	/**
	 * Method to Shortlist, or show the already shortlisted dialog
	 */
	private String doShortlist() {
		try {
			// Static guard shared by every instance of this fragment. Once set here, further
			// shortlist taps return at once until other code clears it. Nothing in this method
			// resets it.
			if (vpBtnDblCliFlag) {
				return "";
			} else {
				vpBtnDblCliFlag = true;
				// Any status other than "0" counts as already shortlisted. The dialog is shown
				// instead of a new request.
				if (!(vpModelNew.MEMBERINFO.STATUS.SHORTLISTED_STATUS).equalsIgnoreCase("0")) {
                    if(progress!=null && progress.isShowing()) {
                        progress.dismiss();
                    }

					ShortlistSendinterestDialog shortListAlreadyMakeShortListeddialog = new ShortlistSendinterestDialog();
					shortListAlreadyMakeShortListeddialog
							.setListener(listener);
					bundleArgs = new Bundle();
					bundleArgs.putString("shortlistmatriid",ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
					bundleArgs.putString("shortlistoperation","alreadymakeshortlisted");
					bundleArgs.putString("memberphoto", popup_image);
					bundleArgs.putString("fromGA","View_Profile");
					bundleArgs.putInt("itemAdapterPos", selectedPosition);
					shortListAlreadyMakeShortListeddialog
							.setArguments(bundleArgs);
					// The dialog is shown through fm, so fm must be set before this runs.
					shortListAlreadyMakeShortListeddialog.show(fm, "shortlist_or_delete");
					return "";
				} else {
					if (ViewProfileActivity.isfrom != null
							&& ViewProfileActivity.isfrom
							.equalsIgnoreCase("Extendedmatches")) {

						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_Extended_Shorlistlist),
										context.getResources()
												.getString(
														R.string.Extendedmatches_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.label_Extended_Shorlistlist),
										1);

						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_EI),
										context.getResources()
												.getString(
														R.string.category_PostShortlist)
												+ context
														.getResources()
														.getString(
																R.string.Extendedmatches_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.category_Popupopened),
										1);
					} else if (ViewProfileActivity.isfrom != null
							&& ViewProfileActivity.isfrom
							.equalsIgnoreCase("ExtendedLatestMatches")) {
						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_Extended_Shorlistlist),
										context.getResources()
												.getString(
														R.string.Extendedmatches_Latest_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.label_Extended_Shorlistlist),
										1);

						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_EI),
										context.getResources()
												.getString(
														R.string.category_PostShortlist)
												+ context
														.getResources()
														.getString(
																R.string.Extendedmatches_Latest_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.category_Popupopened),
										1);
					} else {
						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.category_EI),
										context.getResources()
												.getString(
														R.string.category_PostShortlist)
												+ context
														.getResources()
														.getString(
																R.string.category_View_Profile),
										context.getResources()
												.getString(
														R.string.category_Popupopened),
										1);
					}

					GAAnalyticsOperations
							.getInstance()
							.sendScreenData(
									context.getResources().getString(R.string.category_View_Profile),
                                    context);

					nameValuePairs = new ArrayList<String>();
					nameValuePairs.add(Constants.MATRIID);
					nameValuePairs.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
					nameValuePairs.add("favourite");

                    Call<ProfileActionModel> call_SL = RetroApiCall.doShortlist(UrlGenerator.getRetrofitRequestUrlForPost(11),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 303));
                    mCallList.add(call_SL);
                    // The request code passed is 11, the same number as the post URL index.
                    RetrofitConnect.getInstance().AddToEnqueue(call_SL, mListener, 11);
				}
			}
		} catch (Exception e) {
			e.getMessage();
			sApiResult = "";
			return "";
		}
		return sApiResult;
	}

    private void doShowPhoneNo()
    {
        try {
            // Parameters are positional for set 300: the opposite id, then the viewer's gender and
            // publish status.
            nameValuePairs = new ArrayList<String>();
            nameValuePairs.add(Constants.MATRIID);
            nameValuePairs
                    .add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
            nameValuePairs.add(Constants.USER_GENDER);
            nameValuePairs
                    .add(Constants.PUBLISHSTATUS);

            Call<PhoneDetailModel> call_getPhoneno = RetroApiCall.getPhoneno(UrlGenerator.getRetrofitRequestUrlForPost(300),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 300));
            mCallList.add(call_getPhoneno);
            RetrofitConnect.getInstance().AddToEnqueue(call_getPhoneno, mListener, 300);
        }
        catch(Exception e){ e.getMessage();}
    }

	/**
	 * Method to send Yes Interest
	 */
	private void doYesSendInterest(int id) {

		try {
			// Only the analytics label differs between the two yes buttons. The request sent
			// afterwards is the same.
			if (id == R.id.send_yes_interest_btn) {
					GAAnalyticsOperations
							.getInstance()
							.sendAnalyticsEvent(
									context,
									context.getResources()
											.getString(
													R.string.label_Send_Express_Interest),
									context.getResources().getString(
											R.string.category_View_Profile),
									context.getResources().getString(
											R.string.label_SendEI_BOT), 1);
			} else if (id == R.id.send_yes_interest_btn_send) {
					GAAnalyticsOperations
							.getInstance()
							.sendAnalyticsEvent(
									context,
									context.getResources()
											.getString(
													R.string.label_Send_Express_Interest),
									context.getResources().getString(
											R.string.category_View_Profile),
									context.getResources().getString(
											R.string.label_Send_Express_Interest), 1);
			}
			// The match uses "ExtendedLatestMatches" here and "ExtendedMatches" below, while
			// doShortlist compares against "Extendedmatches". Since equalsIgnoreCase is used, that
			// case difference does not matter.
			if((ViewProfileActivity.isfrom != null) && (ViewProfileActivity.isfrom
					.equalsIgnoreCase("ExtendedLatestMatches"))){
				GAAnalyticsOperations
						.getInstance()
						.sendAnalyticsEvent(
								context,
								context.getResources().getString(
										R.string.category_EI),
								context.getResources()
										.getString(
												R.string.Extendedmatches_Latest_Matches_ScreenData),
								context.getResources().getString(
										R.string.label_Extended_Send_Intrest), 1);
			}

			else {
					if ((ViewProfileActivity.isfrom != null)
							&& (ViewProfileActivity.isfrom
							.equalsIgnoreCase("ExtendedMatches"))) {
						GAAnalyticsOperations
								.getInstance()
								.sendAnalyticsEvent(
										context,
										context.getResources()
												.getString(
														R.string.label_Send_Express_Interest),
										context.getResources()
												.getString(
														R.string.Extendedmatches_Matches_ScreenData),
										context.getResources()
												.getString(
														R.string.label_Extended_Send_Intrest),
										1);
					}
			}
			GAAnalyticsOperations
					.getInstance()
					.sendScreenData(
							context.getResources().getString(R.string.category_View_Profile),
                            context);

			// This list has two more entries than the sticky interest list but uses the same
			// parameter set, 302.
			nameValuePairs = new ArrayList<String>();
			nameValuePairs.add(Constants.MATRIID);
			nameValuePairs
					.add(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.OPPOSITEMATRIID.MATRIID));
			nameValuePairs.add("single");
			nameValuePairs.add("2");
			nameValuePairs.add("1");
			nameValuePairs.add("2");
			nameValuePairs.add(Constants.APP_TYPE);
			Call<EI_PM_OperationModel> call_SI = RetroApiCall.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(13),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(nameValuePairs, 302));
			mCallList.add(call_SI);
			// The request code passed is 302, while the sticky interest path passes 13 for the
			// same endpoint. The listener therefore handles the two by different codes.
			RetrofitConnect.getInstance().AddToEnqueue(call_SI, mListener, 302);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	private int getActionBarHeight(){
		int actionBarHeight = 0;
		try {

			// The TypedArray is never recycled here.
			TypedArray tv = getContext().getTheme().obtainStyledAttributes(
					new int[]{android.R.attr.actionBarSize});
			// If the theme defines no actionBarSize, the height falls back to 0. It is also 0 if
			// an exception is thrown.
			actionBarHeight = (int) tv.getDimension(0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actionBarHeight;
	}

	private void getRequiredDetails(int pos) {

		// The pos argument is always overwritten here, so the pager's current item decides which
		// list entry is read, not the caller's value.
		pos = viewPager.getCurrentItem();
		oppositeMatriId = Constants.alllistdata.get(pos).OPPOSITEMATRIID;
		oppsitemebername = CommonUtilities.getInstance().toCamelCase(ViewProfileModelNew.fetchValue(vpModelNew.MEMBERINFO.BASICDETAILS.NAME));
		mPhotoRequest = vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
		// flagFrom becomes "0" when the last message detail is empty, otherwise it carries the
		// detail text itself.
		flagFrom = (vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET.length() == 0) ? "0" : vpModelNew.LASTCONVERSATION.LASTCOMMUNICATION.MSG_DET;
	}
}
