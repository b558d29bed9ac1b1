/*
 * Listens for connectivity broadcasts on behalf of a BaseService. When the network is connected
 * and the service holds params, it replays them once through onExecute and clears them.
 */
package com.renlara.sdk.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final BaseService owner;

    private NetworkChangeReceiver(BaseService service) {
        super();
        this.owner = service;
    }

    NetworkChangeReceiver(BaseService service, byte paramByte) {
        this(service);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Reads the NetworkInfo carried in the broadcast extras under "networkInfo".
            // Broadcasts without extras or without a connected network are ignored.
            NetworkInfo info = (NetworkInfo) bundle.get("networkInfo");
            if (info != null && info.isConnected()
                    && this.owner.params != null) {
                owner.onExecute(this.owner.params);
                this.owner.params = null;
            }
        }
    }
}
