/*
 * Reports an event with its properties as one info line in the Android log.
 */
package acr.browser.lightning.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for an analytics service, none being at hand: it only writes each event to the log.
 */
public class TrackingUtils {

    public static void trackEvent(Context context, String event, JSONObject properties) {
        // The properties are joined through string conversion, so a null object logs as "null".
        Log.i("TrackingUtils", event + " " + properties);
    }
}
