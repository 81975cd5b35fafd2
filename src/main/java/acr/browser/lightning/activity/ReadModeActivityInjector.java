/*
 * Members injector that gives a ReadModeActivity its preferences field from a provider; instances
 * come only from create, since the constructor is private.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.preference.BrowserPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ReadModeActivity's preferences from the provider.
 */
public final class ReadModeActivityInjector implements MembersInjector {
    private final Provider preferencesProvider;

    private ReadModeActivityInjector(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * The object must be a ReadModeActivity and the provider must return a BrowserPreferences, or
     * the casts throw ClassCastException.
     */
    @Override
    public final void injectMembers(Object object) {
        ((ReadModeActivity) object).preferences = (BrowserPreferences) preferencesProvider.get();
    }

    public static MembersInjector create(Provider preferencesProvider) {
        return new ReadModeActivityInjector(preferencesProvider);
    }
}
