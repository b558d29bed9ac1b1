/*
 * On click, asks NotificationActivity to post a notification with fixed Chinese title and text
 * strings and the sunny weather drawable.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class NotificationSunnyClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    NotificationSunnyClickListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    public final void onClick(View v) {
    	activity.showNotification("晴", "天气", "好2", DrawableIds.weatherSunny);
    }
}
