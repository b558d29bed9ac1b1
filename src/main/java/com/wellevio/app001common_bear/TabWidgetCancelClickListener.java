/*
 * Handles the negative button of the tab-change dialog: shows a long toast, using the activity
 * reached through the owning TabWidgetChangeListener as context, then cancels the dialog.
 */
package com.wellevio.app001common_bear;

import android.content.DialogInterface;
import android.widget.Toast;

final class TabWidgetCancelClickListener implements DialogInterface.OnClickListener {
    final TabWidgetChangeListener listener;

    TabWidgetCancelClickListener(TabWidgetChangeListener changeListener) {
        this.listener = changeListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is cancelled after the toast appears.
        Toast.makeText(this.listener.activity, "你单击了取消按钮！", Toast.LENGTH_LONG).show();
        dialog.cancel();
    }
}
