/*
 * Listener for tab list changes: a general change, an addition or removal at a position, and
 * clearing.
 */
package acr.browser.lightning.controller;

public interface TabObserver {

  void onTabsChanged();
  void onTabAdded(int position);
  void onTabRemoved(int position);
  void onTabsCleared();
}
