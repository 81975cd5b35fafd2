/*
 * Creates the app component when the process starts, so every later getAppComponent call returns
 * that one component.
 */
package acr.browser.lightning.app;

import android.app.Application;

/**
 * The application: builds the one app component that injects the tab manager and the screens.
 */
public class BrowserApp extends Application {

    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = new AppComponent(this);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
