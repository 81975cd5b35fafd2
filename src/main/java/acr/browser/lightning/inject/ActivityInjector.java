package acr.browser.lightning.inject;

import acr.browser.lightning.preference.BrowserPreferences;

/**
 * Runs the super injector first, then sets the activity's preferences.
 */
public final class ActivityInjector implements a.a_2 {
    private final a.a_2 superInjector;
    private final d.a.a_2 preferencesProvider;

    private ActivityInjector(a.a_2 superInjector, d.a.a_2 preferencesProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final void a(Object object) {
        BaseActivity instance = (BaseActivity) object;
        // A null target throws before the super injector runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.a(instance);
        instance.preferences = (BrowserPreferences) preferencesProvider.a();
    }

    public static a.a_2 create(a.a_2 superInjector, d.a.a_2 preferencesProvider) {
        return new ActivityInjector(superInjector, preferencesProvider);
    }
}
