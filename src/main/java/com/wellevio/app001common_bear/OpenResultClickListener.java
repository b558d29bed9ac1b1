/*
 * Counts how many of the first currentPage entries of the activity's pageImages appear in its
 * routeKeys and maps that count to a province and city. It stores both back on the activity and
 * sends them, with position_name and yes_no_button extras, to Activity_Common_main006.
 */
package com.wellevio.app001common_bear;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenResultClickListener implements View.OnClickListener {

	final Activity_Common_main003 activity;
	
	OpenResultClickListener(Activity_Common_main003 activity_Common_main003) 
	{
		activity = activity_Common_main003;
	}

	@Override
	public final void onClick(View v) 
	{

		Intent intent = new Intent(activity, Activity_Common_main006.class);
		Bundle bundle= new Bundle();
		bundle.putString("position_name", "11" + "position_name");
		bundle.putString("yes_no_button", "0");


		
		//统计已浏览页面中与路线匹配的数量
		int temp = 0;
		for (int i = 0; i < activity.currentPage; i++)
		{

			for (int m = 0; m < activity.routeKeys.length ; m++)
			{
				// Values are compared with ==. A page matching two routeKeys entries adds 2, and
				// currentPage must not exceed pageImages.length.
				if (activity.routeKeys[m] == activity.pageImages[i])
				{
					temp++ ;
				}	
			}
		}
		
		//默认城市名称为深圳和广东
		 activity.provinceName = "广东";
		 // These defaults stay when the count is 0 or above 12, since no branch below matches
		 // those counts.
		 activity.cityName = "深圳";
		
		// Example: three pages viewed, two of them matching, gives temp 2 and the second pair.
		// Counts 3 through 7 all give the same pair.
		if ( temp == 1 )
		{
			activity.provinceName = "广东";
			activity.cityName = "深圳";
		} 
		else if ( temp == 2 )
		{
			activity.provinceName = "云南";
			activity.cityName = "昆明";
		} 
		else if ( temp == 3 )
		{
			activity.provinceName = "云南";
			activity.cityName = "丽江";
		} 
		else if ( temp == 4 )
		{
			activity.provinceName = "云南";
			activity.cityName = "丽江";
		}
		else if ( temp == 5 )
		{
			activity.provinceName = "云南";
			activity.cityName = "丽江";
		}
		else if ( temp == 6 )
		{
			activity.provinceName = "云南";
			activity.cityName = "丽江";
		}
		else if ( temp == 7 )
		{
			activity.provinceName = "云南";
			activity.cityName = "丽江";
		}
		else if ( temp == 8 )
		{
			activity.provinceName = "云南";
			activity.cityName = "大理";
		}
		else if ( temp == 9 )
		{
			activity.provinceName = "云南";
			activity.cityName = "保山";
		}
		else if ( temp == 10 )
		{
			activity.provinceName = "云南";
			activity.cityName = "楚雄";
		}
		else if ( temp == 11 )
		{
			activity.provinceName = "云南";
			activity.cityName = "昆明";
		}  
		else if ( temp == 12 )
		{
			activity.provinceName = "云南";
			activity.cityName = "红河";
		}
			
		bundle.putString("In_City", activity.cityName);
		bundle.putString("In_Province", activity.provinceName);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
