package acr.browser.lightning.action;

/**
 * Something the browser is asked to do; the holders in the model package carry it.
 */
public interface Action {}
