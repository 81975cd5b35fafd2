/*
 * Settings screen that shows the display preference XML under the display title, with the
 * behaviour of the base class.
 */
package acr.browser.lightning.activity;

import com.browser.fast.R;

/** Night mode and text size. */
public class DisplaySettingsActivity extends CategorySettingsActivity {

    public DisplaySettingsActivity() {
        super(R.xml.preference_display, R.string.settings_display);
    }
}
