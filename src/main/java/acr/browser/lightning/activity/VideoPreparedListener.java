/*
 * Once the media is prepared, moves the activity's video view to its savedPosition and starts
 * playback.
 */
package acr.browser.lightning.activity;

import android.media.MediaPlayer;

/**
 * Resumes playback from VideoViewActivity.savedPosition once the video is prepared.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoViewActivity activity;

    VideoPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Seeking waits for prepare. savedPosition is in milliseconds, so 0 plays from the start.
        activity.videoView.seekTo(activity.savedPosition);
        activity.videoView.start();
    }
}
