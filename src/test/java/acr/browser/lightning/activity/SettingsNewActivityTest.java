/*
 * Opens the settings screens and clicks their preference rows, then checks what BrowserPreferences
 * stored and what a fresh screen shows. The helpers find a row by its preference key, pick a proxy
 * choice from its list dialog and fill the manual proxy dialog. Every helper idles the main looper
 * so dialogs and stored values are in place before the assertions.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.preference.BrowserPreferences;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.*;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.browser.fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsNewActivityTest {

    static <T extends PreferenceActivity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks every row whose preference key equals key; a key that is not listed clicks nothing
     * and does not fail.
     */
    static void click(PreferenceActivity activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * The proxy list must close after a pick, whichever follow-up dialog or toast the choice
     * triggers.
     */
    static void choose(SettingsNewActivity activity, int which) {
        click(activity, "proxy");
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // which is the row position: 0 no proxy, 1 and 2 the app-backed proxies, 3 the manual
        // entry.
        list.getListView().performItemClick(null, which, 0);
        idle();
        assertFalse(list.isShowing());
    }

    /**
     * Fills the manual proxy dialog that choice 3 opens and confirms it.
     */
    static void manual(String port) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.proxyHost)).setText("proxy.test");
        ((EditText) dialog.findViewById(R.id.proxyPort)).setText(port);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void checkBoxesAreStoredAndReadBack() {
        // These keys are the same strings BrowserPreferences reads, so each click can be checked
        // through its getters.
        String[] boxes = {"cbBlockAds", "cbBlockAdult", "cbBlockImage", "cbEnableJS", "cbColorMode"};
        SettingsNewActivity activity = start(SettingsNewActivity.class);
        boolean[] was = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            was[i] = ((CheckBoxPreference) activity.findPreference(boxes[i])).isChecked();
            click(activity, boxes[i]);
        }
        BrowserPreferences p = activity.preferences;
        boolean[] stored = {p.getBlockAds(), p.getBlockAdult(), p.getBlockImages(),
                p.getJavaScriptEnabled(), p.getColorMode()};
        // A second screen reads the stored values again, so its check boxes show whether the
        // change persisted.
        SettingsNewActivity again = start(SettingsNewActivity.class);
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(!was[i], stored[i]);
            assertEquals(!was[i], ((CheckBoxPreference) again.findPreference(boxes[i])).isChecked());
        }
    }

    @Test
    public void proxyChoicesAreStoredWithFallback() {
        SettingsNewActivity activity = start(SettingsNewActivity.class);
        BrowserPreferences p = activity.preferences;
        choose(activity, 3);
        // "abc" is not a number: the host is stored but the port keeps its default 8118, as the
        // summary shows.
        manual("abc");
        assertEquals(3, p.getProxyChoice());
        assertEquals("proxy.test", p.getProxyHost());
        assertEquals("proxy.test:8118", activity.proxyPreference.getSummary());

        // Choice 1 needs an app the test device lacks, so 0 is stored and the missing-app toast is
        // shown.
        choose(activity, 1);
        assertEquals(0, p.getProxyChoice());
        assertEquals(activity.getString(R.string.proxy_app_missing), ShadowToast.getTextOfLatestToast());

        choose(activity, 3);
        manual("3128");
        assertEquals(3128, p.getProxyPort());
        assertEquals("proxy.test:3128", activity.proxyPreference.getSummary());
        // Choosing no proxy sets the summary to the label of row 0.
        choose(activity, 0);
        assertEquals(0, p.getProxyChoice());
        assertEquals(activity.proxyChoices[0], activity.proxyPreference.getSummary());
    }

    @Test
    public void categoryRowsOpenScreensAndDisplayStoresTextSize() {
        SettingsNewActivity activity = start(SettingsNewActivity.class);
        for (Class<?> screen : new Class<?>[]{GeneralSettingsActivity.class, BookmarkSettingsActivity.class,
                DisplaySettingsActivity.class, PrivacySettingsActivity.class, AdvancedSettingsActivity.class,
                AboutSettingsActivity.class}) {
            // Each row key is derived from the class name: GeneralSettingsActivity becomes
            // "settings_general".
            click(activity, "settings_" + screen.getSimpleName().replace("SettingsActivity", "").toLowerCase());
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Stored through the activity's preferences; the display screen started next shows it as
        // its summary "120".
        activity.preferences.setTextSize(120);
        DisplaySettingsActivity display = start(DisplaySettingsActivity.class);
        EditTextPreference textSize = (EditTextPreference) display.findPreference("textSize");
        assertEquals("120", textSize.getSummary());
        click(display, "textSize");
        // Sets the text of the open dialog's field; the positive click then stores 150 and updates
        // the summary.
        textSize.getEditText().setText("150");
        ((android.app.AlertDialog) textSize.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(150, activity.preferences.getTextSize());
        assertEquals("150", textSize.getSummary());
    }
}
