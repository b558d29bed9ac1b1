/*
 * Context-menu demo: a long press on the registered text view opens a menu titled 上下文菜单 with copy,
 * paste and delete, and choosing any item shows a short toast with its title.
 */
package com.wellevio.app001common_bear;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

public class ContextMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_context_menu);
        registerForContextMenu(findViewById(R.id.demo_context_text));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("上下文菜单");
        // Items get ids 1, 2 and 3 in group 0, all with order 0; the handler goes by title, not
        // id.
        menu.add(0, 1, 0, "复制");
        menu.add(0, 2, 0, "粘贴");
        menu.add(0, 3, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Toast.makeText(this, "你选择了" + item.getTitle(), Toast.LENGTH_SHORT).show();
        // True marks the selection handled, for every item.
        return true;
    }
}
