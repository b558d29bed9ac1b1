/*
 * Shows a rating bar layout whose image opens a toast through a listener that is given this
 * activity.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;

public class RatingBarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_rating_bar);
        findViewById(R.id.demo_rating_image).setOnClickListener(new RatingBarImageToastClickListener(this));
    }
}
