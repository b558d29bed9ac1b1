/*
 * Decoded from the config reply and stored in SdkManager by ConfigRequestCallback.
 */
package com.renlara.sdk.other;

/**
 * 服务器下发的配置。广告开关为 0 时关闭，服务器未下发前为开。
 */
public final class ConfigInfo {
    public int switchEnabled = 1;
}
