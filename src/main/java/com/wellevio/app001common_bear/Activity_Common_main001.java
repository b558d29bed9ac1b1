/*
 * Shows an activity with no content view, since onCreate only calls the superclass, and an options
 * menu that gets no items.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class Activity_Common_main001 extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

}
