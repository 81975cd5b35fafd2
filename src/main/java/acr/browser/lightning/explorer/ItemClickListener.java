/*
 * Tapping a row opens that file in an app the system picks by MIME type; entries that are not
 * files do nothing on tap.
 */
package acr.browser.lightning.explorer;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final FileChooser fileChooser;

    ItemClickListener(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes the adapter's list directly, so it must match the rows the list
        // view is showing.
        FileItem item = fileChooser.adapter.getFileItem(position);

        if (item.isFile()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String extension = MimeTypeMap.getFileExtensionFromUrl(item.getPath());
                // For example, a path ending in notes.txt gives txt, which maps to text/plain; an
                // unmapped extension gives null.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                // A file:// URI may not leave the app from Android 7 on; the viewer is granted
                // read access to a content URI instead.
                Uri contentUri = FileProvider.getUriForFile(fileChooser, "com.myfileprovider",
                        new File(item.getPath()));
                intent.setDataAndType(contentUri, mimeType != null ? mimeType : "*/*");
                // Without this grant the chosen app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileChooser.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
