/*
 * Listener for the points library's app-activation result; both onError and onSuccess have empty
 * bodies, so neither the error nor the join time is used.
 */
package com.wellevio.app001common_bear;

import com.bodong.dianjinweb.listener.AppActiveListener;

final class WallAppActiveListener implements AppActiveListener {
    final Activity_Common_wall_Activity owner;

    WallAppActiveListener(Activity_Common_wall_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int errorCode, String message) {
    }

    @Override
    public final void onSuccess(long joinTime) {
    }
}
