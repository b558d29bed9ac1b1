/*
 * Negative-button handler for the login dialog built by LoginDialogClickListener; it shows a short
 * toast, using the activity reached through owner.owner as context.
 */
package com.wellevio.app001common_bear;

import android.content.DialogInterface;
import android.widget.Toast;

final class LoginCancelListener implements DialogInterface.OnClickListener {
    final LoginDialogClickListener owner;

    LoginCancelListener(LoginDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.owner.owner, "你选择了确定取消！", Toast.LENGTH_SHORT).show();
    }
}
