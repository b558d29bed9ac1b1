/*
 * Receives ad preparation status callbacks for Activity_Common_main003; both success and error
 * handlers have empty bodies, so neither outcome changes anything.
 */
package com.wellevio.app001common_bear;

final class CommonMainAdListener implements com.renlara.sdk.AdStatusListener {
    final Activity_Common_main003 activity;
    CommonMainAdListener(Activity_Common_main003 activity) {
        this.activity = activity;
    }
    public final void onPrepareSuccess() {
    }
    public final void onPrepareError(int i, String description) {
    }
}
