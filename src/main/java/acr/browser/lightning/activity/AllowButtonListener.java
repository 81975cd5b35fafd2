/*
 * Click handler for the allow button of WarningPornActivity: it reports RESULT_OK to the caller
 * and closes the screen.
 */
package acr.browser.lightning.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes WarningPornActivity with RESULT_OK.
 */
final class AllowButtonListener implements View.OnClickListener {

    final WarningPornActivity activity;

    AllowButtonListener(WarningPornActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The result has to be set before finish, because it is sent when the activity finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
