/*
 * Gson encodes these fields into ReportManager's stored and sent lists. params stays null until
 * the first putParam, and Gson leaves a null field out of its output. A repeated key replaces the
 * earlier value.
 */
package com.renlara.sdk.other;

import java.util.HashMap;

/**
 * 一条待汇报的事件：AnalyticsEvent 的编号、广告的跟踪编号和附加参数。
 */
public final class EventRecord {
    int eventType;
    String trackingId;
    HashMap<String, Object> params;

    /**
     * The one-argument form leaves trackingId null.
     */
    public EventRecord(int eventType) {
        this(eventType, null);
    }

    public EventRecord(int eventType, String trackingId) {
        this.eventType = eventType;
        this.trackingId = trackingId;
    }

    final void putParam(String key, Object value) {
        if (this.params == null) {
            this.params = new HashMap<String, Object>();
        }
        this.params.put(key, value);
    }
}
