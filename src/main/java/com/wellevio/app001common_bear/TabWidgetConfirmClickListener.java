/*
 * Handles the positive button of the tab-change dialog, showing a long toast through the activity
 * held by the TabWidgetChangeListener it was given, then closing the dialog.
 */
package com.wellevio.app001common_bear;

import android.content.DialogInterface;
import android.widget.Toast;

final class TabWidgetConfirmClickListener implements DialogInterface.OnClickListener {
    final TabWidgetChangeListener listener;

    TabWidgetConfirmClickListener(TabWidgetChangeListener changeListener) {
        this.listener = changeListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // cancel() then closes the dialog after the toast.
        Toast.makeText(this.listener.activity, "你单击了确定按钮！", Toast.LENGTH_LONG).show();
        dialog.cancel();
    }
}
