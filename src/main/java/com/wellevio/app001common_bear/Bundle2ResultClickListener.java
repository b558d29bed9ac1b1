package com.wellevio.app001common_bear;

import android.app.Activity;
import android.view.View;

final class Bundle2ResultClickListener implements View.OnClickListener {
    final Bundle2Activity activity;

    Bundle2ResultClickListener(Bundle2Activity bundle2Activity) {
        this.activity = bundle2Activity;
    }

    /**
     * The activity's stored intent goes back to the caller before finish() closes this screen.
     */
    public final void onClick(View v) {
        this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
        this.activity.finish();
    }
}
