/*
 * Consumes the back key for a payment-plan fragment's view: key-down is swallowed, key-up calls
 * the hosting activity's onBackPressed, and other keys pass through.
 */
package app.viewprofile;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener3 implements View.OnKeyListener {
	public final PaymentPlanFragment owner;


	public BackKeyListener3(PaymentPlanFragment owner) {
		this.owner = owner;
	}

	@Override
 	public final boolean onKey(View view, int keyCode, KeyEvent event) {
 		if (keyCode == KeyEvent.KEYCODE_BACK) {
 			if (event.getAction() == KeyEvent.ACTION_UP) {
 				owner.getActivity().onBackPressed();
 			}
 			return true;
 		}
 		return false;
 	}
}
