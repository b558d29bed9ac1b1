/*
 * Reasons an ad could not be prepared, each with a numeric code and a message. PrepareAdCallback
 * passes both to AdStatusListener.onPrepareError, for example NO_AD_DATA as 9.
 */
package com.renlara.sdk.other;

/**
 * 准备广告失败时交给 AdStatusListener 的错误码。
 */
public enum AdErrorCode {
    AD_SWITCH_CLOSE(1, "广告开关已关闭"),
    PREPARING(2, "广告正在准备中"),
    PREPARED(3, "广告已准备好"),
    UNPREPARED(4, "广告尚未准备"),
    NETWORK_DISCONNECTED(5, "网络未连接"),
    PARSE_DATA_ERROR(6, "数据解析错误"),
    NET_IO_ERROR(7, "网络读写错误"),
    RESPONSE_ERROR(8, "服务器返回错误"),
    NO_AD_DATA(9, "没有广告数据"),
    UNKOWN(10, "未知错误");

    public int code;
    public String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
