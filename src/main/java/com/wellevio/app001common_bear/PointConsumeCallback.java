/*
 * Handles the result of the 2-point spend started by PointConsumeClickListener. Errors show
 * toasts. Success updates the wall activity's balance label, sets RESULT_OK and finishes the
 * activity.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bodong.dianjinweb.DianJinPlatform;
import com.bodong.dianjinweb.listener.ConsumeListener;

final class PointConsumeCallback implements ConsumeListener {
    final PointConsumeClickListener owner;

    PointConsumeCallback(PointConsumeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Code 1 shows only the library's message. Code 2 shows that message and then the
        // low-balance hint. Any other code shows only the hint.
        switch (errorCode) {
            case 1:
                Toast.makeText(this.owner.owner, errorMessage, Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(this.owner.owner, errorMessage, Toast.LENGTH_SHORT).show();
                // falls through: the balance hint is shown as well
            default:
                Toast.makeText(this.owner.owner, "当前积分小于2,不能进行填诗游戏!!", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void onSuccess() {
        // On success the label shows the new balance, then the wall closes with RESULT_OK.
        this.owner.owner.balanceView.setText("您当前积分为:" + DianJinPlatform.getBalance(this.owner.owner));
        Intent intent = new Intent();
        this.owner.owner.setResult(Activity.RESULT_OK, intent);
        this.owner.owner.finish();
    }
}
