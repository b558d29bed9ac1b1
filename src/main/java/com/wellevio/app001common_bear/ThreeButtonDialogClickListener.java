/*
 * Shows a dialog with positive, neutral and negative buttons on each click. Each button is wired
 * to its own toast listener, which receives this object to reach the activity.
 */
package com.wellevio.app001common_bear;

import android.app.AlertDialog;
import android.view.View;

final class ThreeButtonDialogClickListener implements View.OnClickListener {
    final AlertDialogActivity owner;

    ThreeButtonDialogClickListener(AlertDialogActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.owner).setIcon(R.drawable.dialog_icon).setTitle("温馨提示").setMessage("提示内容：三个按钮").setPositiveButton("确定", new ThreeButtonConfirmListener(this)).setNeutralButton("详情", new ThreeButtonDetailListener(this)).setNegativeButton("取消", new ThreeButtonCancelListener(this)).show();
    }
}
