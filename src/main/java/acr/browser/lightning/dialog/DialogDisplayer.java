/*
 * Shows a dialog only when it is not already on screen, so repeated calls do not show it twice.
 */
package acr.browser.lightning.dialog;

import android.app.Activity;
import android.app.Dialog;

public final class DialogDisplayer {

    /**
     * Puts the dialog on screen unless it already is.
     */
    public static void show(Activity activity, Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
