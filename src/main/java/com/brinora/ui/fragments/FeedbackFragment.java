/*
 * Collects free-text feedback, posts it to the server and shows a success screen when the server
 * accepts it. A tap on the submit button or on the connection-timeout layout runs sendFeedBack.
 * sendFeedBack checks the text, shows a progress dialog and enqueues a request with request code
 * 9, whose result comes back to onReceiveResult. That callback parses a CommonParser and then does
 * one of three things: it replaces this fragment with FeedbackSuccessFragment, it logs in again
 * and restarts FeedbackMainActivity when the response code is "626", or it toasts the server's
 * error text. The Activity stored in onAttach serves as the context throughout, so these paths
 * rely on the fragment having been attached first.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.activities.FeedbackMainActivity;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("NewApi")
public class FeedbackFragment extends Fragment implements View.OnClickListener,
		ApiRequestListener {

	private FragmentManager mFragmentManager = null;
	private FragmentTransaction mFragmentTransaction;
	private Activity context;
	private RelativeLayout connection_timeout_id;
	private String exception;
	private CustomButton feedback_submit;
	private EditText feedbackDes;
	private View rootView = null;
	/**
	 * Built once per fragment instance when the fragment is constructed, and reused for every
	 * feedback request this fragment sends.
	 */
	private ApiServices RetroApiCall = RetrofitConnect.getInstance()
			.retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
	/**
	 * Passed to AddToEnqueue so the network result is delivered back to this fragment's
	 * onReceiveResult or onReceiveError.
	 */
	private ApiRequestListener mListener = this;
	/**
	 * sendFeedBack adds each feedback call it enqueues to this list.
	 */
	private List<Call> mCallList = new ArrayList<Call>();

	private void initializeView(View view) {

		connection_timeout_id = (RelativeLayout) view
				.findViewById(R.id.connection_timeout_id);
		// The timeout layout is hidden each time the view is bound; when it is shown and tapped,
		// onClick calls sendFeedBack again.
		connection_timeout_id.setVisibility(View.GONE);

		feedbackDes = (EditText) view.findViewById(R.id.feedbackdesc);
		feedback_submit = (CustomButton) view
				.findViewById(R.id.feedbacksubmit);

		feedback_submit.setOnClickListener(this);
		connection_timeout_id.setOnClickListener(this);

	}

	/**
	 * The fragment passed in is placed in the R.id.loginfragment container.
	 * executePendingTransactions runs the commit at once rather than on a later main-loop pass.
	 */
	private void removeFragment(Fragment mFragment) {
		mFragmentManager = getActivity().getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		mFragmentTransaction.remove(FeedbackFragment.this);
		mFragmentTransaction.replace(R.id.loginfragment, mFragment);
		mFragmentTransaction.commit();
		mFragmentManager.executePendingTransactions();
	}

	private void sendFeedBack() {

		// The text is trimmed before the check, so input made only of spaces shows the prompt
		// toast and nothing is sent.
		if (feedbackDes.getText().toString().trim().isEmpty()) {
			Toast.makeText(getActivity(), "Please enter feedback",
					Toast.LENGTH_LONG).show();

		} else {

			if (CommonUtilities.getInstance().isNetAvailable(context)) {
				CommonUtilities.getInstance().showProgressDialog(getActivity(),
						"Sending...");

				// getRetroFitParameters takes the values by position: the MATRIID constant first,
				// then the feedback text untrimmed.
				ArrayList<String> paraNames = new ArrayList<String>();

				paraNames.add(Constants.MATRIID);
				paraNames.add(feedbackDes.getText().toString());

				// 9 is the send-feedback request code
				Call<CommonParser> studentAPI = RetroApiCall.getCommonAPI(
						UrlGenerator.getRetrofitRequestUrlForPost(9),
						WebServiceUrlParameters.getInstance()
								.getRetroFitParameters(paraNames, 9));
				mCallList.add(studentAPI);
				RetrofitConnect.getInstance().AddToEnqueue(studentAPI,
						mListener, 9);

			} else {
				CommonUtilities.getInstance().displayToastMessage(
						context.getResources().getString(R.string.network_msg),
						context);
			}

		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.feedbacksubmit:
			GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context,
					context.getResources().getString(R.string.category_Feedback),
					context.getResources().getString(R.string.action_click),
					context.getResources().getString(R.string.label_Feedback),
					1L);
			GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Feedback), getActivity());
			sendFeedBack();

			break;
		case R.id.connection_timeout_id:

			sendFeedBack();
			break;

		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached, so a later onCreateView on the same instance reuses it.
		// initializeView still runs each time to find the views again and reattach the listeners.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.feedback, container, false);
		}

		initializeView(rootView);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the Activity saved in onAttach rather than getActivity().
		context.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		System.gc();
	}

	@Override
	public void onReceiveError(int serviceCode, String result) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceiveResult(int RequestCode,
			Response response) {
		switch (RequestCode) {
		// send-feedback request code
		case 9:

			try {
				// The converter's result is null-checked below; a null result gets the generic
				// error toast instead of any branch on the response code.
				CommonParser responseBean = (CommonParser) RetrofitConnect
						.getInstance().dataConvertor(response,
								CommonParser.class);

				if (responseBean != null) {

					// Only when isServiceResponseValidOrNot accepts the code and error text does
					// FeedbackSuccessFragment replace this fragment.
					if (CommonUtilities.getInstance()
							.isServiceResponseValidOrNot(
									responseBean.RESPONSECODE,
									responseBean.ERRORDESC)) {
						FeedbackSuccessFragment sendSuccess = new FeedbackSuccessFragment();
						removeFragment(sendSuccess);

					} else if (responseBean.RESPONSECODE
							.equalsIgnoreCase("626")) {
						// For code "626" the app logs in again through loginIntoApp. If
						// checkLoginIsValidOrNot accepts the login response, the host activity is
						// finished and a fresh FeedbackMainActivity is started.
						if (CommonUtilities.getInstance()
								.isNetAvailable(context)) {

							CommonUtilities.getInstance().showProgressDialog(
									context,
									context.getResources().getString(
											R.string.loading_msg));
							String responseFromMLogin = CommonUtilities
									.getInstance().loginIntoApp(context);
							if (responseFromMLogin != null) {
								boolean isValid = CommonUtilities.getInstance()
										.checkLoginIsValidOrNot(
												responseFromMLogin, context);
								if (isValid) {
									Intent intent = new Intent(context,
											FeedbackMainActivity.class);
									context.finish();
									startActivity(intent);

								}

								CommonUtilities.getInstance()
										.cancelProgressDialog(context);
							}

						}

					} else {
						Toast.makeText(context, responseBean.ERRORDESC,
								Toast.LENGTH_LONG).show();
					}

					// Closes the dialog after any parsed response.
					CommonUtilities.getInstance()
							.cancelProgressDialog(context);

				} else {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.common_error_msg),
							Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// This runs on every path, so the dialog is closed even when parsing throws. The
				// exception itself is only printed.
				CommonUtilities.getInstance().cancelProgressDialog(context);
			}

			break;

		default:
			break;
		}
	}

}
