/*
 * Builds the CheckBoxActivity title from whichever of its four check boxes are ticked, joining
 * their labels with "、" in box order.
 */
package com.wellevio.app001common_bear;

import android.view.View;

final class CheckBoxSummaryClickListener implements View.OnClickListener {
    final CheckBoxActivity activity;

    CheckBoxSummaryClickListener(CheckBoxActivity checkBoxActivity) {
        this.activity = checkBoxActivity;
    }

    public final void onClick(View v) {
        String string = "";
        if (this.activity.checkBox1.isChecked()) {
            string = new StringBuilder(String.valueOf(string)).append(this.activity.checkBox1.getText()).append("、").toString();
        }
        if (this.activity.checkBox2.isChecked()) {
            string = new StringBuilder(String.valueOf(string)).append(this.activity.checkBox2.getText()).append("、").toString();
        }
        if (this.activity.checkBox3.isChecked()) {
            string = new StringBuilder(String.valueOf(string)).append(this.activity.checkBox3.getText()).append("、").toString();
        }
        if (this.activity.checkBox4.isChecked()) {
            string = new StringBuilder(String.valueOf(string)).append(this.activity.checkBox4.getText()).append("、").toString();
        }
        // Only the trailing one-character separator remains to strip; e.g. boxes 1 and 3 labelled
        // A and C give "A、C、", trimmed to "A、C".
        if (!"".equals(string)) {
            string = string.substring(0, string.length() - 1);
        }
        else	{
        	// With nothing ticked the string stays empty, so a fixed message replaces it after the
        	// "Checked:" prefix.
        	string = "你没有选择！！！";
        }
        this.activity.setTitle(new StringBuilder("Checked:").append(string).toString());
    }
}
