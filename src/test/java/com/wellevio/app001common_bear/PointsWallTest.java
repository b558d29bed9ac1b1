/*
 * Robolectric tests of the points wall as reached from the start screen. Each test sets the stub
 * platform's balance, opens the start screen, clicks its wall button and builds the wall from the
 * intent the start screen sent. It then clicks the wall's consume or close button and, through
 * returnToStart, hands the wall's result back to the start screen to see what it opens next.
 * openWall must run before returnToStart, since it fills the two fields that returnToStart reads.
 */
package com.wellevio.app001common_bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bodong.dianjinweb.DianJinPlatform;
import com.wellevio.app503_yunnan_bear.Activity_yunnan_main001;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointsWallTest {

    /**
     * Toast expected when consuming is refused for too few points, and shown as the hint after
     * some platform errors.
     */
    private static final String UNDER_TWO = "当前积分小于2,不能进行填诗游戏!!";

    private Activity_yunnan_main001 start;
    private IntentForResult wallRequest;

    /** Opens the wall as the start screen's wall button does. */
    private Activity_Common_wall_Activity openWall(long balance) {
        // The stub keeps the balance in a static field, so each test sets it first instead of
        // relying on what an earlier test left there.
        DianJinPlatform.setBalance(balance);
        start = Robolectric.setupActivity(Activity_yunnan_main001.class);
        start.findViewById(R.id.okButton_01).performClick();
        wallRequest = shadowOf(start).getNextStartedActivityForResult();
        // The wall is expected under request code 2, and returnToStart replays the result for this
        // same request.
        assertEquals(2, wallRequest.requestCode);
        return Robolectric.buildActivity(Activity_Common_wall_Activity.class, wallRequest.intent).setup().get();
    }

    private void returnToStart(Activity wall) {
        // Robolectric does not deliver a finished activity's result on its own; this passes the
        // wall's result code and intent to the start screen as the framework would.
        shadowOf(start).receiveResult(wallRequest.intent, shadowOf(wall).getResultCode(), shadowOf(wall).getResultIntent());
    }

    @Test
    public void consumeChargesTwoPointsAndTheStartScreenOpensTheEntryScreen() {
        Activity_Common_wall_Activity wall = openWall(5);
        assertEquals("您当前积分为:5", wall.balanceView.getText().toString());

        wall.findViewById(R.id.guide_consume).performClick();
        // Worked example: 5 points less the cost of 2 leaves 3, shown on the wall and held by the
        // stub.
        assertEquals("您当前积分为:3", wall.balanceView.getText().toString());
        assertEquals(3, DianJinPlatform.getBalance(wall));
        assertTrue(wall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());

        returnToStart(wall);
        IntentForResult entry = shadowOf(start).getNextStartedActivityForResult();
        // After an OK result the start screen opens the entry screen under request code 3 with
        // login_type 0, unlike the reset path in StartScreenTest, which sends 1.
        assertEquals(Activity_Common_main003.class.getName(), entry.intent.getComponent().getClassName());
        assertEquals(3, entry.requestCode);
        assertEquals(0, entry.intent.getIntExtra("login_type", -1));
    }

    @Test
    public void underTwoPointsOnlyWarnsAndCloseReturnsCanceled() {
        Activity_Common_wall_Activity wall = openWall(1);
        wall.findViewById(R.id.guide_consume).performClick();
        assertEquals(UNDER_TWO, ShadowToast.getTextOfLatestToast());
        // A balance of 1 is below the cost of 2, so the balance stays 1 and the wall stays open.
        assertEquals(1, DianJinPlatform.getBalance(wall));
        assertFalse(wall.isFinishing());

        wall.findViewById(R.id.guide_close).performClick();
        assertTrue(wall.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wall).getResultCode());
        returnToStart(wall);
        assertNull(shadowOf(start).getNextStartedActivityForResult());
    }

    @Test
    public void consumeErrorsShowThePlatformMessageTheHintOrBoth() {
        Activity_Common_wall_Activity wall = openWall(0);
        // The callback is driven directly because the stub's consume only ever reports code 2;
        // codes 1 and 3 can be reached only this way.
        PointConsumeCallback callback = new PointConsumeCallback(new PointConsumeClickListener(wall));
        // code 2: the platform's message, then the hint
        callback.onError(2, "积分不足");
        // Code 2 shows two toasts, code 1 adds one with the platform's message, and code 3 adds
        // one with the hint, so the counts run 2, 3, 4.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("积分不足"));
        assertEquals(UNDER_TWO, ShadowToast.getTextOfLatestToast());

        callback.onError(1, "网络错误");
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        callback.onError(3, "其他");
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(UNDER_TWO, ShadowToast.getTextOfLatestToast());
        assertFalse(wall.isFinishing());
    }
}
