/*
 * Handles the long-press menu for one file. which is the index into the array built in
 * ItemLongClickListener: 0 opens, 1 deletes, 2 renames, 3 shares. Open and share give other apps a
 * FileProvider content URI with read permission. Delete edits the shared file list directly, while
 * rename opens a dialog whose RenameListener reloads the directory. The menu dialog is dismissed
 * after every choice.
 */
package acr.browser.lightning.explorer;

import acr.browser.lightning.util.UrlUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.browser.fast.R;

import java.io.File;

final class FileMenuListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener longClickListener;
    final FileItem item;

    FileMenuListener(ItemLongClickListener longClickListener, FileItem item) {
        this.longClickListener = longClickListener;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Used by delete and rename; open and share build their own File from the same path.
        File file = new File(item.getPath());
        switch (which) {
            case 0:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(item.getPath());
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            extension);
                    // A file:// URI may not leave the app from Android 7 on; the viewer is
                    // granted read access to a content URI instead, as with Share.
                    Uri contentUri = FileProvider.getUriForFile(longClickListener.fileChooser,
                            "com.myfileprovider", new File(item.getPath()));
                    intent.setDataAndType(contentUri, mimeType != null ? mimeType : "*/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    longClickListener.fileChooser.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                // Once deleted, the item is removed from the shown list and the adapter notified.
                if (file.delete()) {
                    // The file list is updated only after a successful delete, so a failed delete
                    // leaves the row in place.
                    longClickListener.fileChooser.files.remove(item);
                    longClickListener.fileChooser.adapter.notifyDataSetChanged();
                }
                break;

            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(longClickListener.fileChooser);
                // Not cancelable, so the dialog closes only through its Cancel or Ok button.
                builder.setCancelable(false);
                builder.setTitle(longClickListener.fileChooser.getString(R.string.action_add_to_homescreen));
                final EditText field = new EditText(longClickListener.fileChooser);
                // The field starts with the current name, so the user edits it rather than
                // retyping it.
                field.setText(item.getName());
                field.setSingleLine();
                final LinearLayout layout = new LinearLayout(longClickListener.fileChooser);
                layout.setOrientation(LinearLayout.VERTICAL);
                // 10 dp converted to pixels pads the field on all sides.
                int pad = UrlUtils.dpToPx(10.0F);
                layout.setPadding(pad, pad, pad, pad);
                layout.addView(field);
                builder.setView(layout);
                builder.setNegativeButton(android.R.string.cancel, new DismissListener(this));
                // The rename happens when Ok is pressed, after this menu dialog has already been
                // dismissed.
                builder.setPositiveButton("Ok", new RenameListener(this, field, file));
                builder.show();
                break;

            case 3:
                Intent shareFile = new Intent();
                shareFile.setAction(Intent.ACTION_SEND);
                String fileExtension = "";
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String fileName = item.getPath();
                if (fileName.contains(".")) {
                    // The extension is taken after the last dot in the whole path, so
                    // archive.tar.gz gives gz; with no dot it stays empty.
                    fileExtension = fileName.substring(
                            fileName.lastIndexOf('.') + 1);
                }
                String type = mime.getMimeTypeFromExtension(fileExtension);
                if (type == null)
                    type = "*/*";
                shareFile.setType(type);
                Uri uri = FileProvider.getUriForFile(longClickListener.fileChooser.getBaseContext(),
                        "com.myfileprovider", new File(item.getPath()));
                // The grant flag lets the receiving app read the content URI passed as
                // EXTRA_STREAM.
                shareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareFile.putExtra(Intent.EXTRA_STREAM, uri);
                longClickListener.fileChooser.startActivity(Intent.createChooser(shareFile, "Share To:"));
                break;
        }
        // Runs for every index, including one outside 0 to 3.
        dialog.dismiss();
    }
}
