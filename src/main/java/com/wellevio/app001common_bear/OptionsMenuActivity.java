/*
 * Builds a four-item options menu in group 0, with ids 1 to 4 in display order. Picking any item
 * shows a short toast built from a fixed prefix and that item's title.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class OptionsMenuActivity extends Activity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "添加");
        menu.add(0, 2, 1, "删除");
        menu.add(0, 3, 2, "保存");
        menu.add(0, 4, 3, "退出");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Toast.makeText(this, "你选择了" + item.getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
