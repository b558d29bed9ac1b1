/*
 * On click, hands off to NotificationActivity.cancelNotification with no arguments; this listener
 * posts no notification itself.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class NotificationRefreshClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    NotificationRefreshClickListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    public final void onClick(View v) {
    	activity.cancelNotification();
    }
}
