package com.wellevio.app001common_bear;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the looper of the thread that built it, so the timer's ticks update views here rather
 * than on the timer thread.
 */
final class Main003TickHandler extends Handler {
    final Activity_Common_main003 owner;

    Main003TickHandler(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        switch (what) {
            case 1:
                this.owner.reserved++;
                // every tenth tick shows the next image, wrapping around at the end
                if (this.owner.reserved == 10) {
                    this.owner.reserved = 0;
                    this.owner.signalLevel++;
                    // The clamp keeps the index in range: with 3 images, levels 1, 2, 3 show
                    // indexes 0, 1, 2, then the level resets to 0.
                    if (this.owner.extraIds.length < this.owner.signalLevel) {
                        this.owner.signalLevel = this.owner.extraIds.length;
                    }
                    this.owner.logoImage.setImageResource(this.owner.extraIds[this.owner.signalLevel - 1]);
                    if (this.owner.extraIds.length == this.owner.signalLevel) {
                        this.owner.signalLevel = 0;
                    }
                }
                // The clock is refreshed on every tick, but only while adFlag is 0.
                if (this.owner.adFlag == 0) {
                    this.owner.updateClock();
                }
                // a call has ended: restart the music service
                if (this.owner.resultCode == 2 && this.owner.serviceFlag.equals("1")) {
                    // resultCode is cleared first so the restart happens once per call.
                    this.owner.resultCode = 0;
                    this.owner.startService(new Intent(this.owner, Activity_Common_main004.class));
                    this.owner.toastMessage = "请注意:电话无任何状态!!";
                    Log.i("Activity_northwestern_main003", this.owner.toastMessage);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
