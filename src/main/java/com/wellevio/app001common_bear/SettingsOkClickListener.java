package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SettingsOkClickListener implements View.OnClickListener {
    final Activity_Common_main002 owner;

    SettingsOkClickListener(Activity_Common_main002 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Replies with RESULT_OK and the radio's "1"/"0" choice under Yes_No_Music, the key
        // this screen was opened with.
        Bundle bundle = new Bundle();
        bundle.putString("responseparam", "设置OK返回");
        bundle.putString("Yes_No_Music", this.owner.musicSetting);
        Intent data = new Intent();
        data.putExtras(bundle);
        this.owner.setResult(Activity.RESULT_OK, data);
        this.owner.finish();
    }
}
