/*
 * On a firstSpinner selection, sets SpinnerActivity's title to titlePrefix followed by the chosen
 * entry, cast to String.
 */
package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerFirstItemSelectListener implements AdapterView.OnItemSelectedListener {
    final SpinnerActivity activity;

    SpinnerFirstItemSelectListener(SpinnerActivity spinnerActivity) {
        activity = spinnerActivity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is the row id narrowed to int rather than position, so this relies on
        // the adapter's ids matching its positions.
        String str = (String) activity.firstSpinner.getAdapter().getItem((int)id);
        activity.setTitle(new StringBuilder(String.valueOf(activity.titlePrefix)).append(str).toString());
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
