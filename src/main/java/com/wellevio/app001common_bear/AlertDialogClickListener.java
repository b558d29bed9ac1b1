/*
 * Builds and shows a two-button alert dialog on each click, using the owning activity as the
 * dialog's context.
 */
package com.wellevio.app001common_bear;

import android.app.AlertDialog;
import android.view.View;

final class AlertDialogClickListener implements View.OnClickListener {
    final AlertDialogActivity owner;

    AlertDialogClickListener(AlertDialogActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
        builder.setIcon(R.drawable.dialog_icon);
        builder.setTitle("哇哈哈！");
        builder.setMessage("去不去？");
        // Each button listener gets this object rather than the activity, and reaches the activity
        // through its owner field for its toast.
        builder.setPositiveButton("确定", new ConfirmDialogClickListener(this));
        builder.setNegativeButton("取消", new CancelDialogClickListener(this));
        builder.show();
    }
}
