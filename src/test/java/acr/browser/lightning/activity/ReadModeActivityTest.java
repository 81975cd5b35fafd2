/*
 * Exercises ReadModeActivity against a local HTTP server and against a closed port. start holds
 * AsyncTask work in a paused executor, runs it all, then idles the main looper so the fetch result
 * is shown before any assertion. The menu tests cover text size, the night mode toggle that
 * restarts the activity, and the home button.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;

import com.browser.fast.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ReadModeActivityTest {

    private ReadModeActivity start(String url) {
        // Tasks queued on this executor run only when runAll is called, so the fetch finishes at a
        // known point in the test.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        ReadModeActivity activity = Robolectric.buildActivity(ReadModeActivity.class,
                new Intent().putExtra("ReadingUrl", url)).setup().get();
        // Runs the background fetch; its result still waits on the main looper until the next
        // idle.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be gone after both the success and the failure path.
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void showsPageAndHandlesMenu() throws Exception {
        // Port 0 lets the system choose a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 sends the body chunked, with no Content-Length, and the body ends when
            // the stream closes.
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("<p>Hello reader</p>".getBytes("UTF-8"));
            }
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/page";
        try {
            ReadModeActivity activity = start(url);
            // The action bar title is the host of the fetched URL.
            assertEquals("localhost", activity.getSupportActionBar().getTitle());
            // The page must be loaded with its own URL as the base, so relative links resolve
            // against the source page.
            ShadowWebView.LoadDataWithBaseURL load = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
            assertEquals(url, load.baseUrl);
            assertTrue(load.data.contains("Hello reader"));

            activity.onOptionsItemSelected(new RoboMenuItem(R.id.text_size_item));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((SeekBar) dialog.findViewById(R.id.text_size_seekbar)).setProgress(150);
            assertEquals(150, activity.webView.getSettings().getTextZoom());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(150, activity.preferences.getTextSize());

            boolean night = activity.preferences.getNightMode();
            // Night mode is toggled rather than set, so the check works from either starting
            // value; the activity then restarts itself with the same URL and finishes.
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.invert_item));
            assertEquals(!night, activity.preferences.getNightMode());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReadModeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(url, next.getStringExtra("ReadingUrl"));
            assertTrue(activity.isFinishing());

            ReadModeActivity again = start(url);
            // A new instance reads the stored text size, so the zoom of 150 survives the restart.
            assertEquals(150, again.webView.getSettings().getTextZoom());
            again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(again.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedFetchShowsToast() throws Exception {
        // Binding to port 0 and closing at once yields a port that is usually free, so the fetch
        // fails with a refused connection.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        ReadModeActivity activity = start("http://localhost:" + port + "/");
        assertEquals("Could not load the page", ShadowToast.getTextOfLatestToast());
        // A failed fetch shows a toast and leaves the activity open.
        assertFalse(activity.isFinishing());
    }
}
