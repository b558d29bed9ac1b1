/*
 * Inflates the login layout, finds its username and password fields, and shows them in a dialog.
 * The dialog's confirm and cancel listeners are built with this object, and the confirm listener
 * also gets both fields.
 */
package com.wellevio.app001common_bear;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

final class LoginDialogClickListener implements View.OnClickListener {
    final AlertDialogActivity owner;

    LoginDialogClickListener(AlertDialogActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // With a null parent the inflated view is not attached to anything here; setView attaches
        // it to the dialog.
        View loginView = LayoutInflater.from(this.owner).inflate(R.layout.login_dialog, null);
        EditText tv_username = (EditText) loginView.findViewById(R.id.username);
        EditText tv_password = (EditText) loginView.findViewById(R.id.password);
        new AlertDialog.Builder(this.owner).setIcon(R.drawable.dialog_icon).setTitle("温馨提醒").setView(loginView).setPositiveButton("确定", new LoginConfirmListener(this, tv_username, tv_password)).setNegativeButton("取消", new LoginCancelListener(this)).show();
    }
}
