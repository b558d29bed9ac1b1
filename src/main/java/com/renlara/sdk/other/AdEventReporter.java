/*
 * Records each analytics event with the report manager, then uses a style number and the event
 * type to decide whether the queued events are flushed to the server right away. Style 0 and
 * unknown styles only queue. Styles 1, 3 and 4 flush on download-complete or install, and style 1
 * also flushes on activation. Style 2 flushes on an ad click and style 5 on display start.
 */
package com.renlara.sdk.other;

import android.content.Context;

/**
 * 广告事件记录器，记录并发送各种广告事件到服务端。
 */
public final class AdEventReporter {

    public static void trackEvent(Context context, EventRecord event, int style) {
        // The event is queued before the switch runs, so it is kept even when no flush follows.
        ReportManager.getInstance().addEvent(event);
        AnalyticsEvent eventType = AnalyticsEvent.fromCode(event.eventType);
        boolean submit = false;
        switch (style) {
            case 0:
                break;
            case 1:
                if (eventType == AnalyticsEvent.APP_DOWNLOAD_COMPLETED
                        || eventType == AnalyticsEvent.APP_INSTALLED
                        || eventType == AnalyticsEvent.APP_ACTIVATED) {
                    submit = true;
                }
                break;
            case 2:
                submit = eventType == AnalyticsEvent.AD_CLICK;
                break;
            case 3:
                if (eventType == AnalyticsEvent.APP_DOWNLOAD_COMPLETED
                        || eventType == AnalyticsEvent.APP_INSTALLED) {
                    submit = true;
                }
                break;
            case 4:
                if (eventType == AnalyticsEvent.APP_DOWNLOAD_COMPLETED
                        || eventType == AnalyticsEvent.APP_INSTALLED) {
                    submit = true;
                }
                break;
            case 5:
                submit = eventType == AnalyticsEvent.AD_DISPLAY_START;
                break;
            default:
                break;
        }

        if (submit) {
            ReportManager.getInstance().flushEvents(context);
        }
    }
}
