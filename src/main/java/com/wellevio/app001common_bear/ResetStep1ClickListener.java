/*
 * Returns to page 1 by setting currentPage, then shows scrollView and hides viewFlipper directly
 * instead of calling showCurrentPage as the step listeners do.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class ResetStep1ClickListener implements View.OnClickListener {

	final Activity_Common_main003 activity;

	ResetStep1ClickListener(Activity_Common_main003 activity_Common_main003) {
		activity = activity_Common_main003;
	}

	@Override
	public final void onClick(View v) {

		activity.currentPage = 1;
		activity.scrollView.setVisibility(View.VISIBLE);
		activity.viewFlipper.setVisibility(View.GONE);
	}
}
