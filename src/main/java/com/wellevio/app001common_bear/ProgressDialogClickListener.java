/*
 * Each click builds and shows a new progress dialog with a fixed title and message; no reference
 * to the dialog is kept after onClick returns.
 */
package com.wellevio.app001common_bear;

import android.app.ProgressDialog;
import android.view.View;

final class ProgressDialogClickListener implements View.OnClickListener {
    final AlertDialogActivity owner;

    ProgressDialogClickListener(AlertDialogActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ProgressDialog progressDialog = new ProgressDialog(this.owner);
        progressDialog.setTitle("处理中。。。");
        progressDialog.setMessage("请稍后。。。");
        progressDialog.show();
    }
}
