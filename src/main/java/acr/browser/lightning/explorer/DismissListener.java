/*
 * Cancel button handler for the rename dialog built in FileMenuListener; it closes the dialog and
 * leaves the file unchanged.
 */
package acr.browser.lightning.explorer;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    final FileMenuListener menuListener;

    DismissListener(FileMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
