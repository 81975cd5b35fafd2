/*
 * TabManager registers this on its tab list and unregisters it in shutdown.
 */
package acr.browser.lightning.controller;

import acr.browser.lightning.activity.TabNumberChangedListener;

/**
 * Forwards changes of the tab count to the view.
 */
final class TabSelectionListener implements TabNumberChangedListener {

    final TabManager tabManager;

    TabSelectionListener(TabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public final void tabNumberChanged(final int currentPosition) {
        // The received number goes to updateTabCount unchanged, so the view shows whatever value
        // the tab list passes as the count.
        tabManager.view.updateTabCount(currentPosition);
    }
}
