/*
 * A single queue of EventRecords shared by all reporting. Once loadReports has run, each change is
 * written back as one JSON list under "_reports". flushEvents sends a snapshot with action 301
 * and, when the server accepts it, removes exactly those records.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 保存待汇报的事件并发给服务器。未发送的事件存在 SharedPreferences 中，下次启动时由
 * loadReports 读回；读回之前只在内存中，不会覆盖上次留下的事件。
 */
final class ReportManager extends BaseService {
    private static ReportManager instance;
    private final ArrayList<EventRecord> events = new ArrayList<EventRecord>();
    private SharedPreferences store;
    /**
     * False until loadReports runs; while it is false, save writes nothing.
     */
    private boolean loaded;

    private ReportManager() {
    }

    static synchronized ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    final void init(Context context) {
        this.store = context.getSharedPreferences("com.renlara.default", Context.MODE_PRIVATE);
    }

    final synchronized void addEvent(EventRecord event) {
        this.events.add(event);
        this.save();
    }

    @SuppressWarnings("unchecked")
    final synchronized void loadReports(Context context) {
        if (!this.loaded) {
            this.loaded = true;
            try {
                // A parse failure leaves the in-memory list as it is but still marks loading done,
                // so the next save replaces the stored text.
                ArrayList<EventRecord> saved = (ArrayList<EventRecord>) ContentCodec.decode(
                        this.store.getString("_reports", "[]"),
                        new TypeToken<ArrayList<EventRecord>>() {}.getType());
                // Stored events go in front: stored [A, B] and in-memory [C] give [A, B, C].
                this.events.addAll(0, saved);
            } catch (DataParseException ignored) {
            }
            this.save();
        }
    }

    // 把现有的事件全部发出，服务器收下后删除
    final synchronized void flushEvents(Context context) {
        if (this.events.isEmpty()) {
            return;
        }
        // A copy, so events added while the request is out are not removed with it. EventRecord
        // keeps Object's equals, so removeAll matches by identity.
        final ArrayList<EventRecord> sent = new ArrayList<EventRecord>(this.events);
        RequestPacket request = new RequestPacket((short) 301);
        request.setBody(context, sent);
        // Only onSuccess is overridden, so after a failed request the events stay queued for the
        // next flush.
        execute(context, request, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // This runs after flushEvents has returned, so it takes the same lock as addEvent
                // before changing the list.
                synchronized (ReportManager.this) {
                    ReportManager.this.events.removeAll(sent);
                    ReportManager.this.save();
                }
            }
        });
    }

    private void save() {
        if (this.loaded) {
            this.store.edit().putString("_reports", ContentCodec.encode(this.events)).commit();
        }
    }
}
