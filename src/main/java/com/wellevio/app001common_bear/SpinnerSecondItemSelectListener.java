/*
 * On a secondSpinner selection, sets SpinnerActivity's title to titlePrefix plus the item at the
 * selected position in that spinner's adapter, cast to String; clearing the selection leaves the
 * title.
 */
package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSecondItemSelectListener implements AdapterView.OnItemSelectedListener {
    final SpinnerActivity activity;

    SpinnerSecondItemSelectListener(SpinnerActivity spinnerActivity) {
        activity = spinnerActivity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String str = (String) activity.secondSpinner.getAdapter().getItem(position);
        activity.setTitle(new StringBuilder(String.valueOf(activity.titlePrefix)).append(str).toString());
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
