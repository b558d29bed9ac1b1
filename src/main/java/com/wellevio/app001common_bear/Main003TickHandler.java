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
        switch (msg.what) {
            case 1:
                this.owner.tickCount++;
                // every tenth tick shows the next image, wrapping around at the end
                if (this.owner.tickCount == 10) {
                    this.owner.tickCount = 0;
                    this.owner.logoNumber++;
                    // The clamp keeps the index in range: with 3 images, numbers 1, 2, 3 show
                    // indexes 0, 1, 2, then the number resets to 0.
                    if (this.owner.logoImages.length < this.owner.logoNumber) {
                        this.owner.logoNumber = this.owner.logoImages.length;
                    }
                    this.owner.logoImage.setImageResource(this.owner.logoImages[this.owner.logoNumber - 1]);
                    if (this.owner.logoImages.length == this.owner.logoNumber) {
                        this.owner.logoNumber = 0;
                    }
                }
                // The clock is refreshed on every tick, but only while adFlag is 0.
                if (this.owner.adFlag == 0) {
                    this.owner.updateClock();
                }
                // a call has ended: restart the music service
                if (this.owner.musicPause == 2 && this.owner.serviceFlag.equals("1")) {
                    // musicPause is cleared first so the restart happens once per call.
                    this.owner.musicPause = 0;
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
