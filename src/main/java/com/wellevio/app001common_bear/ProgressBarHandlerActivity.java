/*
 * Shows a progress bar with start and stop buttons. Both click listeners and the tick runnable
 * receive this activity, so they reach its package-visible counter, views and handler.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressBarHandlerActivity extends Activity {
    /**
     * Starts at 0 and is package-visible so the helper classes can read and change it.
     */
    int progress = 0;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler();
    /**
     * Created during field initialization, before onCreate, so the progressBar and progressText
     * fields are still null at that moment.
     */
    Runnable updateRunnable = new ProgressBarTickRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_progress_bar);
        progressBar = (ProgressBar) findViewById(R.id.demo_progress_bar);
        progressText = (TextView) findViewById(R.id.demo_progress_text);
        findViewById(R.id.demo_progress_start).setOnClickListener(new ProgressBarStartClickListener(this));
        findViewById(R.id.demo_progress_stop).setOnClickListener(new ProgressBarStopClickListener(this));
    }
}
