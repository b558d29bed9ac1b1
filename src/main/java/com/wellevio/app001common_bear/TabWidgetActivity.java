/*
 * Builds a three-tab TabHost from views already in the layout. A change listener, given this
 * activity, is attached once the tabs exist.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TabHost;

public class TabWidgetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_tab_widget);
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Required for a TabHost found by id outside a TabActivity; addTab fails without it.
        tabHost.setup();
        // The spec tag, such as tab1, is the id passed to the change listener. setContent points
        // at a view id inside the layout.
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("第一页").setContent(R.id.demo_tab_view1));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("第二页").setContent(R.id.demo_tab_view2));
        tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("第三页").setContent(R.id.demo_tab_view3));
        // Set after the tabs are added, so only the user's changes bring up the dialog.
        tabHost.setOnTabChangedListener(new TabWidgetChangeListener(this));
    }
}
