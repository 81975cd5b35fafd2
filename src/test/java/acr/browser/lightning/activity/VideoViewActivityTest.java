/*
 * Robolectric tests for VideoViewActivity. One test plays the "links" extra, passes a seek
 * position through saved state into a rebuilt activity, and checks that preparing starts playback
 * there. The other starts with no extra and expects an error toast.
 */
package acr.browser.lightning.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void resumesFromSavedPositionWhenPrepared() {
        Intent i = new Intent().putExtra("links", "file:///sdcard/a.mp4");
        ActivityController<VideoViewActivity> c =
                Robolectric.buildActivity(VideoViewActivity.class, i).setup();
        c.get().videoView.seekTo(4200);
        Bundle b = new Bundle();
        // The position reaches the second activity only through this Bundle, which setup(b) hands
        // to its creation.
        c.saveInstanceState(b);
        VideoViewActivity a = Robolectric.buildActivity(VideoViewActivity.class, i).setup(b).get();
        ShadowVideoView v = shadowOf(a.videoView);
        assertEquals("file:///sdcard/a.mp4", v.getVideoURIString());
        // The shadow never prepares media itself, so the test fires the listener by hand before
        // checking state and position.
        v.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        assertEquals(4200, a.videoView.getCurrentPosition());
    }

    @Test
    public void missingLinkShowsError() {
        Robolectric.buildActivity(VideoViewActivity.class, new Intent()).setup();
        assertEquals("Error connecting", ShadowToast.getTextOfLatestToast());
    }
}
