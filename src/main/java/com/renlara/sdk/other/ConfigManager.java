/*
 * Singleton service that sends configuration requests through the shared auth task. requestConfig
 * submits a type 104 request, and fetchConfig sends the same type 101 handshake body that AuthTask
 * builds, handing the reply to SignCallback.
 */
package com.renlara.sdk.other;

import android.content.Context;

final class ConfigManager extends BaseService {
    private static ConfigManager instance;
    int retryCount;

    private ConfigManager() {
    }

    static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    final void requestConfig(Context context) {
        execute(context, new RequestPacket((short) 104), new ConfigRequestCallback(this));
    }

    final synchronized void fetchConfig(Context context) {
        // Handshakes stop once retryCount exceeds 3; this method only reads the counter and never
        // changes it.
        if (this.retryCount <= 3) {
            RequestPacket request = new RequestPacket((short) 101, (byte) 0);
            InitResponse info = BaseService.buildRequestInfo(context);
            request.setBody(context, info);
            BaseService.execute(context, request, new SignCallback(this, context));
        }
    }
}
