/*
 * Tests the download manager against a loopback HTTP server that serves one known file in several
 * faulty ways. The tests cover resuming from a temp file, the saved task list, existing files, and
 * error codes 1, 2, 3, 5 and 6. A Recorder turns each listener callback into a line in events.
 * waitFor idles the main looper until enough downloads have ended.
 */
package com.renlara.sdk.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellevio.app503_yunnan_bear.Start;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DownloadManager manager = DownloadManager.getInstance();
    private final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * Every Range header the server received, in order, so a test can check what the client asked
     * for.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<String>();
    /**
     * Byte i is i % 251; byte 5000, for example, is 5000 − 4769 = 231.
     */
    private final byte[] body = new byte[20000];
    private HttpServer server;
    private String base;

    /**
     * A file server on loopback: /short announces twice the bytes it sends, /chunked no size,
     * /whole ignores the Range and sends the file, /missing is not found, and a Range past the
     * end gets 416.
     */
    @Before
    public void setUp() throws Exception {
        Start.setUpHost();
        Start.setNetwork(true);
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i % 251);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            String path = ex.getRequestURI().getPath();
            // The start offset is the digits of the Range header: "bytes=5000-" gives 5000. /whole
            // ignores it and starts at 0.
            int from = path.equals("/whole") ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // /short claims 40000 bytes in its Content-Range but sends only 20000.
            int total = path.equals("/short") ? 2 * body.length : body.length;
            byte[] page = "<html>no such file</html>".getBytes("UTF-8");
            if (path.equals("/chunked")) {
                // A length of 0 makes this server send a chunked body with no Content-Length.
                ex.sendResponseHeaders(200, 0);
            } else if (path.equals("/whole")) {
                ex.sendResponseHeaders(200, body.length);
            } else if (path.equals("/missing") || from >= total) {
                if (from >= total) ex.getResponseHeaders().add("Content-Range", "bytes */" + total);
                ex.sendResponseHeaders(from >= total ? 416 : 404, page.length);
                // The error answers still carry an HTML page, so the client must not save it as
                // the file.
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(page);
                }
                return;
            } else {
                // For from 5000 this sends "bytes 5000-19999/20000" and 15000 bytes.
                ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (total - 1) + "/" + total);
                ex.sendResponseHeaders(206, body.length - from);
            }
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body, from, body.length - from);
            }
        });
        server.start();
        // Port 0 lets the system choose a free port, which is read back here.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        manager.cacheDir = null; // the singleton outlives each test's folders
        manager.addListener(new Recorder());
    }

    @After
    public void tearDown() {
        // Stops the server at once, with no grace delay.
        server.stop(0);
    }

    @Test
    public void downloadResumesShowsProgressRenamesAndReports() throws Exception {
        File temp = new File(context.getFilesDir(), "a.apk.temp");
        // The first 5000 bytes are already present, so only the rest should be requested.
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(body, 0, 5000);
        }
        String url = base + "/a";
        String done = new File(context.getFilesDir(), "a.apk").getAbsolutePath();
        manager.download(context, url, "a.apk");
        // A second call for the same url; the saved list and the single request below show it adds
        // no second task.
        manager.download(context, url, "a.apk");
        // resumeTask is true only for a url the manager knows.
        assertTrue(manager.resumeTask(url));
        assertFalse(manager.resumeTask(base + "/none"));
        manager.saveData(context);
        File saved = new File(context.getFilesDir(), "bodong_commontools_download_data_save");
        // Exactly one tab-separated line ending in a newline: one task for the two calls.
        assertEquals(url + "\ta.apk\t101\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        waitFor(1);
        // Exactly one request, starting at the temp file's size.
        assertEquals(Collections.singletonList("bytes=5000-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(new File(done).toPath()));
        // The temp file is renamed into the final file, so it no longer exists.
        assertFalse(temp.exists());
        assertTrue(events.toString(), events.containsAll(Arrays.asList("status " + url + " " + done,
                "cancel " + url, "begin " + url + " " + temp.getAbsolutePath(),
                "notify " + url + " a.apk    100%", "complete " + url + " " + done)));
    }

    @Test
    public void existingFileInTheSubDirGivesOnBegin() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Downloads now go under the apk folder of external storage, which is mounted just above.
        manager.setSubDir("apk");
        File file = new File(Environment.getExternalStorageDirectory(), "apk/b.apk");
        file.getParentFile().mkdirs();
        file.createNewFile();
        manager.download(context, base + "/b", "b.apk");
        // Exactly one event: the existing file is reported with onBegin, and nothing completes or
        // fails.
        assertEquals(Arrays.asList("begin " + base + "/b " + file.getAbsolutePath()), events);
    }

    @Test
    public void noNetworkGivesError6() {
        Start.setNetwork(false);
        // No waitFor: with the network off, the error is expected synchronously.
        manager.download(context, base + "/c", "c.apk");
        assertEquals(Arrays.asList("error " + base + "/c 6"), events);
    }

    @Test
    public void shortStreamGivesError5AndUnknownSizeError2() throws Exception {
        manager.download(context, base + "/short", "d.apk");
        manager.download(context, base + "/chunked", "e.apk");
        waitFor(2);
        // A stream shorter than announced gives 5, and an unknown size gives 2.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("error " + base + "/short 5",
                "error " + base + "/chunked 2")));
        // A failed download must not leave a final file behind.
        assertFalse(new File(context.getFilesDir(), "d.apk").exists());
        assertFalse(new File(context.getFilesDir(), "e.apk").exists());
    }

    @Test
    public void onlyTheFileItselfIsWrittenWhateverTheServerAnswers() throws Exception {
        File restarted = new File(context.getFilesDir(), "f.apk.temp");
        File complete = new File(context.getFilesDir(), "g.apk.temp");
        // 5000 bytes already present, but /whole answers 200 with the full file.
        Files.write(restarted.toPath(), Arrays.copyOf(body, 5000));
        // A complete temp file asks for bytes=20000-, which the server answers with 416.
        Files.write(complete.toPath(), body);
        manager.download(context, base + "/whole", "f.apk");
        manager.download(context, base + "/over", "g.apk");
        manager.download(context, base + "/missing", "h.apk");
        waitFor(3);
        // the whole file sent in place of the rest starts the temp file over
        assertArrayEquals(body, Files.readAllBytes(new File(context.getFilesDir(), "f.apk").toPath()));
        // nothing left to send: the temp file stays as it was
        assertTrue(events.toString(), events.contains("error " + base + "/over 3"));
        assertArrayEquals(body, Files.readAllBytes(complete.toPath()));
        // the server's error page is no app file
        assertTrue(events.toString(), events.contains("error " + base + "/missing 1"));
        assertFalse(new File(context.getFilesDir(), "h.apk").exists());
    }

    /** Idles the main looper until that many downloads have ended. */
    private void waitFor(int ends) throws InterruptedException {
        // Up to 200 rounds of about 50 ms; the caller's asserts run even on timeout.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int n = 0;
            // A download has ended when it reports either complete or error.
            for (String e : events) if (e.startsWith("complete") || e.startsWith("error")) n++;
            if (n >= ends) return;
            Thread.sleep(50);
        }
    }

    /**
     * Each callback becomes "kind url detail", with the notification's title as the detail for
     * onNotify.
     */
    private class Recorder implements DownloadListener {
        public void onNotify(String url, Notification n) {
            events.add("notify " + url + " " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        public void onBegin(Context c, String url, String path) { events.add("begin " + url + " " + path); }
        public void onStatusChanged(Context c, String url, String path) { events.add("status " + url + " " + path); }
        public void onComplete(Context c, String url, String path) { events.add("complete " + url + " " + path); }
        public void onError(Context c, String url, int code) { events.add("error " + url + " " + code); }
        public void onCancel(Context c, String url) { events.add("cancel " + url); }
        public void onCleared(String url) { events.add("cleared " + url); }
        public void onDeleted(String url) { events.add("deleted " + url); }
    }
}
