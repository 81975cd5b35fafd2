/*
 * Settings screen for the about category: it loads preference_about and shows the installed
 * versionName as the summary of the version entry.
 */
package acr.browser.lightning.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.browser.fast.R;

/** The app's version. */
public class AboutSettingsActivity extends CategorySettingsActivity {

    public AboutSettingsActivity() {
        super(R.xml.preference_about, R.string.settings_about);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the package lookup fails, the summary stays unset and only the stack trace is
            // printed.
            findPreference("version").setSummary(
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
