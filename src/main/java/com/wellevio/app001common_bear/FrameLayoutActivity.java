/*
 * Shows the frame-layout demo layout; there are no fields or listeners.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;

public class FrameLayoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_frame_layout);
    }
}
