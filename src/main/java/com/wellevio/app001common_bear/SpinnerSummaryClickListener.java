/*
 * On click, titles SpinnerActivity with titlePrefix, the first spinner's selected item, an arrow
 * separator and the second's item; a spinner with no selection contributes "null" through
 * StringBuilder.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class SpinnerSummaryClickListener implements View.OnClickListener {
    final SpinnerActivity activity;

    SpinnerSummaryClickListener(SpinnerActivity spinnerActivity) {
        activity = spinnerActivity;
    }

    public final void onClick(View v) {
    	activity.setTitle(new StringBuilder(String.valueOf(activity.titlePrefix)).append(activity.firstSpinner.getSelectedItem()).append("  - >>  ").append(activity.secondSpinner.getSelectedItem()).toString());
    }
}
