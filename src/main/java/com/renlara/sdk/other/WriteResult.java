package com.renlara.sdk.other;

/**
 * What DownloadWorker's writeStream ends with: the bytes now in the temp file, and whether the
 * task was stopped (type 5 or 6) rather than the stream ending.
 */
final class WriteResult {
    final DownloadManager owner;
    long downloadedSize;
    boolean stopped;

    public WriteResult(DownloadManager owner, long downloadedSize, boolean stopped) {
        this.owner = owner;
        this.downloadedSize = downloadedSize;
        this.stopped = stopped;
    }
}
