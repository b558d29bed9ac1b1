/*
 * Failure codes 1 to 8 from DownloadWorker, each with the message AdDownloadManager shows.
 * fromCode scans values() in order, so code 6 gives NETWORK_DOWN, the only error that keeps the
 * task, and 0 or 99 give UNKNOWN.
 */
package com.renlara.sdk.other;

/**
 * DownloadWorker 的下载失败原因码和提示文字。
 */
enum DownloadError {
    PROTOCOL_ERROR(1, "下载地址错误，下载失败。"),
    UNKNOWN_SIZE(2, "无法获取文件大小，下载失败。"),
    OVER_RANGE(3, "文件位置超出范围，下载失败。"),
    NO_SPACE(4, "存储空间不足，下载失败。"),
    INCOMPLETE(5, "下载数据不完整，下载失败。"),
    NETWORK_DOWN(6, "网络已断开，下载暂停。"),
    IO_ERROR(7, "读写错误，下载失败。"),
    UNKNOWN(8, "下载失败。");

    int code;
    String message;

    DownloadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    // 不认识的原因码按 UNKNOWN 处理
    static DownloadError fromCode(int code) {
        for (DownloadError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return UNKNOWN;
    }
}
