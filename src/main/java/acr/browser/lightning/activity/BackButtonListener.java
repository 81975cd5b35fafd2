/*
 * Click handler for the back button of WarningPornActivity: it reports RESULT_CANCELED to the
 * caller and closes the screen.
 */
package acr.browser.lightning.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes WarningPornActivity with RESULT_CANCELED.
 */
final class BackButtonListener implements View.OnClickListener {

    final WarningPornActivity activity;

    BackButtonListener(WarningPornActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The result has to be set before finish, because it is sent when the activity finishes.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
