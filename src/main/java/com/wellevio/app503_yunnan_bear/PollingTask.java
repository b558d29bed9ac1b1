package com.wellevio.app503_yunnan_bear;

import java.util.TimerTask;

final class PollingTask extends TimerTask 
{ 	
	final Activity_yunnan_main001 activity;
	
	PollingTask(Activity_yunnan_main001 activity_yunnan_main) 
	{
		activity = activity_yunnan_main;
	}

	@Override
	public final void run()
	{
		// Runs on the timer thread, so it only posts the polling message.
		activity.pollingHandler.sendEmptyMessage(Activity_yunnan_main001.pollingMessage); 
	} 
}
