/*
 * Settings screen that shows the general preference XML under the general title, with the
 * behaviour of the base class.
 */
package acr.browser.lightning.activity;

import com.browser.fast.R;

/** Homepage and download directory. */
public class GeneralSettingsActivity extends CategorySettingsActivity {

    public GeneralSettingsActivity() {
        super(R.xml.preference_general, R.string.settings_general);
    }
}
