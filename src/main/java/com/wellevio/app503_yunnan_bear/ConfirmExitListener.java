/*
 * Positive-button handler of the back-key exit dialog: it passes the activity to
 * DianJinPlatform.destory, then finishes that activity.
 */
package com.wellevio.app503_yunnan_bear;

import android.content.DialogInterface;

import com.bodong.dianjinweb.DianJinPlatform;

final class ConfirmExitListener implements DialogInterface.OnClickListener
{
    final Activity_yunnan_main001 activity;

    ConfirmExitListener(Activity_yunnan_main001 activity_yunnan_main)
    {
        activity = activity_yunnan_main;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        //////////点金积分模块
        DianJinPlatform.destory(activity);
        activity.finish();
    }
}
