/*
 * Checks that a chosen proxy option can be used on this device.
 */
package acr.browser.lightning.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.browser.fast.R;

/**
 * Static helpers for the proxy setting.
 */
public class ProxyUtils {

    /**
     * Choices 1 (Orbot) and 2 (I2P) need the app serving that proxy: if it is missing the user is
     * told and 0, no proxy, comes back. Other choices come back unchanged.
     */
    public static int validateProxyChoice(int choice, Activity activity) {
        try {
            if (choice == 1 || choice == 2) {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // which sends control to the catch block; the returned info is not used.
                activity.getPackageManager().getPackageInfo(
                        choice == 1 ? "org.torproject.android" : "net.i2p.android.router", 0);
            }
            return choice;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, R.string.proxy_app_missing, Toast.LENGTH_LONG).show();
            return 0;
        }
    }
}
