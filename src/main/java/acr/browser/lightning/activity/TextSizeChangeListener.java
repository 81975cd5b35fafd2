/*
 * Applies the reader seek bar's value as the web view's text zoom on every change, without storing
 * it.
 */
package acr.browser.lightning.activity;

import android.widget.SeekBar;

/**
 * Makes the reader's text zoom follow the seek bar while it moves.
 */
final class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    final ReadModeActivity activity;

    TextSizeChangeListener(ReadModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is a percentage, so 100 is normal size and 150 is half again larger. fromUser
        // is ignored, so changes made from code apply too.
        activity.webView.getSettings().setTextZoom(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
