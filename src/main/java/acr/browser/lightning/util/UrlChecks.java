/*
 * Separates the app's internal "about:" pages from ordinary web addresses.
 */
package acr.browser.lightning.util;

/**
 * Tells the app's own pages from web URLs.
 */
public final class UrlChecks {

    /**
     * Only static methods, so the class cannot be instantiated.
     */
    private UrlChecks() {}

    /**
     * True for the app's own pages, the "about:" URLs such as the default homepage; null is not one.
     */
    public static boolean isSpecialUrl(String url) {
        // The prefix check is case-sensitive, so "ABOUT:home" is not treated as special.
        return url != null && url.startsWith("about:");
    }
}
