/*
 * Final class with no fields or methods, so its instances hold no data.
 */
package acr.browser.lightning.model;

public final class EmptyTagB {}
