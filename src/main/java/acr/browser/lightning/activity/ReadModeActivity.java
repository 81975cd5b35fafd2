/*
 * Shows a page in a reading view whose look follows two stored preferences, night mode and text
 * size, both read once in onCreate. onCreate themes the window and WebView, sets up the WebView
 * and passes the intent's "ReadingUrl" extra to a ReadModeLoadTask built with this activity. The
 * menu offers a text-size dialog, whose SeekBar and OK button get listeners built with this
 * activity, and an invert action that flips the stored night mode and relaunches the activity on
 * the same URL. The entry animation set in onCreate is mirrored on exit in onPause.
 */
package acr.browser.lightning.activity;

import acr.browser.lightning.app.BrowserApp;
import acr.browser.lightning.preference.BrowserPreferences;
import acr.browser.lightning.util.ThemeUtils;
import acr.browser.lightning.util.UrlUtils;
import acr.browser.lightning.dialog.DialogDisplayer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.browser.fast.R;

import javax.inject.Inject;

public class ReadModeActivity extends AppCompatActivity {
    private static final String TAG = ReadModeActivity.class.getSimpleName();
    @Inject
    BrowserPreferences preferences;
    ProgressDialog progressDialog;
    WebView webView;
    /**
     * Read once in onCreate and then used for the menu icon tint and as the value the invert
     * action flips, so it reflects the preference as it was when this instance started.
     */
    boolean nightMode;
    /**
     * Text zoom percentage from preferences; it is also the starting position of the text-size
     * SeekBar.
     */
    int textSize;
    private String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first because the preferences field is read two lines later.
        BrowserApp.getAppComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.fade_out_scale);
        nightMode = preferences.getNightMode();
        // setTheme has to run before super.onCreate and setContentView, or the views would be
        // inflated with the old theme.
        if (nightMode) {
            setTheme(R.style.Theme_SettingsTheme_Dark);
            int backgroundColor = ThemeUtils.getDarkBackgroundColor(this);
            getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        } else {
            setTheme(R.style.Theme_SettingsTheme);
            int backgroundColor = ThemeUtils.getLightBackgroundColor(this);
            getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_mode_view);
        textSize = preferences.getTextSize();
        webView = (WebView) findViewById(R.id.webBody);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (nightMode) {
            webView.setBackgroundColor(Color.BLACK);
        } else {
            webView.setBackgroundColor(Color.WHITE);
        }
        WebSettings webSettings = webView.getSettings();
        // setTextZoom takes a percentage, so a stored value of 100 renders text at normal size and
        // 150 at one and a half times.
        webSettings.setTextZoom(textSize);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        // The same extra key is written by the invert action, so a relaunched instance loads the
        // page this one showed.
        url = getIntent().getStringExtra("ReadingUrl");
        new ReadModeLoadTask(this).execute(url);
        getSupportActionBar().setTitle(UrlUtils.getDomainName(url));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reading, menu);
        MenuItem invertItem = menu.findItem(R.id.invert_item);
        MenuItem sizeItem = menu.findItem(R.id.text_size_item);
        int iconColor;
        // Icons are tinted to contrast with the theme: light icons on the dark night theme, dark
        // icons on the light one.
        if (nightMode) {
            iconColor = ThemeUtils.getLightIconColor(this);
        } else {
            iconColor = ThemeUtils.getDarkIconColor(this);
        }
        if (invertItem != null && invertItem.getIcon() != null) {
            invertItem.getIcon().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        if (sizeItem != null && sizeItem.getIcon() != null) {
            sizeItem.getIcon().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.text_size_item:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.seek_layout, null);
                final SeekBar seekBar = (SeekBar) dialogLayout.findViewById(R.id.text_size_seekbar);
                seekBar.setOnSeekBarChangeListener(new TextSizeChangeListener(this));
                // The SeekBar spans 0 to 200, which is the range of text zoom percentages the
                // dialog can pick.
                seekBar.setMax(200);
                seekBar.setProgress(textSize);
                dialogBuilder.setView(dialogLayout);
                dialogBuilder.setTitle(R.string.size);
                dialogBuilder.setPositiveButton(android.R.string.ok, new TextSizeOkListener(this, seekBar));
                DialogDisplayer.show(this, dialogBuilder.show());
                break;
            case R.id.invert_item:
                // The new instance reads the flipped value in its own onCreate and takes the
                // opposite theme.
                preferences.setNightMode(!nightMode);
                Intent intent = new Intent(this, ReadModeActivity.class);
                intent.putExtra("ReadingUrl", url);
                startActivity(intent);
                // falls through so this instance closes once the re-themed one starts
            default:
                // Any other item, including the home/up arrow, simply closes the screen.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation runs only when the activity is really finishing, not when it is just
        // paused by another screen.
        if (isFinishing()) {
            overridePendingTransition(R.anim.fade_in_scale,
                    R.anim.slide_out_to_right);
        }
    }

}
