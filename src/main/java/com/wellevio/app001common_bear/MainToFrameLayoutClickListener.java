/*
 * Opens FrameLayoutActivity from MainActivity when the bound view is clicked, through an explicit
 * Intent whose target class is set against the main activity.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.view.View;

final class MainToFrameLayoutClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainToFrameLayoutClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, FrameLayoutActivity.class);
        activity.startActivity(intent);
    }
}
