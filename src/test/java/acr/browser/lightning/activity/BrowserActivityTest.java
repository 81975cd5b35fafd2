/*
 * Drives BrowserActivity through Robolectric with VIEW intents, menu clicks and dialog clicks,
 * then checks the tab model and the tab counter after each step. Each test starts a fresh activity
 * through start and sends later intents with send. Both helpers run the main looper so posted work
 * has finished before check reads the current URL, the tab count and the counter text.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.app.BrowserApp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.browser.fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs create, start, resume and visible; the idle after it runs anything those posted.
     */
    private static ActivityController<BrowserActivity> start(Intent intent) {
        ActivityController<BrowserActivity> c = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        idle();
        return c;
    }

    private static void send(ActivityController<BrowserActivity> c, Intent intent) {
        c.newIntent(intent);
        idle();
    }

    /**
     * The tab_count TextView must show the same number as the tab model, e.g. "2" for two tabs.
     */
    private static void check(BrowserActivity a, String url, int count) {
        assertEquals(url, a.getTabModel().getCurrentTab().getUrl());
        assertEquals(count, a.getTabModel().size());
        assertEquals(String.valueOf(count), ((TextView) a.findViewById(R.id.tab_count)).getText().toString());
    }

    @Test
    public void intentsOpenAndReplaceTabs() {
        ActivityController<BrowserActivity> c = start(view("http://one.test/"));
        BrowserActivity a = c.get();
        check(a, "http://one.test/", 1);
        // The current tab's WebView must be the first child of the frame that holds tabs.
        assertSame(a.getTabModel().getCurrentTab().getTabView(),
                ((FrameLayout) a.findViewById(R.id.tab_frame)).getChildAt(0));

        send(c, view("http://two.test/"));
        check(a, "http://two.test/", 2);

        // A file: URL does not open at once: a confirmation dialog appears and the tab count stays
        // 2 until its positive button is clicked.
        send(c, view("file:///sdcard/page.html"));
        check(a, "http://two.test/", 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        check(a, "file:///sdcard/page.html", 3);

        // With the origin extra set to 1, the URL replaces the current tab: the count stays 3.
        send(c, view("http://three.test/").putExtra("URL_INTENT_ORIGIN", 1));
        check(a, "http://three.test/", 3);

        EditText address = a.findViewById(R.id.address);
        address.setText("http://four.test/");
        // GO on the address bar loads in the current tab instead of opening a new one.
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        check(a, "http://four.test/", 3);

        // The reader menu item starts an activity carrying the current URL as "ReadingUrl".
        shadowOf(a).clickMenuItem(R.id.reader);
        assertEquals("http://four.test/", shadowOf(a).getNextStartedActivity().getStringExtra("ReadingUrl"));
    }

    @Test
    public void closingTheIntentTabStoresItAndShowsTheHomepage() {
        ActivityController<BrowserActivity> c = start(view("http://one.test/"));
        BrowserActivity a = c.get();
        send(c, view("http://two.test/"));
        String home = BrowserApp.getAppComponent().getPreferences().getHomepage();

        // Closing the tab opened by the second intent stores its URL as the saved URL and leaves
        // one tab on the homepage.
        shadowOf(a).clickMenuItem(R.id.close_tab);
        assertEquals("http://two.test/", BrowserApp.getAppComponent().getPreferences().getSavedUrl());
        check(a, home, 1);

        // The last tab, on the homepage, stays.
        shadowOf(a).clickMenuItem(R.id.close_tab);
        check(a, home, 1);
    }

    @Test
    public void closeAllLeavesThePickedTab() {
        ActivityController<BrowserActivity> c = start(view("http://one.test/"));
        BrowserActivity a = c.get();
        send(c, view("http://two.test/"));
        send(c, view("http://three.test/"));

        shadowOf(a).clickMenuItem(R.id.tab_list);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        check(a, "http://two.test/", 3);

        // Close all keeps only the current tab, so the picked two.test tab survives with a count
        // of 1.
        shadowOf(a).clickMenuItem(R.id.close_all);
        check(a, "http://two.test/", 1);
    }

    @Test
    public void tabsComeBackAfterRestart() {
        ActivityController<BrowserActivity> c = start(view("http://one.test/"));
        send(c, view("http://two.test/"));
        // A full teardown, so the next start must rebuild the tabs from what the activity stored.
        c.pause().stop().destroy();

        // A plain ACTION_MAIN carries no URL, so any tabs come only from the restored state.
        BrowserActivity a = start(new Intent(Intent.ACTION_MAIN)).get();
        check(a, "http://two.test/", 2);
        // Restored tabs keep their order: one.test first, while the last opened tab is current.
        assertEquals("http://one.test/", a.getTabModel().getTabAtPosition(0).getUrl());
    }
}
