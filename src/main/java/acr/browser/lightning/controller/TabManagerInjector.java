/*
 * Dagger members injector that sets TabManager's preferences and bus fields from two providers.
 * closeTab reads preferences, so the injection must run before any tab is closed.
 */
package acr.browser.lightning.controller;

import acr.browser.lightning.preference.BrowserPreferences;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TabManagerInjector implements MembersInjector {
    private final Provider preferencesProvider;
    private final Provider busProvider;

    private TabManagerInjector(Provider preferencesProvider, Provider busProvider) {
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public final void injectMembers(Object object) {
        // A non-TabManager object throws ClassCastException here; null passes the cast and reaches
        // the explicit check below.
        TabManager instance = (TabManager) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.preferences = (BrowserPreferences) preferencesProvider.get();
        instance.bus = (Bus) busProvider.get();
    }

    /**
     * Sole way to build the injector, since the constructor is private.
     */
    public static MembersInjector create(Provider preferencesProvider, Provider busProvider) {
        return new TabManagerInjector(preferencesProvider, busProvider);
    }
}
