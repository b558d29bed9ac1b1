/*
 * Opens the Activity_Common_main002 settings screen for a result. It passes a fixed position name,
 * the owner's yesNoButton and its current music flag in a Bundle.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenSettingsClickListener implements View.OnClickListener {
    final Activity_Common_main003 owner;

    OpenSettingsClickListener(Activity_Common_main003 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.owner, Activity_Common_main002.class);
        Bundle bundle = new Bundle();
        bundle.putString("position_name", "11position_name");
        bundle.putString("yes_no_button", this.owner.yesNoButton);
        // The settings screen's reply carries the chosen music flag back under this same
        // Yes_No_Music key.
        bundle.putString("Yes_No_Music", this.owner.serviceFlag);
        intent.putExtras(bundle);
        // Request code 1: the entry screen applies the reply's choice to the music.
        this.owner.startActivityForResult(intent, 1);
    }
}
