package acr.browser.lightning.controller;

import acr.browser.lightning.view.BrowserTab;

import android.content.Intent;

final class IntentRunnable implements Runnable {

    final TabManager tabManager;
    final Intent intent;

    IntentRunnable(TabManager tabManager, Intent intent) {
        this.tabManager = tabManager;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String url = null;
        if (intent != null) {
            url = intent.getDataString();
        }

        // Bundle.getInt yields 0 for a missing key, so only an explicit origin of 1 takes the
        // update path, and that path runs even when the URL is null.
        int origin = intent != null && intent.getExtras() != null ? intent.
                getExtras().getInt("URL_INTENT_ORIGIN") : 0;
        if (origin == 1) {
            tabManager.setCurrentTabUrl(url);
            return;
        }

        // An intent with no data string opens nothing.
        if (url != null) {
            if (url.startsWith("file://")) {
                tabManager.view.showDialog(new FileUrlClickListener(this, url));
            } else {
                tabManager.newTab(url, true);
                tabManager.pendingTabSwitch = true;
                BrowserTab tab = tabManager.tabs.lastTab();
                if (tab != null) {
                    tab.setTag(Boolean.TRUE);
                }
            }
        }
    }
}
