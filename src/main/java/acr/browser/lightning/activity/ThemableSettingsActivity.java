/*
 * Base for the settings screens. Before PreferenceActivity starts, it reads the shared
 * BrowserPreferences, applies the dark or light theme from night mode, and sets up an
 * AppCompatDelegate so that a support Toolbar can act as the action bar. Subclasses may use
 * preferences and the action bar methods only after this onCreate has run.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.preference.BrowserPreferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;

import com.browser.fast.R;

/**
 * A PreferenceActivity with the stored theme and the preferences, whose support action bar comes
 * through an AppCompatDelegate.
 */
public abstract class ThemableSettingsActivity extends PreferenceActivity {

    protected BrowserPreferences preferences;
    private AppCompatDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = BrowserApp.getAppComponent().getPreferences();
        setTheme(preferences.getNightMode()
                ? R.style.Theme_SettingsTheme_Dark : R.style.Theme_SettingsTheme);
        // The delegate's view factory is installed and its onCreate run before super.onCreate, so
        // that AppCompat widgets and the support action bar are set up.
        delegate = AppCompatDelegate.create(this, null);
        delegate.installViewFactory();
        delegate.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * The delegate takes over the window, so the layout goes through it.
     */
    @Override
    public void setContentView(int layoutResID) {
        delegate.setContentView(layoutResID);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down after the activity's own onDestroy.
        super.onDestroy();
        delegate.onDestroy();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        delegate.setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return delegate.getSupportActionBar();
    }
}
