/*
 * Confirm handler of the reader's text size dialog: it copies the seek bar's progress into the
 * activity's textSize, saves it through the preferences and sets it as the web view's text zoom.
 */
package acr.browser.lightning.activity;

import android.content.DialogInterface;
import android.widget.SeekBar;

/**
 * Stores the seek bar's value as the text size and applies it.
 */
final class TextSizeOkListener implements DialogInterface.OnClickListener {

    final ReadModeActivity activity;
    final SeekBar seekBar;

    TextSizeOkListener(ReadModeActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The field is set first, so the stored value and the applied value are the same number.
        activity.textSize = seekBar.getProgress();
        activity.preferences.setTextSize(activity.textSize);
        activity.webView.getSettings().setTextZoom(activity.textSize);
    }
}
