/*
 * Click handler that opens the points library's offer wall, with the owning wall activity as
 * context; it does nothing else.
 */
package com.wellevio.app001common_bear;

import android.view.View;

import com.bodong.dianjinweb.DianJinPlatform;

final class OfferWallClickListener implements View.OnClickListener {
    final Activity_Common_wall_Activity owner;

    OfferWallClickListener(Activity_Common_wall_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DianJinPlatform.showOfferWall(this.owner);
    }
}
