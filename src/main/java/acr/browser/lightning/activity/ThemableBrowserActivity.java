/*
 * Base for the browser screens: it applies the night or day theme from the shared preferences
 * before the activity builds its views.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.inject.BaseActivity;

import android.os.Bundle;

import com.browser.fast.R;

/**
 * Takes the dark or light theme from the stored night mode; it has to be set before
 * super.onCreate, as ReadModeActivity does.
 */
public abstract class ThemableBrowserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate, because views inflated later use the theme in
        // force at that time.
        setTheme(BrowserApp.getAppComponent().getPreferences().getNightMode()
                ? R.style.Theme_SettingsTheme_Dark : R.style.Theme_SettingsTheme);
        super.onCreate(savedInstanceState);
    }
}
