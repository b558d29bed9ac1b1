/*
 * Begins timed progress updates: shows the current percentage at once, then queues the activity's
 * updateRunnable on its handler.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class ProgressBarStartClickListener implements View.OnClickListener {
    final ProgressBarHandlerActivity activity;

    ProgressBarStartClickListener(ProgressBarHandlerActivity progressBarHandlerActivity) {
        activity = progressBarHandlerActivity;
    }

    public final void onClick(View v) {
        // The percentage is progress divided by the bar's max, times 100, as a double: progress 30
        // of 100 shows "30.0%".
        activity.progressText.setText(new StringBuilder(String.valueOf((((double) activity.progress) / ((double) activity.progressBar.getMax())) * 100.0)).append("%").toString());
        // Starts the self-rescheduling tick chain, in place of one already running.
        activity.handler.removeCallbacks(activity.updateRunnable);
        activity.handler.post(activity.updateRunnable);
    }
}
