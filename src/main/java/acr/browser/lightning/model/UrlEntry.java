/*
 * Immutable URL paired with an int type; the one-argument constructor uses EntryType.DEFAULT as
 * the type.
 */
package acr.browser.lightning.model;

public final class UrlEntry {

    public final String url;
    public final int type;

    public UrlEntry(String url) {
        this.url = url;
        this.type = EntryType.DEFAULT;
    }

    public UrlEntry(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
