/*
 * The last step of an ad download: onDownloadComplete reports APP_DOWNLOAD_COMPLETED with the ad's
 * tracking ID, then opens the system package installer on info.filePath. The caller must set
 * filePath first, as AdDownloadManager does.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 推广应用下载完成后：汇报事件，打开安装界面。
 */
final class AppInstaller {
    private static AppInstaller instance;

    private AppInstaller() {
    }

    static synchronized AppInstaller getInstance() {
        if (instance == null) {
            instance = new AppInstaller();
        }
        return instance;
    }

    final void onDownloadComplete(Context context, AdInfo info) {
        EventRecord event = new EventRecord(AnalyticsEvent.APP_DOWNLOAD_COMPLETED.code, info.trackingId);
        AdEventReporter.trackEvent(context, event, info.reportStyle);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(info.filePath)),
                "application/vnd.android.package-archive");
        // Required when the context is an application or service context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
