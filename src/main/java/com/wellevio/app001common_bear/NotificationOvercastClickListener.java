/*
 * On click, asks NotificationActivity to post a notification with fixed Chinese title and text
 * strings and the overcast weather drawable.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class NotificationOvercastClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    NotificationOvercastClickListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    public final void onClick(View v) {
    	activity.showNotification("阴", "天气", "一般2", DrawableIds.weatherOvercast);
    }
}
