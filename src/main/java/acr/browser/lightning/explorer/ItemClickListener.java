package acr.browser.lightning.explorer;

import android.content.Intent;
import android.net.Uri;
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
        FileItem item = fileChooser.adapter.getFileItem(position);

        // Only files open; tapping a directory does nothing.
        if (item.isFile()) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                String extension = MimeTypeMap.getFileExtensionFromUrl(item.getPath());
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Uri apkURI = Uri.fromFile(new File(item.getPath()));
                intent.setDataAndType(apkURI, mimeType != null ? mimeType : "*/*");
                fileChooser.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
