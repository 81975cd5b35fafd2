/*
 * Toolbar navigation click handler that closes the file chooser through its onBackPressed, which
 * finishes the activity.
 */
package acr.browser.lightning.explorer;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final FileChooser fileChooser;

    BackClickListener(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public final void onClick(View v) {
        fileChooser.onBackPressed();
    }
}
