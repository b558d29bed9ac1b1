/*
 * Keeps a singleton download manager that queues URL downloads, tracks each one in a task map
 * keyed by URL, and reports status through system notifications and registered listeners. A caller
 * gets the instance, optionally sets the subdirectory and listeners, then calls download. download
 * checks connectivity, finds the progress bar id in the default notification layout once, and
 * clears expired cache files once. It then either reports an existing file or records a new task
 * and posts it to the worker. The static helpers notifyProgress and notifyComplete take the
 * manager explicitly and read the same task map, building or replacing the notification whose id
 * is the URL's hash code.
 */
package com.renlara.sdk.other;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 下载管理器，负责下载任务和通知栏进度显示
 */
public final class DownloadManager {

    private final String syncTaskLock = "sync_task_lock";    // 同步线程锁
    /**
     * Held for the whole of download, so two concurrent calls cannot both pass the duplicate check
     * and queue the same URL.
     */
    private final String asyncTaskLock = "async_task_lock";    // 异步线程锁

    /**
     * Serializes saveData so snapshots reach the data store one at a time.
     */
    private final String saveLock = "save_lock";    // 保存下载数据锁
    private final int bufferSize = 8192;    // 缓冲区大小
    private final String saveKey = "bodong_commontools_download_data_save";    // 保存下载数据Key
    private final int retryCount = 10;    // 重试次数
    private final int expireMs = 600000;        // 任务过期时间
    boolean enabled = true;        // 控制开关

    boolean running = true;    // 下载器后台运行开关
    int maxRetries = 3;    // 最大重试次数
    int retryDelay = 3000;    // 重试前等待，单位：毫秒
    /**
     * Zero means the lookup ran but found no ProgressBar; every progress update checks for a value
     * above zero before touching the view.
     */
    int progressBarId = -1;    // 资源ID：ProgressBar，尚未查找时值为-1
    /**
     * Cleared on the first download call, so expired-file cleanup runs once per manager instance.
     */
    private boolean needsCleanup = true;  // 下载过期文件是否需要清理
    String cacheDir;    // 缓存目录，默认SD卡使用目录/download/，无SD卡使用File目录
    private String subDir;    // 缓存子目录名称，以"/"开头结尾，默认空
    /**
     * 604800000 ms is 7 × 24 × 3600 × 1000; cleanExpiredFiles deletes a file whose last-modified
     * time plus this is earlier than now.
     */
    private long expireDuration = 604800000L;    // 文件过期时间，default7天

    // 任务信息表
    HashMap<String, NotificationData> tasks = new HashMap<String, NotificationData>();
    private DownloadWorker taskHandler = new DownloadWorker(this, (byte) 0); // 下载任务处理
    LinkedList<DownloadListener> listeners = new LinkedList<DownloadListener>();    // 监听listeners
    private DataStore dataStore = new FileDataStore();    // 任务数据存储接口

    /**
     * The pattern "#.00" always prints two decimals and drops a leading zero, so 45.5 becomes
     * "45.50" and 0.5 becomes ".50".
     */
    DecimalFormat formatter = new DecimalFormat("#.00");
    /**
     * notifyProgress redraws only when more than this many milliseconds have passed since the
     * caller's last timestamp.
     */
    int notifyInterval = 1000;    // 通知状态刷新频率，单位：毫秒
    int minNotifyInterval = 1000;      // 通知状态最小刷新频率

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile DownloadManager instance = null;    // 单例

    // 查找布局中第一个ProgressBar的ID
    private int findProgressBarId(ViewGroup v) {
        // Depth-first search: nested groups are searched before later siblings, and 0 is returned
        // when no ProgressBar exists, which is why callers treat only positive ids as found.
        int result = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                result = findProgressBarId((ViewGroup) child);
                // A nested group that yields 0 does not stop the search; the loop moves on to the
                // next sibling.
                if (result != 0) {
                    return result;
                }
            } else if (child instanceof ProgressBar) {
                result = child.getId();
                return result;
            }
        }
        return result;
    }

    /**
     * Takes the manager explicitly and reads the task map under its lock through getTask.
     */
    static NotificationData findTask(DownloadManager manager, String url) {
        return manager.getTask(url);
    }

    private void cleanExpiredFiles(Context context) {
        String dir = getCacheDir(context);
        File file = new File(dir);
        File[] files = file.listFiles();
        // listFiles returns null when the directory is missing or unreadable, in which case
        // nothing is removed.
        if (files != null) {
            for (File f : files) {
                // Example: a file modified 8 days ago still has lastModified plus 7 days in the
                // past, so it is deleted; one from yesterday is kept. The delete result is not
                // checked, and the log line is written either way.
                if (f.lastModified() + expireDuration < System.currentTimeMillis()) {
                    f.delete();
                    DownloadLog.log(this, "删除过期文件：", f.getName());
                }
            }
        }
    }

    public static DownloadManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized ("instance_lock") {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }

        return instance;
    }

    private static void showNotification(Context context, Notification notification, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }

    // 任务完成时显示完成通知，或取消通知
    static void notifyComplete(DownloadManager manager, Context context, String url) {
        NotificationData task = manager.tasks.get(url);
        if (task != null) {
            // download creates tasks with ongoing false, so for those this branch is skipped and
            // the progress notification with the same id is cancelled instead.
            if (task.ongoing) {
                // The same id that notifyProgress uses, so this completion notice replaces the
                // progress entry rather than adding a second one.
                int id = url.hashCode();
                String title = String.valueOf(id);
                if (!TextUtils.isEmpty(task.fileName)) {
                    title = task.fileName;
                }
                Notification notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download;
                notification.tickerText = "任务下载完成";
                notification.defaults = Notification.DEFAULT_SOUND;
                // FLAG_AUTO_CANCEL lets a tap dismiss the notice; the progress bar, if one was
                // found, is drawn full at 100 of 100.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.setLatestEventInfo(context, title + " 下载完成", "",
                        PendingIntent.getActivity(context, 0, new Intent(), 0));
                if (manager.progressBarId > 0) {
                    notification.contentView.setProgressBar(manager.progressBarId, 100, 100, false);
                }
                showNotification(context, notification, id);
                return;
            }
            cancelNotification(context, url.hashCode());
        }
    }

    // 按刷新频率更新下载进度通知，已更新时返回true
    static boolean notifyProgress(DownloadManager manager, Context context, String url, long lastTime, boolean finished) {
        // lastTime comes from the caller. With the default 1000 ms interval, a call 800 ms after
        // the last update returns false without touching the notification, so the caller knows
        // nothing was redrawn.
        if (System.currentTimeMillis() - lastTime > manager.notifyInterval) {
            NotificationData task = manager.tasks.get(url);
            // resumeTask sets autoCancel back to true; only tasks with it set are drawn here.
            if (task != null && task.autoCancel) {
                // The id comes from task.taskId, which download sets to the url, so it equals
                // url.hashCode() in notifyComplete and the completion notice replaces this
                // progress entry.
                int id = task.taskId.hashCode();
                String title = String.valueOf(id);
                if (!TextUtils.isEmpty(task.fileName)) {
                    title = task.fileName;
                }
                String percent = manager.formatter.format(task.progress) + "%";
                String speed = "";
                // Speed is in bytes per second, and 1.048576E06 is 1024 × 1024. Example: 2621440
                // gives "2.50 mb/s", 3000 gives "2.93 kb/s", and zero or less leaves the text
                // empty.
                if (task.speed > 1.048576E06F) {
                    speed = manager.formatter.format(task.speed / 1024.0F / 1024.0F) + " mb/s";
                } else if (task.speed > 1024.0F) {
                    speed = manager.formatter.format(task.speed / 1024.0F) + " kb/s";
                } else if (task.speed > 0.0F) {
                    speed = manager.formatter.format(task.speed) + " b/s";
                }
                // A finished call forces 100%, clears the speed and resets the task's retry
                // counter and progress before drawing.
                if (finished) {
                    percent = "100%";
                    speed = "";
                    task.retryCount = 0;
                    task.progress = 100.0F;
                }
                // The first update builds a Notification and stores it on the task; later updates
                // rewrite that same object, so the start ticker is set only once.
                if (task.notification == null) {
                    long remaining = task.remainingSeconds;
                    float progress = task.progress;
                    Notification notification = new Notification();
                    notification.icon = android.R.drawable.stat_sys_download;
                    notification.tickerText = title + " 开始下载";
                    String remainText = "    剩余：" + remaining + "秒";
                    // A remaining time of zero hides the remaining-seconds suffix.
                    String remainLabel = remaining == 0L ? "" : remainText;
                    notification.setLatestEventInfo(context, title + "    " + percent, speed + remainLabel,
                            PendingIntent.getActivity(context, 0, new Intent(), 0));
                    if (manager.progressBarId > 0) {
                        notification.contentView.setProgressBar(manager.progressBarId, 100, (int) progress, false);
                        notification.contentView.setViewVisibility(manager.progressBarId, View.VISIBLE);
                    }
                    task.notification = notification;
                } else {
                    String remainText = "    剩余：" + task.remainingSeconds + "秒";
                    String remainLabel = task.remainingSeconds == 0L ? "" : remainText;
                    task.notification.setLatestEventInfo(context, title + "    " + percent, speed + remainLabel,
                            PendingIntent.getActivity(context, 0, new Intent(), 0));
                    if (manager.progressBarId > 0) {
                        task.notification.contentView.setProgressBar(manager.progressBarId, 100, (int) task.progress, false);
                        task.notification.contentView.setViewVisibility(manager.progressBarId, View.VISIBLE);
                    }
                }
                // Listeners receive the same object that is posted next, so any change they make
                // to it is shown.
                for (DownloadListener l : manager.listeners) {
                    l.onNotify(url, task.notification);
                }
                showNotification(context, task.notification, id);
                return true;
            }
        }
        return false;
    }

    static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    /**
     * Reads the map under the tasks lock, which saveData, resumeTask and download also hold when
     * touching it.
     */
    private NotificationData getTask(String ticker) {
        NotificationData task;
        synchronized (tasks) {
            task = tasks.get(ticker);
        }

        return task;
    }

    // 获取缓存根目录
    private String getCacheDir(Context context) {
        // The path is computed once and cached in cacheDir; after the first call, later changes to
        // subDir or storage state have no effect.
        if (TextUtils.isEmpty(cacheDir)) {
            boolean hasSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            if (hasSdCard) {
                File dir = Environment.getExternalStorageDirectory();

                if (TextUtils.isEmpty(subDir)) {
                    dir = new File(dir.getAbsolutePath() + "/download/");
                } else {
                    // setSubDir makes subDir start and end with "/", so it joins directly to the
                    // storage root, e.g. root + "/apk/".
                    dir = new File(dir.getAbsolutePath() + subDir);
                }

                if (!dir.isDirectory()) {
                    dir.mkdirs();
                }

                cacheDir = dir.getAbsolutePath();
            } else {
                // Without mounted external storage, subDir is ignored and the app's private files
                // directory is used.
                cacheDir = context.getFilesDir().getAbsolutePath();
            }

            // Ensures a trailing slash so a file name can be appended directly, as download does
            // with cacheDir + saveName.
            if (!cacheDir.endsWith("/")) {
                cacheDir = cacheDir + "/";
            }
        }

        return cacheDir;
    }

    // 获取可用网络
    static NetworkInfo getActiveNetwork(Context context) {
        // Returns the first connected network in array order, or null when none is connected.
        NetworkInfo ret = null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        for (NetworkInfo info : infos) {
            if (info.isConnected()) {
                ret = info;
                break;
            }
        }

        return ret;
    }

    public final void disable() {
        // Only clears the background-run switch; tasks already in the map are left in place.
        running = false;
    }

    // 对外保存下载信息数据
    public final void saveData(Context context) {
        synchronized (saveLock) {
            // Copies the values under the tasks lock, so the store gets a stable list while
            // downloads keep changing the map.
            List<NotificationData> data = new ArrayList<NotificationData>();
            synchronized (tasks) {
                for (NotificationData d : tasks.values()) {
                    data.add(d);
                }
            }
            dataStore.save(context, saveKey, data);
        }
    }

    // 对外调用方法
    public final void download(Context context, String url, String name) {
        synchronized (asyncTaskLock) {
            // A null or empty URL throws NullPointerException instead of being reported to
            // listeners.
            if (TextUtils.isEmpty(url)) {
                throw new NullPointerException("url=" + url);
            }

            NetworkInfo activeNetwork = getActiveNetwork(context);
            // With no connected network every listener gets onError with NETWORK_DOWN and nothing
            // is queued.
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                for (DownloadListener l : listeners) {
                    l.onError(context, url, DownloadError.NETWORK_DOWN.code);
                }
                return;
            }

            // Inflates the platform's default notification layout to find its ProgressBar id. The
            // result, possibly 0, replaces -1, so this runs only on the first call.
            if (progressBarId == -1) {
                Notification n = new Notification();
                n.setLatestEventInfo(context, null, null, null);
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(n.contentView.getLayoutId(), null);
                progressBarId = findProgressBarId((ViewGroup) v);
            }

            if (needsCleanup) {
                needsCleanup = false;
                cleanExpiredFiles(context);
            }

            // A URL already running in the worker or already in the map is not queued again;
            // listeners get onCancel instead.
            if (!taskHandler.isRunning(url) && tasks.get(url) == null) {
                String saveName;
                if (!TextUtils.isEmpty(name)) {
                    saveName = name;
                } else {
                    // Without a name the file is saved under the URL's hash code, e.g. a URL
                    // hashing to -12345 is saved as "-12345".
                    saveName = String.valueOf(url.hashCode());
                }

                // An existing file counts as already downloaded: listeners get onBegin with its
                // path and no task is created. Calling getCacheDir here fills cacheDir, which the
                // listener calls below rely on.
                if (new File(getCacheDir(context) + "/" + saveName).exists()) {
                    for (DownloadListener l : listeners) {
                        l.onBegin(context, url, cacheDir + saveName);
                    }
                } else {
                    NotificationData task = new NotificationData();
                    task.taskId = url;
                    // fileName keeps the caller's name, possibly empty, so notifications fall back
                    // to the hash-code title while the file itself uses saveName.
                    task.fileName = name;
                    task.silent = false;
                    task.type = 101;
                    task.autoCancel = true;
                    task.ongoing = false;

                    synchronized (tasks) {
                        // Registered before posting, so a repeat download of the same URL hits the
                        // duplicate check.
                        tasks.put(url, task);
                    }
                    for (DownloadListener l : listeners) {
                        l.onStatusChanged(context, url, cacheDir + saveName);
                    }

                    taskHandler.postDelayed(0, url, context, url, saveName, task.retryCount);
                }
            } else {
                for (DownloadListener l : listeners) {
                    l.onCancel(context, url);
                }
            }
        }
    }

    public final void setMinInterval() {
        // Lowers the floor to 500 ms and raises notifyInterval to it only if it was below; with
        // the default of 1000 the interval is unchanged.
        minNotifyInterval = 500;
        if (notifyInterval < minNotifyInterval) {
            notifyInterval = minNotifyInterval;
        }
    }

    public final void setSubDir(String subDir) {
        // Empty input keeps the previous subDir. Example: "apk" becomes "/apk/", and "/apk/" stays
        // as it is.
        if (!TextUtils.isEmpty(subDir)) {
            if (!subDir.startsWith("/")) {
                subDir = "/" + subDir;
            }

            if (!subDir.endsWith("/")) {
                subDir = subDir + "/";
            }

            this.subDir = subDir;
        }
    }

    public final boolean resumeTask(String url) {
        boolean ret = false;

        synchronized (tasks) {
            NotificationData task = tasks.get(url);
            if (task != null) {
                // Re-enables progress drawing for an existing task; returns false when the URL has
                // no task.
                task.autoCancel = true;
                ret = true;
            }
        }

        return ret;
    }

    public final synchronized void addListener(DownloadListener l) {
        // Null listeners and ones already registered are ignored, so each listener is called once
        // per event.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }
}
