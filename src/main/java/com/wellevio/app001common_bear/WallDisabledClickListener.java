/*
 * Click handler for the wall activity whose onClick body is empty, so a click on its view does
 * nothing.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class WallDisabledClickListener implements View.OnClickListener {
    final Activity_Common_wall_Activity owner;

    WallDisabledClickListener(Activity_Common_wall_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
    }
}
