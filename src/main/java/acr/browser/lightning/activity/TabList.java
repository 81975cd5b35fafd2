/*
 * Keeps the ordered list of open tabs, which one is current, and a queue of work that waits until
 * the tabs are first set up. initializeTabs restores the saved URLs, adds the intent's URL, falls
 * back to the homepage and then drains the queue; after that, doAfterInitialization runs work at
 * once. newTab and deleteTab report the new count to the listener, and saveState writes the URLs
 * to the "tabs" shared preferences for the next start.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.view.BrowserTab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.anthonycr.a.Deferred;

import java.util.ArrayList;
import java.util.List;

/**
 * The open tabs and the current one among them; saveState keeps their URLs for the next start.
 */
public class TabList {

    /**
     * The list order is the tab position that every index method uses.
     */
    private final List<BrowserTab> tabs = new ArrayList<>();
    private final SharedPreferences store;
    /**
     * Null until switchToTab is called, after the last tab is deleted, and after shutdown; newTab
     * never sets it.
     */
    private BrowserTab current;
    private TabNumberChangedListener listener;
    /**
     * Work waiting for initializeTabs; null once it has run.
     */
    private List<Runnable> queued = new ArrayList<>();

    public TabList(Context context) {
        store = context.getSharedPreferences("tabs", Context.MODE_PRIVATE);
    }

    /**
     * Restores the saved tabs unless incognito, adds the intent's URL, opens the homepage when
     * there is no tab, then runs the queued work.
     */
    public Deferred initializeTabs(final BrowserActivity activity, final Intent intent,
                                   final boolean incognito) {
        return new Deferred(new Runnable() {
            @Override
            public void run() {
                if (!incognito) {
                    // saveState writes each URL followed by a newline, so "a\nb\n" restores tabs a
                    // and b. An empty store splits into one empty string, which is skipped.
                    for (String url : store.getString("urls", "").split("\n")) {
                        if (!url.isEmpty()) newTab(activity, url, false);
                    }
                }
                // The tab for the intent's URL gets the incognito flag, unlike the restored tabs.
                if (intent.getDataString() != null) {
                    newTab(activity, intent.getDataString(), incognito);
                }
                // This runs only when neither the restore nor the intent added a tab.
                if (tabs.isEmpty()) {
                    newTab(activity, BrowserApp.getAppComponent().getPreferences().getHomepage(),
                            incognito);
                }
                // queued is set to null before the work runs, so a doAfterInitialization call made
                // by that work runs at once instead of joining the list being walked.
                List<Runnable> work = queued;
                queued = null;
                for (Runnable runnable : work) runnable.run();
            }
        });
    }

    /**
     * Runs the work at once when the tabs are initialized, else after initializeTabs.
     */
    public void doAfterInitialization(Runnable runnable) {
        if (queued == null) runnable.run();
        else queued.add(runnable);
    }

    /**
     * Adds a tab at the end without making it current.
     */
    public BrowserTab newTab(BrowserActivity activity, String url, boolean incognito) {
        BrowserTab tab = new BrowserTab(activity, url);
        tabs.add(tab);
        notifyCount();
        return tab;
    }

    public BrowserTab switchToTab(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException.
        current = tabs.get(position);
        return current;
    }

    /**
     * Removes and destroys the tab. If it was current, the one before it (or the new first one)
     * becomes current and true is returned.
     */
    public boolean deleteTab(int position) {
        BrowserTab tab = tabs.remove(position);
        tab.onDestroy();
        boolean changed = tab == current;
        // Example: tabs A, B, C with B current. Deleting position 1 leaves A, C and makes A
        // current. Deleting position 0 uses max(-1, 0) = 0, which is the new first tab.
        if (changed) current = tabs.isEmpty() ? null : tabs.get(Math.max(position - 1, 0));
        notifyCount();
        return changed;
    }

    public BrowserTab getCurrentTab() {
        return current;
    }

    /**
     * The tab at the position, or null out of range.
     */
    public BrowserTab getTabAtPosition(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public int indexOfTab(BrowserTab tab) {
        return tabs.indexOf(tab);
    }

    public int indexOfCurrentTab() {
        return tabs.indexOf(current);
    }

    public BrowserTab lastTab() {
        // With no tabs this asks for position -1 and gets null.
        return getTabAtPosition(tabs.size() - 1);
    }

    public int lastTabIndex() {
        return tabs.size() - 1;
    }

    public int size() {
        return tabs.size();
    }

    /**
     * Stores the URLs of the open tabs, one a line.
     */
    public void saveState() {
        StringBuilder urls = new StringBuilder();
        for (BrowserTab tab : tabs) urls.append(tab.getUrl()).append('\n');
        store.edit().putString("urls", urls.toString()).apply();
    }

    /**
     * Destroys every tab.
     */
    public void shutdown() {
        // No count notice is sent here, even though the list ends up empty.
        for (BrowserTab tab : tabs) tab.onDestroy();
        tabs.clear();
        current = null;
    }

    /**
     * A null listener stops the notices.
     */
    public void setTabNumberChangedListener(TabNumberChangedListener listener) {
        this.listener = listener;
    }

    private void notifyCount() {
        if (listener != null) listener.tabNumberChanged(tabs.size());
    }
}
