/*
 * Toggles background music on the main activity. A serviceFlag of "0" starts the
 * Activity_Common_main004 service and shows the on icon; "1" stops the service and shows the off
 * icon. The resulting flag is then copied into defaultValue.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

final class MusicToggleClickListener implements View.OnClickListener {
    final Activity_Common_main003 owner;

    MusicToggleClickListener(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Any serviceFlag other than "0" or "1" changes nothing, but it is still copied into
        // defaultValue.
        if (this.owner.serviceFlag.equals("0")) {
            this.owner.musicButton.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.music_on));
            // The icon shows the state the music is now in.
            this.owner.musicButton.setVisibility(View.VISIBLE);
            this.owner.musicButton.setScaleType(ImageView.ScaleType.FIT_XY);
            this.owner.musicButton.refreshDrawableState();
            this.owner.startService(new Intent(this.owner, Activity_Common_main004.class));
            // A serviceFlag of "1" is what the call-state listener checks before it stops the
            // music for a call.
            this.owner.serviceFlag = "1";
        } else if (this.owner.serviceFlag.equals("1")) {
            this.owner.musicButton.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.music_off));
            this.owner.musicButton.setVisibility(View.VISIBLE);
            this.owner.musicButton.setScaleType(ImageView.ScaleType.FIT_XY);
            this.owner.musicButton.refreshDrawableState();
            this.owner.stopService(new Intent(this.owner, Activity_Common_main004.class));
            this.owner.serviceFlag = "0";
        }
        this.owner.defaultValue = this.owner.serviceFlag;
    }
}
