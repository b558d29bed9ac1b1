/*
 * Titles RadioGroupActivity with the chosen gender on click: femaleButton checked gives the female
 * text, and every other state, including nothing checked, gives the male text.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class RadioGroupGenderClickListener implements View.OnClickListener {
    final RadioGroupActivity activity;

    RadioGroupGenderClickListener(RadioGroupActivity radioGroupActivity) {
        activity = radioGroupActivity;
    }

    public final void onClick(View v) {
    	if(activity.femaleButton.isChecked())
    		activity.setTitle(new StringBuilder("你选择的是：").append("女").toString());
    	else {
    		activity.setTitle(new StringBuilder("你选择的是：").append("男").toString());
    	}
    }
}
