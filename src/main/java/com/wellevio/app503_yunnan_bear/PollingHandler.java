/*
 * Handles each polling tick on the main thread: shows both buttons, switches to the second
 * background and calls connectOrExit only while mainProcessStart is 0.
 */
package com.wellevio.app503_yunnan_bear;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PollingHandler extends Handler
{
	final Activity_yunnan_main001 activity;
	PollingHandler(Activity_yunnan_main001 activity_yunnan_main)
	{
		activity = activity_yunnan_main;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case Activity_yunnan_main001.pollingMessage:
				activity.openWallButton.setVisibility(View.VISIBLE);
				activity.resetConnectionButton.setVisibility(View.VISIBLE);
				activity.rLayoutAll.setBackgroundResource(activity.imageBackground[1]);

				// onCreate leaves this at 1, so connection attempts begin only after the reset
				// button clears it.
				if (activity.mainProcessStart == 0)
				{
					activity.connectOrExit();

				}
				break;
			default:
				break;
		}
	}
}
