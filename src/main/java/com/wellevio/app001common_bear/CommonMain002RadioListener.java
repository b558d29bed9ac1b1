/*
 * Keeps the owner's musicSetting in step with the radio group: the music-on button records "1" and
 * the music-off button records "0".
 */
package com.wellevio.app001common_bear;

import android.widget.RadioGroup;

final class CommonMain002RadioListener implements RadioGroup.OnCheckedChangeListener {
    final Activity_Common_main002 owner;

    CommonMain002RadioListener(Activity_Common_main002 owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves musicSetting unchanged.
        if (checkedId == this.owner.musicOnButton.getId()) {
            this.owner.musicSetting = "1";
        } else if (checkedId == this.owner.musicOffButton.getId()) {
            this.owner.musicSetting = "0";
        }
    }
}
