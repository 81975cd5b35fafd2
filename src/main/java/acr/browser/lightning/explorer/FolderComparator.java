/*
 * Orders entries only by kind, so a stable sort with it keeps any earlier order within folders and
 * within files.
 */
package acr.browser.lightning.explorer;

import java.text.Collator;
import java.util.Comparator;

/**
 * Puts folders before files; items of one kind compare equal.
 */
final class FolderComparator implements Comparator {

    /**
     * The chooser and collator are accepted but not kept.
     */
    FolderComparator(FileChooser fileChooser, Collator collator) {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Boolean.compare puts false before true, so folders (isFile false) sort ahead of files.
        return Boolean.compare(((FileItem) lhs).isFile(), ((FileItem) rhs).isFile());
    }
}
