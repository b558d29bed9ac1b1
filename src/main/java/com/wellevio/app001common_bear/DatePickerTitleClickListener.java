/*
 * Writes the DatePickerActivity's chosen date and time into its title, reading year, month and day
 * from datePicker and hour and minute from timePicker.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class DatePickerTitleClickListener implements View.OnClickListener {
    final DatePickerActivity activity;

    DatePickerTitleClickListener(DatePickerActivity datePickerActivity) {
        activity = datePickerActivity;
    }

    public final void onClick(View v) {
    	// DatePicker months count from 0, hence the +1: January reads as 1.
    	activity.setTitle(
    			new StringBuilder("你选择的是：").append(activity.datePicker.getYear()).append("年")
    			.append(activity.datePicker.getMonth() + 1).append("月")
    			.append(activity.datePicker.getDayOfMonth()).append("日 ")
    			.append(activity.timePicker.getCurrentHour()).append("小时")
    			.append(activity.timePicker.getCurrentMinute()).append("分")
    			.toString());
    }
}
