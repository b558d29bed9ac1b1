/*
 * Checks the balance before spending. Below 2 points it shows a hint toast; otherwise it asks the
 * library to consume 2 points and report to a PointConsumeCallback.
 */
package com.wellevio.app001common_bear;

import android.view.View;
import android.widget.Toast;

import com.bodong.dianjinweb.DianJinPlatform;

final class PointConsumeClickListener implements View.OnClickListener {
    final Activity_Common_wall_Activity owner;

    PointConsumeClickListener(Activity_Common_wall_Activity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // A balance of exactly 2 is enough to go ahead.
        if (DianJinPlatform.getBalance(this.owner) < 2L) {
            Toast.makeText(this.owner, "当前积分小于2,不能进行填诗游戏!!", Toast.LENGTH_SHORT).show();
        } else {
            DianJinPlatform.consume(this.owner, 2L, new PointConsumeCallback(this));
        }
    }
}
