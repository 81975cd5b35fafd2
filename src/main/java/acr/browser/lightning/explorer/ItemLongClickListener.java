/*
 * Long-pressing a row shows a four-choice menu for that file, handled by FileMenuListener.
 * Returning true consumes the press, so no regular click follows it.
 */
package acr.browser.lightning.explorer;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FileChooser fileChooser;

    ItemLongClickListener(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override public final boolean onItemLongClick(AdapterView parent, View view, int position,
                                                   long id) {
        final FileItem item;
        // The order must match the switch in FileMenuListener.onClick, which acts on these indices
        // 0 to 3.
        String[] menuItems = new String[]{"Open", "Delete", "Rename", "Share"};
        item = fileChooser.adapter.getFileItem(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(fileChooser);
        builder.setItems(menuItems, new FileMenuListener(this, item));
        builder.show();
        return true;
    }
}
