/*
 * Loads the chooser's current directory as FileItem entries and hands them to the list view.
 * onPreExecute shows a progress dialog on the main thread, doInBackground reads and sorts the
 * entries off it, and onPostExecute fills the chooser's shared files list, installs a new
 * FileAdapter and dismisses the dialog. The task reads and writes the chooser's fields directly,
 * so it relies on the chooser having set listView, files and currentDir first.
 */
package acr.browser.lightning.explorer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the chooser's current directory in the background, folders first, then shows it.
 */
final class LoadFilesTask extends AsyncTask<Void, Void, List> {

    final FileChooser fileChooser;
    final Context context;

    LoadFilesTask(FileChooser fileChooser, Context context) {
        this.fileChooser = fileChooser;
        this.context = context;
    }

    @Override
    protected final void onPreExecute() {
        // One dialog per chooser, so overlapping loads cannot leave one open.
        if (fileChooser.progressDialog == null) {
            fileChooser.progressDialog = new ProgressDialog(context);
        }
        fileChooser.progressDialog.show();
    }

    @Override
    protected final List doInBackground(Void... params) {
        // The list is always returned, even when empty, so onPostExecute always runs with a list
        // to show.
        List list = new ArrayList();
        // null when the directory is missing or unreadable: the list stays empty.
        File[] children = fileChooser.currentDir.listFiles();
        if (children != null) {
            for (File child : children) {
                list.add(new FileItem(child));
            }
        }
        // The list is sorted here, off the main thread, before onPostExecute hands it to the view.
        fileChooser.sortFiles(list, 1);
        return list;
    }

    @Override
    protected final void onPostExecute(List list) {
        // The adapter shows files itself, the list the sort menu and the menu listener change.
        fileChooser.files.clear();
        fileChooser.files.addAll(list);
        fileChooser.adapter = new FileAdapter(context, fileChooser.files);
        fileChooser.listView.setAdapter(fileChooser.adapter);
        // The dialog shown in onPreExecute is dismissed only after the new adapter is in place.
        fileChooser.progressDialog.dismiss();
    }
}
