/*
 * Callback run once tabs are initialized from an intent: it shows the tab strip, updates the count
 * and switches to the last tab.
 */
package acr.browser.lightning.controller;

import com.anthonycr.a.j;

final class NewTabTask extends j {

    final TabManager tabManager;

    NewTabTask(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public final void b() {
        tabManager.view.showTabs();
        tabManager.view.updateTabCount(tabManager.tabs.size());
        tabManager.switchToTabAt(tabManager.tabs.lastTabIndex());
    }
}
