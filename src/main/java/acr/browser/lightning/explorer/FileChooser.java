/*
 * Activity that lists the files in the download directory from preferences. A tap opens a file, a
 * long press offers a menu of actions, and the options menu re-sorts the list. files is shared
 * state changed by LoadFilesTask, by the sorts and by the listeners in this package, and each
 * change is followed by notifyDataSetChanged on adapter. onCreate wires the toolbar, listeners and
 * storage permission request, then starts a load; a granted permission triggers another load.
 */
package acr.browser.lightning.explorer;

import acr.browser.lightning.activity.ThemableBrowserActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.browser.fast.R;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FileChooser extends ThemableBrowserActivity {

    private final int layoutId;
    List files;
    ListView listView;
    FileAdapter adapter;
    /**
     * Directory being listed, set from the download preference in onCreate before the first load.
     */
    File currentDir;
    ProgressDialog progressDialog;
    private String downloadPath;
    /**
     * Each flag records the last direction for one sort key, and all start false. The first pick
     * of a key therefore sorts with its odd id (1 name, 3 size, 5 type, 7 date), and the next pick
     * uses the even id.
     */
    private boolean sortByNameAscending;
    private boolean sortByTypeAscending;
    private boolean sortByDateAscending;
    private boolean sortByCapacityAscending;

    {
        layoutId = 1;
        // Overwritten in onCreate by the download directory from preferences, so this public
        // folder path applies only before then.
        downloadPath = Environment.
                getExternalStoragePublicDirectory("BrowserDownload").getPath();
        sortByNameAscending = false;
        sortByTypeAscending = false;
        sortByDateAscending = false;
        sortByCapacityAscending = false;
        files = new ArrayList<>();
    }

    /**
     * Three-way comparison for longs that returns -1, 0 or 1 and avoids the overflow that
     * subtracting two longs can cause.
     */
    static int compareLongs(long lhs, long rhs) {
        return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
    }

    void loadFiles(Context context) {
        // Starts a new LoadFilesTask on each call; this happens on create, after the read
        // permission is granted, and after a successful rename.
        new LoadFilesTask(this, context).execute();
    }

    final void sortFiles(List files, int id) {
        // Names are ordered by US collation rules, whatever the device locale.
        Collator collator = Collator.getInstance(Locale.US);
        if (!files.isEmpty()) {
            // The chosen key is sorted first and FolderComparator second. Collections.sort is
            // stable, so items the second comparator ranks as equal keep the order from the first
            // pass.
            Collections.sort(files, new FileComparator(this, id, collator));
            Collections.sort(files, new FolderComparator(this, collator));
        }

    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity instead of moving to a parent of currentDir.
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.file_download_layout);
        this.listView = (ListView) findViewById(R.id.lvDownload);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Setting the status bar colour requires this flag, and both calls exist only from
            // Lollipop on, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.gray_medium));
        }

        if (toolbar != null) {
            this.setSupportActionBar(toolbar);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
        }

        this.downloadPath = preferences.getDownloadDirectory();
        this.currentDir = new File(this.downloadPath);
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        // The first load runs before the user answers the request; request code 1 is matched in
        // onRequestPermissionsResult, which loads again on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        this.loadFiles(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_file_download, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.sort_type:
                if (this.sortByTypeAscending) {
                    this.sortByTypeAscending = false;
                    this.sortFiles(this.files, 4);
                } else {
                    this.sortByTypeAscending = true;
                    this.sortFiles(this.files, 5);
                }

                // The list was sorted in place, so the adapter must be told to redraw it.
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.sort_capacity:
                if (this.sortByCapacityAscending) {
                    this.sortByCapacityAscending = false;
                    this.sortFiles(this.files, 2);
                } else {
                    this.sortByCapacityAscending = true;
                    this.sortFiles(this.files, 3);
                }

                this.adapter.notifyDataSetChanged();
                break;
            case R.id.sort_date:
                if (this.sortByDateAscending) {
                    this.sortByDateAscending = false;
                    this.sortFiles(this.files, 6);
                } else {
                    this.sortByDateAscending = true;
                    this.sortFiles(this.files, 7);
                }

                this.adapter.notifyDataSetChanged();
                break;
            case R.id.sort_name:
                if (this.sortByNameAscending) {
                    this.sortByNameAscending = false;
                    this.sortFiles(this.files, 0);
                } else {
                    this.sortByNameAscending = true;
                    this.sortFiles(this.files, 1);
                }

                this.adapter.notifyDataSetChanged();
                break;
            default:
                // Other items go to the superclass; the sort cases fall to return true, marking
                // the selection handled.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result means the request was cancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.loadFiles(this);
                }
            default:
        }
    }
}
