/*
 * Opens DatePickerActivity from MainActivity on click, building an explicit Intent with the main
 * activity as context and starting it right away.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.view.View;

final class MainToDatePickerClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainToDatePickerClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, DatePickerActivity.class);
        activity.startActivity(intent);
    }
}
