/*
 * When the activity's spinner selection changes, shows the matching picture in its imageView,
 * using the selected position as an index into imageIds; clearing the selection changes nothing.
 */
package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.AdapterView;

final class ImageShowSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final ImageShowActivity activity;

    ImageShowSpinnerSelectListener(ImageShowActivity imageShowActivity) {
        activity = imageShowActivity;
    }

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.imageView.setImageResource(activity.imageIds[position]);
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
