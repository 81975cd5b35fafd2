/*
 * Loads a page for the reader. onPreExecute shows a progress dialog kept on the activity.
 * doInBackground reads the whole response of the URL given to execute on a worker thread.
 * onPostExecute dismisses the dialog, then either loads the HTML into the activity's web view or
 * shows a toast.
 */
package acr.browser.lightning.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the page HTML in the background and loads it into the reader's web view.
 */
final class ReadModeLoadTask extends AsyncTask<String, Void, String> {

    final ReadModeActivity activity;
    private String url;

    ReadModeLoadTask(ReadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading...");
        activity.progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        // Kept for onPostExecute, where it is the base URL that relative links in the HTML resolve
        // against.
        url = params[0];
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Try-with-resources closes the stream and finally frees the connection, on success
            // and on failure alike.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // The bytes are decoded as UTF-8, whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, such as a bad URL, no network, or an error status for which
            // getInputStream throws, becomes null, and onPostExecute reports it as a toast.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String html) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (html == null) {
            Toast.makeText(activity, "Could not load the page", Toast.LENGTH_SHORT).show();
        } else {
            activity.webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        }
    }
}
