/*
 * Runs the ad SDK in Robolectric against a local ad server. The tests cover the popup from the
 * entry screen, event reporting and app download from the popup, the error codes passed to the
 * listener, events kept across a restart, and a download that resumes. setUp puts the shared
 * singletons back to a known state, because they outlive each test. The waitFor helpers idle the
 * main looper while background work finishes.
 */
package com.renlara.sdk.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.renlara.sdk.AdStatusListener;
import com.renlara.sdk.RenlaraPopupActivity;
import com.wellevio.app001common_bear.Activity_Common_main003;
import com.wellevio.app503_yunnan_bear.Start;

import example.adserver.AdServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    /**
     * Robolectric's application, used as the context for every SDK call and as the source of
     * started activities.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final InterstitialAdManager ads = InterstitialAdManager.getInstance();
    /**
     * Written by the listener and read by waitFor polls; a copy-on-write list lets those reads
     * iterate without locking if a callback runs on another thread.
     */
    private final List<String> results = new CopyOnWriteArrayList<String>();
    /**
     * Each outcome becomes one string, so a test checks the whole sequence at once, for example
     * "[success]".
     */
    private final AdStatusListener listener = new AdStatusListener() {
        public void onPrepareSuccess() { results.add("success"); }
        public void onPrepareError(int code, String message) { results.add("error " + code); }
    };
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        Start.setUpHost();
        // Every test starts with the network on; tests that need it off call setNetwork(false)
        // themselves.
        Start.setNetwork(true);
        // A fresh server per test, so counters, actions and events start empty; tearDown stops it.
        server = AdServer.start();
        // Resets the manager against this test's application before the fields below are set by
        // hand.
        ads.reset(context);
        // the singletons outlive each test
        ads.state = 1;
        ads.pendingAd = null;
        DownloadManager.getInstance().cacheDir = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void entryScreenShowsTheServersAd() throws Exception {
        // The entry screen is started with the extra "yes_no_button" set to "1".
        Intent start = new Intent(context, Activity_Common_main003.class).putExtra("yes_no_button", "1");
        Robolectric.buildActivity(Activity_Common_main003.class, start).setup();
        // Waits for the popup activity to be started, then reads the ad it was handed.
        Intent popup = waitForActivity(RenlaraPopupActivity.class);
        AdInfo ad = popup.getParcelableExtra("com.renlara.extra.adDetailInfo");
        assertEquals("example.yunnanmap", ad.packageName);
        assertNotNull(ad.icon);
        assertNotNull(ad.image);
        // The state is expected to be back at 1, the same value setUp writes.
        assertEquals(1, ads.state);
    }

    @Test
    public void popupReportsItsEventsAndDownloadsTheApp() throws Exception {
        // Prepares directly, with no entry screen, so the popup intent comes from prepare alone.
        ads.prepare(context, listener);
        Intent popup = waitForActivity(RenlaraPopupActivity.class);
        assertEquals("[success]", results.toString());
        assertTrue(ads.isReady());
        // setup() runs create, start and resume, so the popup reaches the point where it begins
        // displaying.
        ActivityController<RenlaraPopupActivity> screen = Robolectric.buildActivity(RenlaraPopupActivity.class, popup).setup();
        // report style 5 sends the stored events when the display starts
        waitFor(() -> !server.events.isEmpty());
        // The batch is passed as the assertion message, so a failure prints what the server
        // received.
        assertTrue(server.events.get(0), server.events.get(0).contains("\"eventType\":200"));

        // Index 0 is the ad image; clicking it is expected to start an install view of the
        // downloaded file.
        popupView(screen, 0).performClick();
        Intent installer = waitForActivity(null);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The full download is 40000 bytes, the same size the resume test expects.
        assertEquals(40000, new File(installer.getData().getPath()).length());
        assertEquals("[ yunnan-map ]开始下载，可到通知栏查看。", ShadowToast.getTextOfLatestToast());

        // Index 1 is the close button, which is expected to finish the popup.
        popupView(screen, 1).performClick();
        assertTrue(screen.get().isFinishing());
        // Forces out the events held since the display batch, so the second batch can be awaited.
        ReportManager.getInstance().flushEvents(context);
        waitFor(() -> server.events.size() == 2);
        String sent = server.events.get(1);
        // The second batch must hold all three event types.
        assertTrue(sent, sent.contains("\"eventType\":300") && sent.contains("\"eventType\":401")
                && sent.contains("\"eventType\":800"));
    }

    @Test
    public void failuresReachTheListenerAfterRetries() throws Exception {
        // With the switch off on the server, prepare must fail on the switch before asking for any
        // ad.
        server.switchEnabled = 0;
        ConfigManager.getInstance().requestConfig(context);
        // requestConfig does not block here, so the test polls until the new switch value reaches
        // the SDK.
        waitFor(() -> SdkManager.getInstance().getSwitchConfig().switchEnabled == 0);
        prepareAndExpect("error " + AdErrorCode.AD_SWITCH_CLOSE.code);

        server.switchEnabled = 1;
        server.adAvailable = false;
        ConfigManager.getInstance().requestConfig(context);
        waitFor(() -> SdkManager.getInstance().getSwitchConfig().switchEnabled == 1);
        // Cleared so the count below covers only the next prepare.
        server.actions.clear();
        prepareAndExpect("error " + AdErrorCode.NO_AD_DATA.code);
        // the first try and the two retries that the SDK allows each asked for the ad list
        assertEquals(3, Collections.frequency(server.actions, (short) 201));

        // a client id the server no longer knows, and a sign-in it then refuses for the platform id
        SdkManager sdk = SdkManager.getInstance();
        String platformId = sdk.getRenlaraId();
        // An unknown key plus a missing id forces a fresh sign-in, which the server then refuses.
        sdk.setActiveKey("expired");
        sdk.setRenlaraId(null);
        prepareAndExpect("error " + AdErrorCode.NETWORK_DISCONNECTED.code);
        // Restored so the later steps sign in normally.
        sdk.setRenlaraId(platformId);

        // With the server gone, the request fails with an I/O error rather than a refusal.
        server.stop();
        prepareAndExpect("error " + AdErrorCode.NET_IO_ERROR.code);

        // The network is switched off last; this case expects the same code as the refused
        // sign-in.
        Start.setNetwork(false);
        prepareAndExpect("error " + AdErrorCode.NETWORK_DISCONNECTED.code);
    }

    @Test
    public void eventsAreKeptUntilTheirStyleSendsThem() throws Exception {
        // Loads stored reports before the click, so the click is added to the saved set.
        ReportManager.getInstance().loadReports(context);
        Start.setNetwork(false);
        AdEventReporter.trackEvent(context, new EventRecord(AnalyticsEvent.AD_CLICK.code, "kept"), 2);
        // Nothing should be sent while offline, so there is no condition to wait on; ten rounds of
        // about 50 ms let the click be stored.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Start.setNetwork(true);
        // the next start reads the kept events back
        Field instance = ReportManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes the next getInstance start from nothing, as a new
        // process would.
        instance.set(null, null);
        ReportManager.getInstance().init(context);
        ReportManager.getInstance().loadReports(context);
        // style 2 sends on a click, not on a display
        AdEventReporter.trackEvent(context, new EventRecord(AnalyticsEvent.AD_DISPLAY_START.code, "shown"), 2);
        AdEventReporter.trackEvent(context, new EventRecord(AnalyticsEvent.AD_CLICK.code, "clicked"), 2);
        waitFor(() -> !server.events.isEmpty());
        String sent = server.events.get(0);
        // One batch holding the kept click and both new events shows that the kept event was read
        // back and sent with them.
        assertTrue(sent, sent.contains("kept") && sent.contains("shown") && sent.contains("clicked"));
    }

    @Test
    public void downloadStoppedForWantOfANetworkContinuesItsFileWhenOneComes() throws Exception {
        // Only the fields the download uses are filled in; the temp name is built from the app
        // name.
        AdInfo ad = new AdInfo();
        ad.appName = "resumed";
        ad.packageName = "example.resumed";
        ad.downloadUrl = server.base() + "/ad/app.apk";
        // Points downloads at the app's files folder for this test; setUp resets it to null.
        DownloadManager.getInstance().cacheDir = context.getFilesDir() + "/";
        Start.setNetwork(false);
        AdDownloadManager.getInstance().startDownload(context, ad);
        // With no network, the download stops at once and shows the pause toast.
        assertEquals("网络异常，请检查网络连接，下载任务暂停。", ShadowToast.getTextOfLatestToast());
        // what came before the network dropped
        File partial = new File(context.getFilesDir(), "resumed.apk.temp");
        byte[] part = new byte[1000];
        Arrays.fill(part, (byte) 0x55);
        // Every byte is 0x55, unlike the server's data, so the kept part can be told apart after
        // resuming.
        Files.write(partial.toPath(), part);

        Start.setNetwork(true);
        // Arguments: connected state, Wi-Fi type, subtype 0, available and connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        // "networkInfo" is the value of ConnectivityManager.EXTRA_NETWORK_INFO, the key a
        // connectivity receiver reads.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info));
        Intent installer = waitForActivity(null);
        File app = new File(installer.getData().getPath());
        assertEquals("resumed.apk", app.getName());
        // The temp file is renamed into the final file, so it must be gone.
        assertFalse(partial.exists());
        // the rest was asked for from the partial file's size: the app file is byte i at i
        byte[] bytes = Files.readAllBytes(app.toPath());
        assertEquals(40000, bytes.length);
        // Byte 999 still being 0x55 shows the first 1000 bytes were kept, not fetched again. The
        // server's own byte there would be (byte) 999, which is 231.
        assertEquals(0x55, bytes[999]);
        // (byte) 1000 is 1000 − 768 = 232, stored as −24, the first byte fetched from offset 1000.
        assertEquals((byte) 1000, bytes[1000]);
    }

    /** The popup's views: the ad's image, then the close button. */
    private static View popupView(ActivityController<RenlaraPopupActivity> screen, int index) {
        ViewGroup content = screen.get().findViewById(android.R.id.content);
        // Child 0 of the content frame is the root view the popup set; its children are taken in
        // layout order.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private void prepareAndExpect(String result) throws InterruptedException {
        results.clear();
        // Resets the same fields as setUp, so each prepare starts from an idle manager.
        ads.state = 1;
        ads.pendingAd = null;
        ads.prepare(context, listener);
        // Waits only for the first result. If none comes before the timeout, the assertion sees
        // "[]" and fails.
        waitFor(() -> !results.isEmpty());
        assertEquals("[" + result + "]", results.toString());
    }

    /** The next activity started, of that class, or the installer when null. */
    private Intent waitForActivity(Class<?> type) throws InterruptedException {
        // A one-element array, because a lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Taking an intent removes it from the queue, so starts that do not match are dropped
            // and never seen later.
            Intent next = shadowOf(context).getNextStartedActivity();
            // The installer is recognised by ACTION_VIEW; any other type by its component's class
            // name.
            if (next != null && (type == null ? Intent.ACTION_VIEW.equals(next.getAction())
                    : type.getName().equals(next.getComponent().getClassName()))) {
                found[0] = next;
            }
            return found[0] != null;
        });
        // Fails here if waitFor ran out of time with no match.
        assertNotNull(found[0]);
        return found[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of about 50 ms, close to 15 s. It returns quietly on timeout, so
        // callers assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Robolectric's main looper runs posted tasks only when idled, so results posted from
            // worker threads appear only after this.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
