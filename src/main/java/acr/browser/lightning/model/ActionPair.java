/*
 * Immutable pair of two Action references, kept in constructor order; neither is checked for null.
 */
package acr.browser.lightning.model;

import acr.browser.lightning.action.Action;

public final class ActionPair {
    public final Action first;
    public final Action second;

    public ActionPair(Action first, Action second) {
        this.first = first;
        this.second = second;
    }
}
