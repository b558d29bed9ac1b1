/*
 * Clearing mainProcessStart lets each following polling tick call connectOrExit until it connects
 * or exits.
 */
package com.wellevio.app503_yunnan_bear;

import android.view.View;

final class ResetConnectionClickListener implements View.OnClickListener
{
	final Activity_yunnan_main001 activity;

	ResetConnectionClickListener(Activity_yunnan_main001 activity_yunnan_main)
	{
		activity = activity_yunnan_main;
	}

	@Override
	public final void onClick(View v)
	{
		activity.mainProcessStart = 0;
	}
}
