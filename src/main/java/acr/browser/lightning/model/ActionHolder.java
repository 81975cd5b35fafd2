/*
 * Immutable holder; the constructor accepts a null action without checking it.
 */
package acr.browser.lightning.model;

import acr.browser.lightning.action.Action;

/**
 * stores an Action.
 */
public final class ActionHolder {

    public final Action action;

    public ActionHolder(Action action) {
        this.action = action;
    }
}
