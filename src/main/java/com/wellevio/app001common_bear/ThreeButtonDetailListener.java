/*
 * Neutral-button handler for the dialog from ThreeButtonDialogClickListener; it shows a short
 * toast, using the activity reached through owner.owner as context.
 */
package com.wellevio.app001common_bear;

import android.content.DialogInterface;
import android.widget.Toast;

final class ThreeButtonDetailListener implements DialogInterface.OnClickListener {
    final ThreeButtonDialogClickListener owner;

    ThreeButtonDetailListener(ThreeButtonDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.owner.owner, "你选择了详情按钮！", Toast.LENGTH_SHORT).show();
    }
}
