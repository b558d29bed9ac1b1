package com.wellevio.app001common_bear;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * Flips between music on and off; serviceFlag is "1" or "0", and any other value changes only
 * defaultValue.
 */
final class MusicToggleClickListener implements View.OnClickListener {
    final Activity_Common_main003 owner;

    MusicToggleClickListener(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (this.owner.serviceFlag.equals("0")) {
            this.owner.navButtonL.setImageDrawable(this.owner.getResources().getDrawable(com.wellevio.app001common_bear.R.drawable.music_on));
            // 0 is View.VISIBLE; the icon shows the state the music is now in.
            this.owner.navButtonL.setVisibility(0);
            this.owner.navButtonL.setScaleType(ImageView.ScaleType.FIT_XY);
            this.owner.navButtonL.refreshDrawableState();
            this.owner.startService(new Intent(this.owner, Activity_Common_main004.class));
            this.owner.serviceFlag = "1";
        } else if (this.owner.serviceFlag.equals("1")) {
            this.owner.navButtonL.setImageDrawable(this.owner.getResources().getDrawable(com.wellevio.app001common_bear.R.drawable.music_off));
            this.owner.navButtonL.setVisibility(0);
            this.owner.navButtonL.setScaleType(ImageView.ScaleType.FIT_XY);
            this.owner.navButtonL.refreshDrawableState();
            this.owner.stopService(new Intent(this.owner, Activity_Common_main004.class));
            this.owner.serviceFlag = "0";
        }
        // Keeps defaultValue equal to serviceFlag after every click.
        this.owner.defaultValue = this.owner.serviceFlag;
    }
}
