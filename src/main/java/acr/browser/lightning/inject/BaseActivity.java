/*
 * Base for activities that need the stored browser settings. onCreate asks the app component to
 * fill the injected preferences field, then lets AppCompatActivity do its own setup.
 */
package acr.browser.lightning.inject;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.preference.BrowserPreferences;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * An AppCompatActivity whose preferences are injected before anything else runs in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected BrowserPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means preferences is already set for anything
        // super.onCreate starts and for subclasses once they call super.
        BrowserApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }
}
