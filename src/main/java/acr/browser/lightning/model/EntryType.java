/*
 * Integer constants for the kind of a URL entry, with 0 as the default kind.
 */
package acr.browser.lightning.model;

/**
 * The types of a UrlEntry.
 */
public final class EntryType {
    public static final int DEFAULT = 0;
}
