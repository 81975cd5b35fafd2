/*
 * Compares two FileItem entries on one field picked by id: id / 2 selects name, size, extension or
 * modification time, and id % 2 selects the direction. Names and extensions are compared through
 * the supplied Collator, so the result follows that Collator's locale rules. Sizes and times go
 * through FileChooser.compareLongs.
 */
package acr.browser.lightning.explorer;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders by name (ids 0/1), size (2/3), type (4/5) or date (6/7); odd ids ascend, even ids descend.
 */
final class FileComparator implements Comparator {

    final int id;
    final Collator collator;

    FileComparator(FileChooser fileChooser, int id, Collator collator) {
        this.id = id;
        this.collator = collator;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        FileItem a = (FileItem) lhs;
        FileItem b = (FileItem) rhs;
        int result;
        // Integer division puts ids 6 and 7 in the date case, and any larger id lands there too:
        // id 9 gives 4, which falls to default.
        switch (id / 2) {
            case 0:
                result = collator.compare(a.getName(), b.getName());
                break;
            case 1:
                result = FileChooser.compareLongs(a.getSize(), b.getSize());
                break;
            case 2:
                result = collator.compare(a.getExtension(), b.getExtension());
                break;
            default:
                result = FileChooser.compareLongs(a.getDate().getTime(), b.getDate().getTime());
        }
        // Odd ids keep the raw result and even ids negate it, so ids 2 and 3 give the same size
        // order in reverse.
        return id % 2 == 1 ? result : -result;
    }
}
