/*
 * Adds 10 to progress per run and reposts the activity's updateRunnable after 1000 ms, so ticks
 * continue until removed from the handler.
 */
package com.wellevio.app001common_bear;

final class ProgressBarTickRunnable implements Runnable {
    final ProgressBarHandlerActivity activity;

    ProgressBarTickRunnable(ProgressBarHandlerActivity progressBarHandlerActivity) {
        activity = progressBarHandlerActivity;
    }

    public final void run() {
    	activity.progress += 10;
        activity.handler.postDelayed(activity.updateRunnable, 1000);
        activity.progressBar.setProgress(activity.progress);
        activity.progressBar.setSecondaryProgress(activity.progress + 10);
        activity.progressText.setText(new StringBuilder(String.valueOf((((double) activity.progress) / ((double) activity.progressBar.getMax())) * 100.0)).append("%").toString());
        // With max 100, the tick reaching 100 shows "100.0%", then progress resets to 0 so the
        // next tick shows 10.
        if (activity.progress >= activity.progressBar.getMax()) {
        	activity.progress = 0;
        }
    }
}
