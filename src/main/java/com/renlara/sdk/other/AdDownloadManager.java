/*
 * Tracks downloads started from ads and turns download-engine callbacks into toasts, reports and
 * the install step. One instance registers itself with DownloadManager when created and keys each
 * task by its download URL in downloadTasks. startDownload adds entries; each callback looks up
 * the URL and ignores URLs not in the map. A finished file (onComplete, or onBegin with a
 * non-temporary path) removes the entry and goes to AppInstaller, while cancel, clear, delete and
 * non-network errors only drop it. onExecute re-submits whatever is still in the map.
 */
package com.renlara.sdk.other;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdDownloadManager extends BaseService implements
        DownloadListener {

    private static AdDownloadManager instance;
    /**
     * A concurrent map, so lookups and removals from the callbacks need no outside lock.
     */
    private Map<String, AdInfo> downloadTasks;

    private AdDownloadManager() {
        DownloadManager.getInstance().addListener(this);
        this.downloadTasks = new ConcurrentHashMap<String, AdInfo>();
    }

    public static synchronized AdDownloadManager getInstance() {
        if (instance == null)
            instance = new AdDownloadManager();
        return instance;
    }

    /**
     * A null ad or one without a package name does nothing. The key is the download URL, so two
     * ads with the same URL share one task.
     */
    public final void startDownload(Context context, AdInfo info) {
        if (info != null && !TextUtils.isEmpty(info.packageName)) {
            String url = info.downloadUrl;

            // 检测是否已有任务在下载中
            if (!this.downloadTasks.containsKey(url)) {
                // The entry goes in before download() is called, so any callback for this URL
                // already finds the ad.
                this.downloadTasks.put(url, info);
                DownloadManager.getInstance().download(context, url,
                        info.getDownloadTitle());
                EventRecord event = new EventRecord(
                        AnalyticsEvent.APP_DOWNLOAD_START.code, info.trackingId);
                AdEventReporter.trackEvent(context, event, info.reportStyle);
            } else {
                Toast.makeText(context, "下载任务进行中。",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCancel(Context context, String url) {
        AdInfo info = this.downloadTasks.get(url);
        if (info != null) {
            // The entry is dropped after resuming, so this URL is no longer tracked here and its
            // later callbacks are ignored.
            DownloadManager.getInstance().resumeTask(url);
            Toast.makeText(context, "[ " + info.appName + " ]下载进行中，可到通知栏查看。",
                    Toast.LENGTH_SHORT).show();
            this.downloadTasks.remove(url);
        }
    }

    @Override
    public final void onError(Context context, String url, int error) {
        AdInfo info = this.downloadTasks.get(url);
        if (info != null) {
            // A lost network keeps the entry for onExecute to re-submit. Any other code drops the
            // entry after showing that code's message: code 4 shows NO_SPACE's message, and code
            // 99 shows UNKNOWN's.
            if (DownloadError.NETWORK_DOWN.code == error) {
                Toast.makeText(context, "网络异常，请检查网络连接，下载任务暂停。",
                        Toast.LENGTH_LONG).show();
                this.setParams(context);
            } else {
                Toast.makeText(context,
                        DownloadError.fromCode(error).message,
                        Toast.LENGTH_LONG).show();
                this.downloadTasks.remove(url);
            }
        }
    }

    @Override
    public final void onBegin(Context context, String url, String targetPath) {
        AdInfo info = this.downloadTasks.get(url);
        // 开始下载时 DownloadWorker 也以临时文件调用 onBegin，只有已下载好的文件交给安装
        if (info != null && !targetPath.endsWith(".temp")) {
            // Removing the entry first means a later startDownload for this URL starts a fresh
            // download instead of showing the in-progress toast.
            this.downloadTasks.remove(url);
            info.filePath = targetPath;
            AppInstaller.getInstance().onDownloadComplete(context, info);
        }
    }

    @Override
    public final void onCleared(String url) {
        this.downloadTasks.remove(url);
    }

    @Override
    public final void onNotify(String url, Notification notification) {
        AdInfo info = this.downloadTasks.get(url);
        if (info != null) {
            if (info.icon != null) {
                // Puts the ad's icon in the notification's standard icon slot; without an icon the
                // notification is left as it was built.
                notification.contentView.setImageViewBitmap(android.R.id.icon, info.icon);
            }
        }
    }

    @Override
    protected final void onExecute(Object... objects) {
        // The first argument must be a Context; any further arguments are not read.
        Context context = (Context) objects[0];
        // With nothing pending, no toast is shown.
        if (this.downloadTasks.isEmpty()) {
            return;
        }
        for (AdInfo info : this.downloadTasks.values()) {
            DownloadManager.getInstance().download(context, info.downloadUrl,
                    info.getDownloadTitle());
        }
        Toast.makeText(context, "下载任务恢复。", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStatusChanged(Context context, String url,
                               String targetPath) {
        AdInfo info = this.downloadTasks.get(url);
        if (info != null) {
            Toast.makeText(context,
                    "[ " + info.appName + " ]开始下载，可到通知栏查看。",
                    Toast.LENGTH_SHORT).show();
            // Remembers where this task's file is being written.
            info.filePath = targetPath;
        }
    }

    @Override
    public final void onDeleted(String url) {
        this.downloadTasks.remove(url);
    }

    @Override
    public final void onComplete(Context context, String url, String targetPath) {
        AdInfo info = this.downloadTasks.get(url);
        if (info != null) {
            this.downloadTasks.remove(url);
            info.filePath = targetPath;
            AppInstaller.getInstance().onDownloadComplete(context, info);
        }
    }

}
