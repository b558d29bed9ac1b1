/*
 * Jumps Activity_Common_main003 to page 5 on click by storing 5 in currentPage and only then
 * calling showCurrentPage.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class Step5ClickListener implements View.OnClickListener {
    final Activity_Common_main003 activity;

    Step5ClickListener(Activity_Common_main003 activity_Common_main003) {
        activity = activity_Common_main003;
    }

    public final void onClick(View v) {
    	activity.currentPage = 5;
    	activity.showCurrentPage();
    }
}
