/*
 * Keeps SdkManager's cached rotation current by re-reading it through DeviceUtils into the
 * manager's field on each configuration-change broadcast.
 */
package com.renlara.sdk.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 配置更改广播接收器（一般为屏幕旋转）。
 */
final class ConfigChangeReceiver extends BroadcastReceiver {

    final SdkManager owner;

    private ConfigChangeReceiver(SdkManager manager) {
        super();
        this.owner = manager;
    }

    /**
     * The byte argument is unused and only selects this package-visible constructor.
     */
    ConfigChangeReceiver(SdkManager manager, byte b) {
        this(manager);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.owner.rotation = DeviceUtils.getRotation(context);
    }
}
