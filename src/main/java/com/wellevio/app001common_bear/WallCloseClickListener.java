package com.wellevio.app001common_bear;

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
        // 0 is RESULT_CANCELED, which tells the caller a close apart from a successful consume
        // returning -1.
        this.owner.setResult(0, intent);
        this.owner.finish();
    }
}
