/*
 * Builds a two-level options menu with one submenu holding three items, plus one top-level item.
 * Picking a leaf item shows a toast with its title.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

public class SubMenuActivity extends Activity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Submenu items use ids 11 to 13, which stay apart from top-level ids 1 and 2. The order
        // argument fixes each item's place within its own menu.
        SubMenu file = menu.addSubMenu(0, 1, 0, "文件");
        file.add(0, 11, 0, "新建");
        file.add(0, 12, 1, "打开");
        file.add(0, 13, 2, "保存");
        menu.add(0, 2, 1, "帮助");
        return true;
    }

    /**
     * An item that holds a submenu is left unhandled, so that its submenu opens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.hasSubMenu()) {
            return false;
        }
        // Only leaf items reach here, so the title shown is always an item the user could act on.
        Toast.makeText(this, "你选择了" + item.getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
