/*
 * Ok handler for the rename dialog: it renames the file within its own folder to the typed name
 * and reloads the listing on success.
 */
package acr.browser.lightning.explorer;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;

final class RenameListener implements DialogInterface.OnClickListener {

    final FileMenuListener menuListener;
    final EditText editText;
    final File file;

    RenameListener(FileMenuListener menuListener, EditText editText, File file) {
        this.menuListener = menuListener;
        this.editText = editText;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Empty text leaves the file untouched; otherwise the text is used exactly as typed.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            File renamedFile = new File(file.getParent() + "/" + editText.getText().
                    toString());
            // A failed rename is silent: nothing reloads and no message is shown.
            boolean success = file.renameTo(renamedFile);
            if (success) {
                // A full reload rescans the folder instead of editing the list in place.
                menuListener.longClickListener.fileChooser.loadFiles(menuListener.longClickListener.fileChooser);
            }
        }
    }
}
