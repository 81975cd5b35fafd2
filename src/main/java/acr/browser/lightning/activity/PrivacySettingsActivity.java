/*
 * Settings screen that shows the privacy preference XML under the privacy title, with the
 * behaviour of the base class.
 */
package acr.browser.lightning.activity;

import com.browser.fast.R;

/** JavaScript and image blocking. */
public class PrivacySettingsActivity extends CategorySettingsActivity {

    public PrivacySettingsActivity() {
        super(R.xml.preference_privacy, R.string.settings_privacy);
    }
}
