/*
 * Notification demo: three weather buttons and a refresh button each get a listener holding this
 * activity; showNotification builds a notification from the given icon, ticker, title and text and
 * posts it under NOTIFICATION_ID, and cancelNotification removes that one.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    /** One notification at a time: each weather replaces the last. */
    private static final int NOTIFICATION_ID = 1;
    private NotificationManager notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_notification);
        // Fetched once here; both methods below need it, so they must not run before onCreate.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        findViewById(R.id.demo_notify_sunny).setOnClickListener(new NotificationSunnyClickListener(this));
        findViewById(R.id.demo_notify_rain).setOnClickListener(new NotificationRainClickListener(this));
        findViewById(R.id.demo_notify_overcast).setOnClickListener(new NotificationOvercastClickListener(this));
        findViewById(R.id.demo_notify_refresh).setOnClickListener(new NotificationRefreshClickListener(this));
    }

    void showNotification(String ticker, String title, String content, int icon) {
        Notification notification = new Notification.Builder(this).setSmallIcon(icon).setTicker(ticker)
                .setContentTitle(title).setContentText(content).build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    void cancelNotification() {
        // Removes whichever weather is currently shown; if none is shown, nothing happens.
        notificationManager.cancel(NOTIFICATION_ID);
    }
}
