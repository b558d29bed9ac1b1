/*
 * Jumps to page 17: writes 17 into currentPage on the shared activity, then calls its
 * showCurrentPage method.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class Step17ClickListener implements View.OnClickListener {

	final Activity_Common_main003 activity;

	Step17ClickListener(Activity_Common_main003 activity_Common_main003)
	{
		activity = activity_Common_main003;
	}

	@Override
	public final void onClick(View v)
	{
		activity.currentPage = 17 ;
		activity.showCurrentPage();
	}
}
