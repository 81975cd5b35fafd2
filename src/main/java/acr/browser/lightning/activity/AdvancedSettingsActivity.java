/*
 * Settings screen for the advanced category. The base class loads preference_advanced and binds
 * whichever of the known text entries it holds.
 */
package acr.browser.lightning.activity;

import com.browser.fast.R;

/** The manual proxy's host and port. */
public class AdvancedSettingsActivity extends CategorySettingsActivity {

    public AdvancedSettingsActivity() {
        super(R.xml.preference_advanced, R.string.settings_advanced);
    }
}
