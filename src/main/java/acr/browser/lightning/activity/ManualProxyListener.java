/*
 * OK handler for the manual proxy dialog. It stores the host text as typed, stores the port only
 * if it parses as an int, then sets the proxy entry's summary from the host and the stored port.
 */
package acr.browser.lightning.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Stores the typed proxy host and port and shows host:port as the proxy summary.
 */
final class ManualProxyListener implements DialogInterface.OnClickListener {

    final SettingsNewActivity activity;
    final EditText proxyHost;
    final EditText proxyPort;

    ManualProxyListener(SettingsNewActivity activity, EditText proxyHost, EditText proxyPort) {
        this.activity = activity;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String host = proxyHost.getText().toString();
        // The host is stored even when it is empty or when the port fails to parse.
        activity.preferences.setProxyHost(host);
        try {
            activity.preferences.setProxyPort(Integer.parseInt(proxyPort.getText().toString()));
        } catch (NumberFormatException e) {
            // A port that is not a number is not stored.
        }
        // The summary shows the stored port, not the typed one. With 8080 stored before, typing
        // host H and port abc gives the summary H:8080.
        activity.proxyPreference.setSummary(host + ":" + activity.preferences.getProxyPort());
    }
}
