/*
 * Opens Bundle1Activity from MainActivity on click, building an explicit Intent with the main
 * activity as context and starting it right away.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.view.View;

final class MainToBundle1ClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainToBundle1ClickListener(MainActivity mainActivity) {
    	activity = mainActivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Bundle1Activity.class);
        activity.startActivity(intent);
    }
}
