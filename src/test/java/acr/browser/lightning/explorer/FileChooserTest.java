/*
 * Robolectric tests for FileChooser, which lists the download directory named in preferences with
 * folders first and acts on rows through clicks and a long-press menu. The main test makes files
 * with set sizes and dates and runs each sort item. It then opens, deletes, renames and shares
 * rows by position, so each step depends on the order the step before it left. Background work
 * runs inline, and the main looper is idled so results land before assertions.
 */
package acr.browser.lightning.explorer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import acr.browser.lightning.app.BrowserApp;
import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.*;
import com.browser.fast.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    private FileChooser chooser;

    /**
     * Joins the names in chooser.files in list order, e.g. "sub a.pdf b.txt".
     */
    private String names() {
        String s = "";
        for (Object item : chooser.files) s += " " + ((FileItem) item).getName();
        return s.trim();
    }

    /**
     * Picks the same sort item twice: the first pick must give first, the second the reverse order
     * second.
     */
    private void sort(int id, String first, String second) {
        chooser.onOptionsItemSelected(new RoboMenuItem(id));
        assertEquals(first, names());
        chooser.onOptionsItemSelected(new RoboMenuItem(id));
        assertEquals(second, names());
    }

    /** Long-presses row pos, picks menu entry which; returns the latest dialog. */
    private AlertDialog menu(int pos, int which) {
        chooser.listView.getOnItemLongClickListener().onItemLongClick(chooser.listView, null, pos, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        // Runs work posted to the main thread, so the action has finished and any dialog it opened
        // is the latest.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * setLength gives a file of exactly size bytes without writing them, and the modified time is
     * set so sorting by size and date is fixed.
     */
    private File file(File dir, String name, int size, long date) throws Exception {
        File f = new File(dir, name);
        RandomAccessFile r = new RandomAccessFile(f, "rw");
        r.setLength(size);
        r.close();
        f.setLastModified(date);
        return f;
    }

    private String text(int pos, int id) {
        View row = chooser.adapter.getView(pos, null, null);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSortsOpensDeletesRenamesAndShares() throws Exception {
        // Sizes 10, 2097152 and 100 and dates 3000000, 1000000 and 2000000 for a, b and c make
        // every sort key give a distinct order.
        File dir = new File(Environment.getExternalStorageDirectory(), "dl");
        new File(dir, "sub").mkdirs();
        file(dir, "a.pdf", 10, 3000000L);
        File txt = file(dir, "b.txt", 2097152, 1000000L);
        File png = file(dir, "c.png", 100, 2000000L);
        BrowserApp.getAppComponent().getPreferences().setDownloadDirectory(dir.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // AsyncTask bodies run inline, and the idle below delivers what they post to the main
        // thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        chooser = Robolectric.buildActivity(FileChooser.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sub a.pdf b.txt c.png", names());
        assertFalse(chooser.progressDialog.isShowing());
        assertEquals("Folder", text(0, R.id.TextView02));
        // Row 2 is b.txt: 2097152 bytes is 2 × 1048576, shown as "2 Mb".
        assertEquals("2 Mb", text(2, R.id.TextView02));
        assertEquals(new SimpleDateFormat("MM/dd/yy HH:mm").format(new Date(1000000L)), text(2, R.id.TextViewDate));

        // The folder stays first in every order. By size, 10 < 100 < 2097152 gives a, c, b; by
        // type, pdf < png < txt gives the same; by date, b, c, a. The last pick leaves a.pdf,
        // c.png and b.txt at rows 1 to 3.
        sort(R.id.sort_name, "sub a.pdf b.txt c.png", "sub c.png b.txt a.pdf");
        sort(R.id.sort_capacity, "sub a.pdf c.png b.txt", "sub b.txt c.png a.pdf");
        sort(R.id.sort_type, "sub a.pdf c.png b.txt", "sub b.txt c.png a.pdf");
        sort(R.id.sort_date, "sub b.txt c.png a.pdf", "sub a.pdf c.png b.txt");

        chooser.listView.performItemClick(null, 1, 0);
        Intent view = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        menu(1, 0);
        assertEquals(view.getData(), shadowOf(chooser).getNextStartedActivity().getData());

        // Entry 1 deletes row 2, c.png, from disk and from the list.
        menu(2, 1);
        assertFalse(png.exists());
        assertEquals("sub a.pdf b.txt", names());

        AlertDialog rename = menu(2, 2);
        // The EditText is the first child of the first child of the dialog's custom frame.
        EditText field = (EditText) ((ViewGroup) ((ViewGroup) rename.findViewById(R.id.custom)).getChildAt(0)).getChildAt(0);
        // An empty name is submitted first, and b.txt must still exist on the next pass; then
        // d.txt renames it.
        for (String name : new String[]{"", "d.txt"}) {
            assertTrue(txt.exists());
            field.setText(name);
            rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(txt.exists());
        assertEquals("sub a.pdf d.txt", names());

        // Entry 3 on a.pdf wraps a send intent in a chooser, and its stream must be a content URI
        // under the com.myfileprovider authority.
        menu(1, 3);
        Intent share = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.myfileprovider/"));
    }

    @Test
    public void rationaleStillRequestsPermission() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // No permission is granted here, and even when a rationale would be shown the chooser must
        // still request read access.
        chooser = Robolectric.buildActivity(FileChooser.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(chooser).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void photoIsDecodedAtIconSize() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "photos");
        dir.mkdirs();
        ImageIO.write(new BufferedImage(4000, 3000, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "p.jpg"));
        BrowserApp.getAppComponent().getPreferences().setDownloadDirectory(dir.getPath());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        chooser = Robolectric.buildActivity(FileChooser.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A 4000×3000 JPEG must come back as an icon no wider than 80 px.
        ImageView icon = chooser.adapter.getView(0, null, chooser.listView).findViewById(R.id.fd_Icon1);
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() <= 80);
    }
}
