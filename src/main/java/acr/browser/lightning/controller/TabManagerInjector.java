package acr.browser.lightning.controller;

import acr.browser.lightning.preference.BrowserPreferences;

/**
 * Sets TabManager's preferences and bus from the two providers.
 */
public final class TabManagerInjector implements a.a_2 {
    private final d.a.a_2 preferencesProvider;
    private final d.a.a_2 busProvider;

    private TabManagerInjector(d.a.a_2 preferencesProvider, d.a.a_2 busProvider) {
        // Assertions run only when enabled, so null providers otherwise pass through.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public final void a(Object object) {
        TabManager instance = (TabManager) object;
        // A null target throws before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.preferences = (BrowserPreferences) preferencesProvider.a();
        instance.bus = (com.b.a.b_2) busProvider.a();
    }

    public static a.a_2 create(d.a.a_2 preferencesProvider, d.a.a_2 busProvider) {
        return new TabManagerInjector(preferencesProvider, busProvider);
    }
}
