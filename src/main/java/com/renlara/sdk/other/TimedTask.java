package com.renlara.sdk.other;

/**
 * Holds an owning manager, a time value and a flag.
 */
final class TimedTask {
    final DownloadManager owner;
    long now;
    boolean mark;

    public TimedTask(DownloadManager owner, long now, boolean mark) {
        this.owner = owner;
        this.now = now;
        this.mark = mark;
    }
}
