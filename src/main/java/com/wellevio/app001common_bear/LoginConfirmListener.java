/*
 * Positive-button handler for the login dialog; it holds the two EditText fields inflated with
 * that dialog and shows their text in a long toast.
 */
package com.wellevio.app001common_bear;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class LoginConfirmListener implements DialogInterface.OnClickListener {
    final LoginDialogClickListener owner;
    /**
     * Both fields belong to the view of one dialog, so each dialog needs a new listener bound to
     * its own fields.
     */
    private final EditText userNameField;
    private final EditText passwordField;

    LoginConfirmListener(LoginDialogClickListener owner, EditText userName, EditText password) {
        this.owner = owner;
        this.userNameField = userName;
        this.passwordField = password;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The text is read when confirm is pressed, so it shows what was typed.
        Toast.makeText(this.owner.owner, "用户名=" + this.userNameField.getText().toString() + "\n密码=" + this.passwordField.getText().toString(), Toast.LENGTH_LONG).show();
    }
}
