/*
 * Looks up the light and dark theme colours from the app's colour resources.
 */
package acr.browser.lightning.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.browser.fast.R;

/**
 * The colours of the light and dark themes.
 */
public final class ThemeUtils {

    public static int getDarkBackgroundColor(Context context) {
        // ContextCompat resolves the colour with the context's theme where the platform supports
        // it and returns it as a packed ARGB int.
        return ContextCompat.getColor(context, R.color.dark_background);
    }

    public static int getLightBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.light_background);
    }

    public static int getLightIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.icon_light);
    }

    public static int getDarkIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.icon_dark);
    }
}
