/*
 * Robolectric tests of the remaining demos: the grid and gallery image screens, weather
 * notifications, a handler-driven progress bar, options, sub and context menus, a rating screen's
 * image button and an action-bar tab demo. Each test opens its screen through DemoScreens and
 * drives it with clicks, selections or menu actions. It checks drawables by the resource id they
 * were created from, along with toasts, posted notifications or text.
 */
package com.wellevio.app001common_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Window;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherDemosTest {

    /**
     * Compares images by the resource id Robolectric records when a drawable is loaded.
     */
    private static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void gridViewShowsEveryImageAndReusesCells() throws Exception {
        GridViewActivity activity = DemoScreens.open(R.id.demo_to_grid_view);
        GridView grid = activity.findViewById(R.id.demo_grid);
        Adapter adapter = grid.getAdapter();
        // Four images; position 2 is the third photo, as positions count from 0.
        assertEquals(4, adapter.getCount());
        ImageView cell = (ImageView) adapter.getView(2, null, grid);
        assertEquals(R.drawable.demo_photo3, resId(cell.getDrawable()));
        // Passing the old cell as convertView must return that same view rebound to the new image,
        // not a fresh one.
        assertSame(cell, adapter.getView(3, cell, grid));
        assertEquals(R.drawable.demo_photo4, resId(cell.getDrawable()));
    }

    @Test
    public void imageShowSpinnerPicksTheImage() throws Exception {
        ImageShowActivity activity = DemoScreens.open(R.id.demo_to_image_show);
        Spinner spinner = activity.findViewById(R.id.demo_image_spinner);
        Gallery gallery = activity.findViewById(R.id.demo_gallery);
        assertEquals(spinner.getCount(), gallery.getCount());
        // Each gallery cell is given the galleryItemBackground drawable as its background.
        assertEquals(DrawableIds.galleryItemBackground, resId(gallery.getAdapter().getView(1, null, gallery).getBackground()));
        // The selection is delivered through the looper, so it is drained before the image is
        // read; index 2 shows the third photo.
        spinner.setSelection(2);
        DemoScreens.idle();
        assertEquals(R.drawable.demo_photo3, resId(activity.imageView.getDrawable()));
    }

    @Test
    public void weatherButtonsPostOneNotificationAndRefreshRemovesIt() throws Exception {
        NotificationActivity activity = DemoScreens.open(R.id.demo_to_notification);
        ShadowNotificationManager manager = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        // Only one notification is left after both clicks, so the rain one replaces the sunny one
        // rather than being added beside it.
        activity.findViewById(R.id.demo_notify_sunny).performClick();
        activity.findViewById(R.id.demo_notify_rain).performClick();
        List<Notification> posted = manager.getAllNotifications();
        assertEquals(1, posted.size());
        Notification rain = posted.get(0);
        assertEquals("下雨", rain.tickerText);
        assertEquals("天气", rain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("不好2", rain.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(DrawableIds.weatherRain, rain.getSmallIcon().getResId());
        // Refresh cancels it, leaving none posted.
        activity.findViewById(R.id.demo_notify_refresh).performClick();
        assertEquals(0, manager.getAllNotifications().size());
    }

    @Test
    public void progressTicksEverySecondWrapsAtMaxAndStops() throws Exception {
        ProgressBarHandlerActivity activity = DemoScreens.open(R.id.demo_to_progress_bar);
        activity.findViewById(R.id.demo_progress_start).performClick();
        assertEquals("0.0%", activity.progressText.getText().toString());
        DemoScreens.idle();
        // The first step runs as soon as the looper is drained, adding 10 percent; later steps
        // come once per second of virtual time.
        assertEquals("10.0%", activity.progressText.getText().toString());
        // Nine more steps of 10 percent reach 100.0%; at the maximum the progress field is reset
        // to 0 while the text still shows 100.0%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("100.0%", activity.progressText.getText().toString());
        assertEquals(0, activity.progress);
        activity.findViewById(R.id.demo_progress_stop).performClick();
        // After stop, three more seconds leave the text unchanged, so no further step ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("100.0%", activity.progressText.getText().toString());
    }

    @Test
    public void optionsMenuSaysWhichItem() throws Exception {
        OptionsMenuActivity activity = DemoScreens.open(R.id.demo_to_options_menu);
        // Runs options-menu item id 2 through the window, as if it had been chosen from the menu.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 2, 0);
        assertEquals("你选择了删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subMenuOpensAndItsItemSaysWhich() throws Exception {
        SubMenuActivity activity = DemoScreens.open(R.id.demo_to_sub_menu);
        // Item 1 only opens the submenu and toasts nothing; item 12, inside it, gives the toast.
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 12, 0);
        assertEquals("你选择了打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contextMenuSaysWhichItem() throws Exception {
        ContextMenuActivity activity = DemoScreens.open(R.id.demo_to_context_menu);
        // The long click opens the context menu, which the test reaches as the latest alert
        // dialog, and its third entry (index 2) is clicked through that dialog's shadow.
        activity.findViewById(R.id.demo_context_text).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("你选择了删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingBarImageButtonToasts() throws Exception {
        DemoScreens.open(R.id.demo_to_rating_bar).findViewById(R.id.demo_rating_image).performClick();
        assertEquals("单击图片按钮!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabDemoShowsTheChosenTabsContent() throws Exception {
        TabDemoActivity activity = DemoScreens.open(R.id.demo_to_tab_demo);
        TextView content = activity.findViewById(R.id.demo_tab_content);
        assertEquals("第一页的内容", content.getText().toString());
        // Selecting the third action-bar tab swaps the text in the shared content view.
        activity.getActionBar().selectTab(activity.getActionBar().getTabAt(2));
        assertEquals("第三页的内容", content.getText().toString());
    }
}
