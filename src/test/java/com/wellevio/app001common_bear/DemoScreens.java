/*
 * Reaches a demo screen through MainActivity's own button and intent, and drains the main looper
 * so work posted by a click runs before a test asserts.
 */
package com.wellevio.app001common_bear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Opens a demo screen as the collection does: by its button on MainActivity. */
final class DemoScreens {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(int button) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // T is only inferred from the caller's variable, so naming the wrong screen type there
        // fails as a ClassCastException at the caller.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
