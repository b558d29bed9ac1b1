/*
 * Opens AutoCompleteTextViewActivity from MainActivity on click, building an explicit Intent with
 * the main activity as context and starting it right away.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.view.View;

final class MainToAutoCompleteClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainToAutoCompleteClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AutoCompleteTextViewActivity.class);
        activity.startActivity(intent);
    }
}
