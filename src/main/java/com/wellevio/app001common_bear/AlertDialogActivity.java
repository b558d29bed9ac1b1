/*
 * Dialog demo screen: each of its four buttons, named two, three, login and progress by id, gets
 * its own click listener holding this activity.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;

public class AlertDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_alert_dialog);
        findViewById(R.id.demo_alert_two).setOnClickListener(new AlertDialogClickListener(this));
        findViewById(R.id.demo_alert_three).setOnClickListener(new ThreeButtonDialogClickListener(this));
        findViewById(R.id.demo_alert_login).setOnClickListener(new LoginDialogClickListener(this));
        findViewById(R.id.demo_alert_progress).setOnClickListener(new ProgressDialogClickListener(this));
    }
}
