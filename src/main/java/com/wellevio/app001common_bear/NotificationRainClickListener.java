/*
 * On click, asks NotificationActivity to post a notification with fixed Chinese title and text
 * strings and the rain weather drawable.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class NotificationRainClickListener implements View.OnClickListener {
    final NotificationActivity activity;

    NotificationRainClickListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    public final void onClick(View v) {
    	activity.showNotification("下雨", "天气", "不好2", DrawableIds.weatherRain);
    }
}
