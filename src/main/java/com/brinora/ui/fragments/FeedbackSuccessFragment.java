/*
 * Shows a confirmation layout, then one second after each resume toasts a message and finishes the
 * host activity.
 */
package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;

public class FeedbackSuccessFragment extends Fragment {

	private View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated only on the first onCreateView; later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.feedback_success, container,
					false);
		}

		return rootView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The delayed runnable can fire after the fragment is detached, when getActivity()
				// returns null. In that case it returns without toasting or finishing anything.
				if (getActivity() == null) {
					return;
				}
				CommonUtilities.getInstance().displayToastMessage(
						" Moving to previous screen", getActivity());
				getActivity().finish();

			}
		}, 1000);
	}

}
