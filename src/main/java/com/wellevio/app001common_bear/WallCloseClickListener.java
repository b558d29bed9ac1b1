package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class WallCloseClickListener implements View.OnClickListener {
    final Activity_Common_wall_Activity owner;

    WallCloseClickListener(Activity_Common_wall_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // RESULT_CANCELED tells the caller a close apart from a successful consume returning
        // RESULT_OK.
        this.owner.setResult(Activity.RESULT_CANCELED, intent);
        this.owner.finish();
    }
}
