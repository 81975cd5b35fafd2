/*
 * Builds the app-wide objects once, together with the members injectors that hand them out. A
 * single BrowserPreferences sits in a provider that returns the same instance on every get, and a
 * single Bus goes to the TabManager injector. Each inject overload passes its target to the
 * matching injector, so the target's static type picks the overload.
 */
package acr.browser.lightning.app;

import acr.browser.lightning.activity.ReadModeActivity;
import acr.browser.lightning.activity.ReadModeActivityInjector;
import acr.browser.lightning.controller.TabManager;
import acr.browser.lightning.controller.TabManagerInjector;
import acr.browser.lightning.inject.ActivityInjector;
import acr.browser.lightning.inject.BaseActivity;
import acr.browser.lightning.preference.BrowserPreferences;

import android.content.Context;

import com.squareup.otto.Bus;
import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * The app component, written by hand in the style of the injectors: one BrowserPreferences and one
 * Bus for the whole app, handed to the members injector of each injected type.
 */
public final class AppComponent {

    private final Provider preferencesProvider;
    private final MembersInjector tabManagerInjector;
    private final MembersInjector activityInjector;
    private final MembersInjector readModeActivityInjector;

    AppComponent(Context context) {
        // InstanceFactory keeps this one instance, so getPreferences and every injected field
        // share it.
        preferencesProvider = InstanceFactory.create(new BrowserPreferences(context));
        tabManagerInjector = TabManagerInjector.create(preferencesProvider,
                InstanceFactory.create(new Bus()));
        // AppCompatActivity has no injected members, so the super injector does nothing.
        activityInjector = ActivityInjector.create(MembersInjectors.noOp(), preferencesProvider);
        // The reader screen gets the same preferences provider as the other injectors.
        readModeActivityInjector = ReadModeActivityInjector.create(preferencesProvider);
    }

    public void inject(TabManager tabManager) {
        tabManagerInjector.injectMembers(tabManager);
    }

    public void inject(BaseActivity activity) {
        activityInjector.injectMembers(activity);
    }

    public void inject(ReadModeActivity activity) {
        readModeActivityInjector.injectMembers(activity);
    }

    /**
     * Returns the same object on each call, because the provider holds one instance.
     */
    public BrowserPreferences getPreferences() {
        return (BrowserPreferences) preferencesProvider.get();
    }
}
