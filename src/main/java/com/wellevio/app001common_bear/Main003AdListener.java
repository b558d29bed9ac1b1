/*
 * Status listener for the ad SDK; both callbacks have empty bodies, so a prepare result, success
 * or error, changes nothing in the owner.
 */
package com.wellevio.app001common_bear;

final class Main003AdListener implements com.renlara.sdk.AdStatusListener {
    final Activity_Common_main003 owner;

    Main003AdListener(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepareSuccess() {
    }

    @Override
    public final void onPrepareError(int errorCode, String message) {
    }
}
