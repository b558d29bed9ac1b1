/*
 * Opens Activity_Common_wall_Activity with position and layout-mode extras, keeping the intent in
 * the activity's shared intent field. Request code 2 makes onActivityResult launch
 * Activity_Common_main003 with login_type 0 on RESULT_OK.
 */
package com.wellevio.app503_yunnan_bear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellevio.app001common_bear.Activity_Common_wall_Activity;

final class OpenWallClickListener implements View.OnClickListener 
{
	final Activity_yunnan_main001 activity;
	
	OpenWallClickListener(Activity_yunnan_main001 activity_yunnan_main) 
	{
		activity = activity_yunnan_main;
	}


	@Override
	public final void onClick(View v) 
	{
		activity.intent = new Intent( activity, Activity_Common_wall_Activity.class );
		Bundle bundle = new Bundle( );
		bundle.putString(activity.PositionNameKey, "11" + "position_name");
		bundle.putString("yes_no_button", activity.layoutMode);
		activity.intent.putExtras(bundle);
		activity.startActivityForResult( activity.intent,2 );
	}
}
