package com.renlara.sdk.other;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadManager2 extends BaseService implements
        DownloadListener {

    private static DownloadManager2 instance;
    private Map<String, AdInfo> downloadTasks;

    private DownloadManager2() {
        DownloadManager.getInstance().addListener(this);
        this.downloadTasks = new ConcurrentHashMap<String, AdInfo>();
    }

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null)
            instance = new DownloadManager2();
        return instance;
    }

    public final void startDownload(Context context, AdInfo info) {
        if (info != null && !TextUtils.isEmpty(info.packageName)) {
            String pkgName = info.downloadUrl;

            // 检测是否已有任务在下载中
            if (!this.downloadTasks.containsKey(pkgName)) {
                this.downloadTasks.put(pkgName, info);
                DownloadManager.getInstance().download(context, pkgName,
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
    public final void onCancel(Context context, String pkgName) {
        AdInfo info = this.downloadTasks.get(pkgName);
        if (info != null) {
            DownloadManager.getInstance().resumeTask(pkgName);
            Toast.makeText(context, "[ " + info.appName + " ]下载进行中，可到通知栏查看。",
                    Toast.LENGTH_SHORT).show();
            this.downloadTasks.remove(pkgName);
            return;
        }
        return;
    }

    @Override
    public final void onError(Context context, String pkgName, int error) {
        AdInfo info = this.downloadTasks.get(pkgName);
        if (info != null) {
            if (6 == error) {
                Toast.makeText(context, "网络异常，请检查网络连接，下载任务暂停。",
                        Toast.LENGTH_LONG).show();
                this.setParams(new Object[]{context});
            } else {
                Toast.makeText(context,
                        DownloadError.fromCode(error).message,
                        Toast.LENGTH_LONG).show();
                this.downloadTasks.remove(pkgName);
            }
        }
    }

    @Override
    public final void onBegin(Context context, String pkgName, String targetPath) {
        AdInfo info = this.downloadTasks.get(pkgName);
        // 开始下载时 DownloadWorker 也以临时文件调用 onBegin，只有已下载好的文件交给安装
        if (info != null && !targetPath.endsWith(".temp")) {
            this.downloadTasks.remove(pkgName);
            info.filePath = targetPath;
            DownloadManager3.getInstance().onDownloadComplete(context, info);
        }
    }

    @Override
    public final void onCleared(String pkgName) {
        this.downloadTasks.remove(pkgName);
    }

    @Override
    public final void onNotify(String pkgName, Notification notification) {
        AdInfo info = this.downloadTasks.get(pkgName);
        if (info != null) {
            Bitmap notifyBM = info.icon;
            if (notifyBM != null) {
                notification.contentView.setImageViewBitmap(android.R.id.icon, notifyBM);
            }
        }
    }

    @Override
    protected final void onExecute(Object... objects) {
        Context context = (Context) objects[0];
        if (this.downloadTasks.isEmpty()) {
            return;
        }
        Collection<AdInfo> datas = this.downloadTasks.values();
        for (AdInfo info : datas) {
            DownloadManager.getInstance().download(context, info.downloadUrl,
                    info.getDownloadTitle());
        }
        Toast.makeText(context, "下载任务恢复。", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onStatusChanged(Context context, String pkgName,
                               String targetPath) {
        AdInfo info = this.downloadTasks.get(pkgName);
        if (info != null) {
            Toast.makeText(context,
                    "[ " + info.appName + " ]开始下载，可到通知栏查看。",
                    Toast.LENGTH_SHORT).show();
            info.filePath = targetPath;
        }
    }

    @Override
    public final void onDeleted(String pkg) {
        this.downloadTasks.remove(pkg);
    }

    @Override
    public final void onComplete(Context context, String pkg, String targetPath) {
        AdInfo info = this.downloadTasks.get(pkg);
        if (info != null) {
            this.downloadTasks.remove(pkg);
            info.filePath = targetPath;
            DownloadManager3.getInstance().onDownloadComplete(context, info);
        }
    }

}
