/*
 * Timer task that only posts an empty message with what 1 to the owner's uiHandler, which moves
 * the work onto the handler's thread.
 */
package com.wellevio.app001common_bear;

import java.util.TimerTask;

final class Main003TickTask extends TimerTask {
    final Activity_Common_main003 owner;

    Main003TickTask(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.uiHandler.sendEmptyMessage(1);
    }
}
