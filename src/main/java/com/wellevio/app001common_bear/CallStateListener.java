/*
 * Reacts to call-state changes by updating fields shared with the main activity. When serviceFlag
 * is "1", ringing and off-hook both stop the Activity_Common_main004 service. Idle only moves
 * musicPause from 1 to 2 and starts nothing itself. Ringing and off-hook also store a message in
 * toastMessage and log it.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Stops the music while a call rings or is active and marks musicPause 1; the tick handler
 * restarts it once musicPause becomes 2.
 */
final class CallStateListener extends PhoneStateListener {
    final Activity_Common_main003 owner;

    CallStateListener(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // back to idle after a call: the tick handler restarts the music
                if (this.owner.musicPause == 1 && this.owner.serviceFlag.equals("1")) {
                    this.owner.musicPause = 2;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                this.owner.toastMessage = "请注意:有电话进来!!";
                Log.i("Activity_northwestern_main003", this.owner.toastMessage);
                // Ringing and off-hook run the same steps, so a ring followed by pickup calls
                // stopService twice and leaves musicPause at 1.
                if (this.owner.serviceFlag.equals("1")) {
                    this.owner.stopService(new Intent(this.owner, Activity_Common_main004.class));
                    this.owner.musicPause = 1;
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                this.owner.toastMessage = "请注意:有电话接起!!";
                Log.i("Activity_northwestern_main003", this.owner.toastMessage);
                if (this.owner.serviceFlag.equals("1")) {
                    this.owner.stopService(new Intent(this.owner, Activity_Common_main004.class));
                    this.owner.musicPause = 1;
                }
                break;
            default:
                break;
        }
        // The base PhoneStateListener callback runs only after the owner's fields have been
        // updated.
        super.onCallStateChanged(state, incomingNumber);
    }
}
