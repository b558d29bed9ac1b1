/*
 * Halts the timed progress updates by removing pending updateRunnable posts from the activity's
 * handler; progress keeps its current value.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class ProgressBarStopClickListener implements View.OnClickListener {
    final ProgressBarHandlerActivity activity;

    ProgressBarStopClickListener(ProgressBarHandlerActivity progressBarHandlerActivity) {
        activity = progressBarHandlerActivity;
    }

    public final void onClick(View v) {
        activity.handler.removeCallbacks(activity.updateRunnable);
    }
}
