/*
 * Implemented to receive TabList's tab count after every newTab and deleteTab.
 */
package acr.browser.lightning.activity;

/**
 * Told the new number of tabs whenever a tab is added or removed.
 */
public interface TabNumberChangedListener {

    void tabNumberChanged(int count);
}
