/*
 * Holds a snapshot of one File's name, path, size, modification time and kind, taken when the item
 * is built. The comparators and the adapter read it through plain getters, and nothing touches the
 * disk again after construction.
 */
package acr.browser.lightning.explorer;

import java.io.File;
import java.util.Date;

/**
 * One entry of the shown directory, read once from disk.
 */
final class FileItem {

    private final String name;
    private final String path;
    private final long size;
    private final Date date;
    private final boolean isFile;

    FileItem(File file) {
        name = file.getName();
        path = file.getPath();
        // Each value is read from the disk once, here; later changes to the file are not seen by
        // this item.
        size = file.length();
        // A missing file reports lastModified 0, which gives the epoch date rather than an error.
        date = new Date(file.lastModified());
        isFile = file.isFile();
    }

    String getName() {
        return name;
    }

    String getPath() {
        return path;
    }

    long getSize() {
        return size;
    }

    Date getDate() {
        return date;
    }

    boolean isFile() {
        return isFile;
    }

    /**
     * Shown instead of a size for folders.
     */
    String getDescription() {
        return "Folder";
    }

    /**
     * Text after the last dot of the name, or "" without one.
     */
    String getExtension() {
        // "a.tar.gz" gives "gz", ".hidden" gives "hidden", "a." gives "" and "README" gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Name of the drawable FileAdapter shows for non-images.
     */
    String getIconName() {
        return isFile ? "ic_file" : "ic_folder";
    }
}
