/*
 * When a config request succeeds, stores the decoded config in SdkManager and records the current
 * time in milliseconds as the last fetch time. Errors are handled by RequestCallback's inherited
 * behaviour.
 */
package com.renlara.sdk.other;

/**
 * 保存服务器返回的开关配置。
 */
final class ConfigRequestCallback extends RequestCallback<ConfigInfo> {
    final ConfigManager owner;

    ConfigRequestCallback(ConfigManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onSuccess(ConfigInfo config) {
        SdkManager.getInstance().setSwitchConfig(config);
        SdkManager.getInstance().setLastFetchTime(System.currentTimeMillis());
    }
}
