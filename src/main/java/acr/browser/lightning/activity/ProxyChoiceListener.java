/*
 * List click handler for the proxy choice: it passes the picked row to
 * SettingsNewActivity.applyProxyChoice, then closes the list.
 */
package acr.browser.lightning.activity;

import android.content.DialogInterface;

/**
 * Applies the proxy picked in the list and closes the list.
 */
final class ProxyChoiceListener implements DialogInterface.OnClickListener {

    final SettingsNewActivity activity;

    ProxyChoiceListener(SettingsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the picked row, passed on unchanged.
        SettingsNewActivity.applyProxyChoice(activity, which);
        dialog.dismiss();
    }
}
