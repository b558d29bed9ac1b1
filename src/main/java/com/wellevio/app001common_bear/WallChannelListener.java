/*
 * Listener for the points library's channel result; both onError and onSuccess have empty bodies,
 * so neither the error nor the first-run flag is used.
 */
package com.wellevio.app001common_bear;

import com.bodong.dianjinweb.listener.ChannelListener;

final class WallChannelListener implements ChannelListener {
    final Activity_Common_wall_Activity owner;

    WallChannelListener(Activity_Common_wall_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int errorCode, String message) {
    }

    @Override
    public final void onSuccess(boolean isFirstTimeRun) {
    }
}
