/*
 * Small helpers for URLs and screen units.
 */
package acr.browser.lightning.util;

import android.content.res.Resources;
import android.net.Uri;

public final class UrlUtils {

    /**
     * The host of the URL, such as www.example.com for http://www.example.com/page.
     */
    public static String getDomainName(String url) {
        // Uri.parse does not validate its input; an opaque URL such as about:home has no host, and
        // null comes back.
        return Uri.parse(url).getHost();
    }

    /**
     * Converts density-independent pixels to pixels of this screen.
     */
    public static int dpToPx(float dp) {
        // Uses the system display density, not a context's: at density 2.0, 24 dp gives
        // Math.round(48.0) = 48 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
