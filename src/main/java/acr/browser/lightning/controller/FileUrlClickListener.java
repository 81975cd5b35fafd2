package acr.browser.lightning.controller;

import acr.browser.lightning.view.BrowserTab;

import android.content.DialogInterface;

final class FileUrlClickListener implements DialogInterface.OnClickListener {

    final IntentRunnable intentRunnable;
    final String url;

    FileUrlClickListener(IntentRunnable intentRunnable, String url) {
        this.intentRunnable = intentRunnable;
        this.url = url;
    }

    /**
     * Runs for any button, because which is not checked.
     */
    @Override public final void onClick(DialogInterface dialog, int which) {
        intentRunnable.tabManager.newTab(url, true);
        // Setting the pending switch and tagging the last tab TRUE lets closeTab send the view to
        // the homepage when this tab is closed while shown.
        intentRunnable.tabManager.pendingTabSwitch = true;
        BrowserTab tab = intentRunnable.tabManager.tabs.lastTab();
        if (tab != null) {
            tab.setTag(Boolean.TRUE);
        }
    }
}
