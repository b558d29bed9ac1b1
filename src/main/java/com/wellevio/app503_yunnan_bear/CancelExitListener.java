/*
 * Negative-button handler of the back-key exit dialog: it only cancels the dialog, so the activity
 * stays open.
 */
package com.wellevio.app503_yunnan_bear;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener
{
    final Activity_yunnan_main001 activity;

    CancelExitListener(Activity_yunnan_main001 activity_yunnan_main)
    {
        activity = activity_yunnan_main;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
