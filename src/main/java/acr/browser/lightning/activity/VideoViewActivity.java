/*
 * Plays the video whose URI string comes from the intent's "links" extra in a VideoView with a
 * media controller, and passes preparation to a VideoPreparedListener built with this activity.
 * Across state saves, the playback position is stored under "CurrentPosition" and sought back on
 * restore.
 */
package acr.browser.lightning.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.browser.fast.R;

public class VideoViewActivity extends Activity {

    /**
     * Position in milliseconds, the unit VideoView uses for getCurrentPosition and seekTo.
     */
    int savedPosition = 0;
    VideoView videoView;
    private MediaController mediaController;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.videoview_layout);
            String uriVideo = getIntent().getStringExtra("links");
            videoView = (VideoView) findViewById(R.id.videoView);
            // The controller is created only once and anchored to the video view so it appears
            // over it.
            if (mediaController == null) {
                mediaController = new MediaController(this);
                mediaController.setAnchorView(videoView);
            }

            android.net.Uri uri = android.net.Uri.parse(uriVideo);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(uri);
            videoView.setOnPreparedListener(new VideoPreparedListener(this));

        } catch (final Exception e) {
            Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        savedPosition = state.getInt("CurrentPosition");
        videoView.seekTo(savedPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putInt("CurrentPosition", videoView.getCurrentPosition());
        // Playback is paused after its position has been saved.
        videoView.pause();
    }
}
