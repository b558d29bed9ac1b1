/*
 * Pops a long-duration toast over RatingBarActivity whenever the bound image button is clicked,
 * with the activity serving as the toast's context.
 */
package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.Toast;

final class RatingBarImageToastClickListener implements View.OnClickListener {
    final RatingBarActivity activity;

    RatingBarImageToastClickListener(RatingBarActivity ratingBarActivity) {
        activity = ratingBarActivity;
    }

    public final void onClick(View v) {
    	// The toast is shown on every click.
    	Toast.makeText(activity, "单击图片按钮!!", Toast.LENGTH_LONG).show();
    }
}
