/*
 * Robolectric tests for WarningPornActivity's two buttons. Allow after ticking the check box
 * finishes with RESULT_OK, turns adult blocking off and shows a toast. Back with the box unchecked
 * finishes with RESULT_CANCELED, leaves blocking on and shows nothing.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.preference.BrowserPreferences;
import android.app.Activity;
import com.browser.fast.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarningPornActivityTest {

    /**
     * setup() runs create, start and resume, so the views and click listeners exist before any
     * click.
     */
    private WarningPornActivity start() {
        return Robolectric.buildActivity(WarningPornActivity.class).setup().get();
    }

    @Test
    public void allowWithBoxCheckedTurnsBlockingOff() {
        WarningPornActivity a = start();
        a.findViewById(R.id.checkWarning).performClick();
        a.findViewById(R.id.allow).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A fresh BrowserPreferences reads back what the activity stored.
        assertFalse(new BrowserPreferences(a).getBlockAdult());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You 've just disable"));
    }

    @Test
    public void backUncheckedKeepsBlocking() {
        WarningPornActivity a = start();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(new BrowserPreferences(a).getBlockAdult());
        assertNull(ShadowToast.getLatestToast());
    }
}
