/*
 * On every tab switch, builds and shows a new alert naming the selected tab's tag, with confirm
 * and cancel buttons whose listeners receive this object to reach the activity.
 */
package com.wellevio.app001common_bear;

import android.app.AlertDialog;
import android.widget.TabHost;

final class TabWidgetChangeListener implements TabHost.OnTabChangeListener {
    final TabWidgetActivity activity;

    TabWidgetChangeListener(TabWidgetActivity tabWidgetActivity) {
        activity = tabWidgetActivity;
    }

    public final void onTabChanged(String tagId) {
        new AlertDialog.Builder(activity).setTitle("提醒你").setMessage("你当前选中的是" + tagId + "标签！").setPositiveButton("确定", new TabWidgetConfirmClickListener(this)).setNegativeButton("取消", new TabWidgetCancelClickListener(this)).create().show();
    }
}
