/*
 * Gson encodes these fields by name. deviceInfo has the same map type that
 * DeviceUtils.collectDeviceInfo returns.
 */
package com.renlara.sdk.other;

import java.util.HashMap;

/**
 * 登录时发送的平台编号、包名和设备信息。
 */
final class PlatformInfo {
    String platformId;
    String packageName;
    HashMap<String, String> deviceInfo;
}
