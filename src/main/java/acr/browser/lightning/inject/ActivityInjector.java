/*
 * Dagger members injector for BaseActivity. It runs the superclass injector first, then sets the
 * preferences field from its provider.
 */
package acr.browser.lightning.inject;

import acr.browser.lightning.preference.BrowserPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityInjector implements MembersInjector {
    private final MembersInjector superInjector;
    private final Provider preferencesProvider;

    private ActivityInjector(MembersInjector superInjector, Provider preferencesProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument fails
        // later, in injectMembers.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final void injectMembers(Object object) {
        // A non-BaseActivity object throws ClassCastException here; null passes the cast and
        // reaches the explicit check below.
        BaseActivity instance = (BaseActivity) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        instance.preferences = (BrowserPreferences) preferencesProvider.get();
    }

    /**
     * Sole way to build the injector, since the constructor is private.
     */
    public static MembersInjector create(MembersInjector superInjector, Provider preferencesProvider) {
        return new ActivityInjector(superInjector, preferencesProvider);
    }
}
