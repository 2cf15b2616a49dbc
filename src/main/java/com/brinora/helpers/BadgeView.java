/*
 * Shows a count on a separate target view. A positive count makes the target visible and sets the
 * number as its text; zero or less hides it.
 */
package com.brinora.helpers;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

@SuppressWarnings("unused")
public class BadgeView extends AppCompatTextView {
	private View target;

	@SuppressWarnings("deprecation")
	public BadgeView(Context context, View target) {
		super(context);
		init(context, target);
	}

	private void init(Context context, View target) {
		this.target = target;
	}

	/**
	 * The target must be a TextView, or the cast fails when the count is positive.
	 */
	public void updateTabBadge(int notificationCount) {		
		if (notificationCount>0) {
			target.setVisibility(View.VISIBLE);
			((TextView) target).setText(Integer.toString(notificationCount));
		} else {
			target.setVisibility(View.GONE);
		}
	}
}
