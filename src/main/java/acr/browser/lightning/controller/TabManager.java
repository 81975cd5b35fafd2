package acr.browser.lightning.controller;

import acr.browser.lightning.activity.BrowserActivity;
import acr.browser.lightning.activity.TabList;
import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.preference.BrowserPreferences;
import acr.browser.lightning.util.UrlChecks;
import acr.browser.lightning.view.BrowserTab;
import acr.browser.lightning.webview.WebChromeCallback;

import android.content.Intent;

import com.anthonycr.a.m;
import com.squareup.otto.Bus;

/**
 * Handles tab operations of the browser, including
 * adding, closing, switching, exiting, and updating.
 */
public class TabManager {

    private static final String TAG = TabManager.class.getSimpleName();

    private final boolean incognito;
    final TabList tabs;

    private BrowserTab currentTab;
    final BrowserView view;

    BrowserPreferences preferences;
    Bus bus;

    /**
     * Set when a tab is opened from an intent; closeTab clears it once that tagged tab is closed
     * while shown.
     */
    boolean pendingTabSwitch;

    /**
     * view must also be a WebChromeCallback and a BrowserActivity, since both casts happen here
     * and in the tab methods. Injection runs first so preferences and bus are set before any tab
     * operation.
     */
    public TabManager(BrowserView view, boolean incognito) {
        BrowserApp.getAppComponent().inject(this);
        this.tabs = ((WebChromeCallback) view).getTabModel();
        this.view = view;
        this.incognito = incognito;
        tabs.setTabNumberChangedListener(new TabSelectionListener(this));
    }

    public final void closeAllTabs() {
        // First closes every tab after the current one, from the end, then closes index 0 until
        // the current tab is first, so only the current tab remains.
        while (tabs.lastTabIndex() != tabs.indexOfCurrentTab()) {
            closeTab(tabs.lastTabIndex());
        }
        while (tabs.indexOfCurrentTab() != 0) {
            closeTab(0);
        }
    }

    /**
     * closes the specified tab.
     *
     * @param position the position of the tab to delete.
     */
    public final void closeTab(int position) {

        BrowserTab tabToDelete = tabs.getTabAtPosition(position);
        // Positions with no tab are ignored.
        if (tabToDelete == null) return;
        // Incognito tabs and special URLs are never stored as the saved URL.
        if (!UrlChecks.isSpecialUrl(tabToDelete.getUrl())
                && !incognito) {
            preferences.setSavedUrl(tabToDelete.getUrl());
        }

        boolean isShown = tabToDelete.isShown();

        // True only for a shown tab that was opened from an intent, which is tagged Boolean.TRUE.
        boolean shouldShowTab = pendingTabSwitch && isShown &&
                Boolean.TRUE.equals(tabToDelete.getTag());

        BrowserTab currentTab = tabs.getCurrentTab();
        // A single remaining tab already on a special page or the homepage is kept, and the
        // homepage is shown instead.
        boolean isShowing = tabs.size() == 1 && currentTab != null &&
                (UrlChecks.isSpecialUrl(currentTab.getUrl()) || currentTab
                        .getUrl().equals(preferences.getHomepage()));
        if (!isShowing) {
            // Hidden before removal so the view never shows a deleted tab.
            if (isShown) view.hideTabs();
            // deleteTab returning true means the current tab changed, so it is switched to at its
            // new index.
            if (tabs.deleteTab(position)) {
                switchToTabAt(tabs.indexOfCurrentTab());
            }
            BrowserTab afterTab = tabs.getCurrentTab();
            view.setTabBarOffset(position);
            if (afterTab == null) {
                view.clearView();
            } else {
                // Reselect only if the current tab actually changed.
                if (afterTab != currentTab)
                    view.selectTab(tabs.indexOfCurrentTab());
                if (shouldShowTab) {
                    pendingTabSwitch = false;
                    view.showHomepage();
                }
                view.updateTabCount(tabs.size());
            }
        } else {
            view.showHomepage();
        }
    }

    /**
     * Selects the position of the given tab in the view.
     *
     * @param tab the tab to select.
     */
    public final void notifyTabSelected(final BrowserTab tab) {
        final int tabPosition = tabs.indexOfTab(tab);
        view.selectTab(tabPosition);
    }

    public final void newTabFromIntent(final Intent intent) {
        tabs
                .initializeTabs((BrowserActivity) view, intent, incognito)
                .a(m.c())
                .a(new NewTabTask(this));
    }

    /**
     * Sets the URL of the current tab.
     *
     * @param url The URL to update the current tab to.
     */
    public final void setCurrentTabUrl(String url) {
        BrowserTab currentTab = tabs.getCurrentTab();
        if (currentTab != null) {
            currentTab.setUrl(url);
        }
    }

    /**
     * Opens a new tab with the given URL.
     *
     * @param url The URL to open.
     * @return always true.
     */
    @SuppressWarnings("UnusedReturnValue") public final synchronized boolean newTab(String url,
                                                                                    boolean setAsForeground) {
        BrowserTab t = tabs.newTab((BrowserActivity) view, url, incognito);
        // With exactly one tab, it is the first one, and its timers are resumed here.
        if (tabs.size() == 1) {
            t.resumeTimers();
        }
        view.hideKeyboard();
        // Background tabs are added without changing the current tab.
        if (setAsForeground) {
            setCurrentTab(tabs.switchToTab(tabs.lastTabIndex()));
        }
        view.updateTabCount(tabs.size());
        return true;
    }

    /**
     * Clears the current tab and shuts down the tab list.
     */
    public final void shutdown() {
        // Passing null pauses and destroys the current tab before the list shuts down. The
        // listener is removed so shutdown no longer updates the view.
        setCurrentTab(null);
        tabs.setTabNumberChangedListener(null);
        tabs.shutdown();
    }

    /**
     * Switches the current tab to the tab
     * at the position represented by the
     * index.
     *
     * @param position The position of the tab to switch to.
     */
    public final synchronized void switchToTabAt(int position) {
        // Out-of-range positions, including -1 from an empty list, are ignored.
        if (position >= 0 && position < tabs.size()) {
            setCurrentTab(tabs.switchToTab(position));
        }
    }

    /**
     * A null tab, or one without a view, hides tabs and tears down the previous current tab.
     * Otherwise the previous tab is moved to the background and the new one resumed.
     */
    public final void setCurrentTab(final BrowserTab tab) {
        if (tab == null) {
            view.hideTabs();
            if (currentTab != null) {
                currentTab.pauseTimers();
                currentTab.onDestroy();
            }
        } else if (tab.getTabView() == null) {
            view.hideTabs();
            if (currentTab != null) {
                currentTab.pauseTimers();
                currentTab.onDestroy();
            }
        } else {
            if (currentTab != null) {
                currentTab.setForegroundTab(false);
            }
            tab.resumeTimers();
            tab.onResume();
            // set the tab as the current tab
            tab.setForegroundTab(true);

            view.setTitleForTab(tab.getProgress());
            view.setToolbarVisible(tab.canGoBack());
            view.setFullscreen(tab.canGoForward());
            view.loadUrl(tab.getUrl(), true);
            view.setTabView(tab.getTabView());
            // indexOfTab gives a negative result for tabs not in the list; those are not selected.
            if (tabs.indexOfTab(tab) >= 0) {
                view.selectTab(tabs.indexOfTab(tab));
            }
        }
        // Assigned last so the branches above still reach the previous tab.
        currentTab = tab;
    }

    public final void handleIntent(final Intent intent) {
        // Deferred until the tab list has finished initializing.
        tabs.doAfterInitialization(new IntentRunnable(this, intent));
    }

    /**
     * loads the given url in the current tab.
     *
     * @param url the url to load.
     */
    public final void loadUrlInCurrentTab(String url) {
        BrowserTab currentTab = tabs.getCurrentTab();
        if (currentTab != null) {
            currentTab.loadUrl(url);
        }
    }

    /**
     * reloads the current tab.
     */
    public final void reloadCurrentTab() {
        BrowserTab currentTab = tabs.getCurrentTab();
        if (currentTab != null) {
            currentTab.reload();
        }
    }

    /**
     * saves the state of the tabs.
     */
    public final void saveTabs() {
        tabs.saveState();
    }
}
