/*
 * Shows three action-bar tabs over one text view. Each tab stores its page text as its tag, and
 * this activity, as the listener of every tab, copies the selected tab's tag into the view.
 * Unselect and reselect do nothing.
 */
package com.wellevio.app001common_bear;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Tabs in the action bar; each tab carries its content as its tag, shown when it is selected.
 */
public class TabDemoActivity extends Activity implements ActionBar.TabListener {
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_tab_demo);
        // The view must be found before any addTab, because adding the first tab selects it and
        // calls onTabSelected at once.
        content = (TextView) findViewById(R.id.demo_tab_content);
        ActionBar bar = getActionBar();
        // Tabs appear in the action bar only in this mode.
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        bar.addTab(bar.newTab().setText("第一页").setTag("第一页的内容").setTabListener(this));
        bar.addTab(bar.newTab().setText("第二页").setTag("第二页的内容").setTabListener(this));
        bar.addTab(bar.newTab().setText("第三页").setTag("第三页的内容").setTabListener(this));
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Every tag set in onCreate is a String, so the cast holds for these three tabs.
        content.setText((CharSequence) tab.getTag());
    }

    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
