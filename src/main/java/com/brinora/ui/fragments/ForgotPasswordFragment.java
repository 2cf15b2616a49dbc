/*
 * Lets the user request a password reset by entering an ID or e-mail, which is sent as request
 * code 7. onClick checks the field, logs analytics, shows a progress dialog and enqueues the call.
 * onReceiveResult maps the response code through Validations.pageValidation and toasts either a
 * reset prompt or the mapped message. An empty field is reported through a toast and a
 * callLoginTrackAPI entry, and the back link opens LoginMainActivity. onCreateView sets the window
 * to pan with the keyboard hidden and turns off scrolling, while onResume opens the keyboard when
 * the field is still empty.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.helpers.FadeScrollView;
import com.brinora.helpers.Validations;
import com.brinora.ui.activities.LoginMainActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class ForgotPasswordFragment extends Fragment implements
		View.OnClickListener, ApiRequestListener {

	private Activity context;
	private EditText matriIdEmail;
	/**
	 * Rebuilt on every submit; it holds only the entered text.
	 */
	private ArrayList<String> forgotNameValues;
	private View rootView = null;
	private ApiServices RetroApiCall = RetrofitConnect.getInstance()
			.retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
	private ApiRequestListener mListener = this;
	private FadeScrollView scrollView;
	/**
	 * Each forgot-password call that onClick enqueues is added here.
	 */
	private List<Call> mCallList = new ArrayList<Call>();

	private void initializeView(View view) {
		matriIdEmail = (EditText) view
				.findViewById(R.id.matriid_from_forgot_layout);

		view.findViewById(R.id.submit_btn_from_forgot_layout)
				.setOnClickListener(this);

		view.findViewById(R.id.backtologin).setOnClickListener(this);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.submit_btn_from_forgot_layout:

			// Only exact emptiness is tested, with no trim, so a value made of spaces is still
			// sent to the server.
			if (!matriIdEmail.getText().toString().isEmpty()
					&& matriIdEmail.getText().toString() != null) {

				if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {

					GAAnalyticsOperations
							.getInstance()
							.sendAnalyticsEvent(
									context,
									context.getResources().getString(R.string.login),
									context.getResources().getString(R.string.action_click),
									context.getResources().getString(R.string.label_Forgot_Password),
									1L);
					GAAnalyticsOperations
							.getInstance()
							.sendScreenData(
									context.getResources().getString(R.string.label_Forgot_Password),context);
					// Shown just before the request is enqueued; onReceiveResult closes it for
					// request code 7.
					CommonUtilities.getInstance().showProgressDialog(context,context.getResources().getString(R.string.progressmsg));	
					forgotNameValues = new ArrayList<String>();
					forgotNameValues.add(matriIdEmail.getText().toString());

					// 7 is the forgot-password request code
					Call<CommonParser> forgotPasswordAPI = RetroApiCall.getCommonAPI(UrlGenerator
							.getRetrofitRequestUrlForPost(7), WebServiceUrlParameters
							.getInstance().getRetroFitParameters(forgotNameValues, 7));
					mCallList.add(forgotPasswordAPI);
					RetrofitConnect.getInstance().AddToEnqueue(forgotPasswordAPI, mListener,
							7);

				} else {
					CommonUtilities.getInstance().displayToastMessage(
							context.getResources().getString(R.string.network_msg), context);
				}
			} else {
				CommonUtilities
						.getInstance()
						.displayToastMessage(
								context.getResources().getString(R.string.emptyemailid),
								getActivity());

				// Records the empty-input attempt with the login page, the ForgotPassword step
				// twice and the empty-e-mail message. The other positions are passed as empty
				// strings.
				CommonServiceCodes
						.getInstance()
						.callLoginTrackAPI(
								getResources().getString(R.string.LoginPage),
								getResources().getString(
										R.string.ForgotPassword),
								getResources().getString(
										R.string.ForgotPassword), "", "", "",
								"",
								context.getResources().getString(R.string.emptyemailid),
								"");
			}

			break;

		case R.id.backtologin:

			// Tracks a move from ForgotPassword to the welcome page, then starts
			// LoginMainActivity. The current activity is not finished here.
			CommonServiceCodes
					.getInstance()
					.callLoginTrackAPI(
							getResources().getString(R.string.LoginPage),
							getResources().getString(R.string.ForgotPassword),
							getResources().getString(R.string.Welcomepage), "", "",
							"", "", "", "");
			Intent intent = new Intent(context, LoginMainActivity.class);

			startActivity(intent);

			break;

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.forgotpassword, container,
					false);
		}
		initializeView(rootView);
		// Panning keeps the focused field in view without resizing the window. STATE_ALWAYS_HIDDEN
		// keeps the keyboard closed when the window gains focus, which is why onResume opens it
		// explicitly.
		context.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		scrollView = (FadeScrollView) rootView.findViewById(R.id.scroll);
		scrollView.setEnableScrolling(false);
		return rootView;
	}

	@Override
	public void onReceiveError(int serviceCode, String result) {

	}

	@Override
	public void onReceiveResult(int RequestCode,
			Response response) {
		switch (RequestCode) {

		// forgot-password request code
		case 7:

			// A null response skips parsing but still reaches the dialog cancel below.
			if (response != null) {

				try {
					CommonParser responseBean = (CommonParser) RetrofitConnect.getInstance().dataConvertor(response,CommonParser.class);

					// pageValidation returns "Success" for an accepted code, which picks the reset
					// prompt. Any other returned text is shown as it is.
					String errorMessage = Validations.pageValidation(responseBean.RESPONSECODE);
					if (errorMessage.equalsIgnoreCase("Success")) {
						CommonUtilities.getInstance().displayToastMessage("Check your registered E-mail to reset password",getActivity());
					} else {
						CommonUtilities.getInstance().displayToastMessage(errorMessage,getActivity());
						
					}

				} catch (Exception e) {
					// A parse failure is only printed; the code then falls through, so the dialog
					// is still closed afterwards.
					e.printStackTrace();
				}

			}

			CommonUtilities.getInstance().cancelProgressDialog(context);

			break;

		default:
			break;

		}

	}

	@Override
	public void onResume() {
        super.onResume();
        // The keyboard and the screen-tracking call happen only when the field is empty, so
        // returning with text already typed skips both.
        if(matriIdEmail.getText().toString().isEmpty()){
            showSoftKeyboard(matriIdEmail);
            GAAnalyticsOperations
                    .getInstance()
                    .sendScreenData(
                            getResources()
                                    .getString(R.string.Forgot_ScreenData),context);
        }
    }

    public void showSoftKeyboard(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput works on the view that has focus.
        view.requestFocus();
        inputMethodManager.showSoftInput(view,0);
    }
}
