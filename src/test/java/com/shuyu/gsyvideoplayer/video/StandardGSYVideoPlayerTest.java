package com.shuyu.gsyvideoplayer.video;

import static com.shuyu.gsyvideoplayer.video.base.GSYVideoView.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StandardGSYVideoPlayerTest {

    private static final String URL = "http://media.test/clip.mp4";
    private Activity activity;
    private StandardGSYVideoPlayer player;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL),
                new ShadowMediaPlayer.MediaInfo(5000, 100));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new StandardGSYVideoPlayer(activity);
        activity.setContentView(player);
        player.setUpLazy(URL, false, null, null, "clip");
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playsPausesResumesAndCompletes() {
        assertEquals(CURRENT_STATE_NORMAL, player.getCurrentState());
        player.startPlayLogic();
        assertEquals(CURRENT_STATE_PREPAREING, player.getCurrentState());
        idle(200);
        assertEquals(CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(5000, player.getDuration());
        player.onVideoPause();
        assertEquals(CURRENT_STATE_PAUSE, player.getCurrentState());
        player.getStartButton().performClick();
        assertEquals(CURRENT_STATE_PLAYING, player.getCurrentState());
        idle(6000);
        assertEquals(CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
    }

    @Test
    public void fullscreenCopyTakesThePlayerAndBackReturnsIt() {
        player.startPlayLogic();
        idle(200);
        GSYBaseVideoPlayer full = player.startWindowFullscreen(activity, false, true);
        assertTrue(GSYVideoManager.isFullState(activity));
        assertEquals(CURRENT_STATE_PLAYING, full.getCurrentState());
        assertSame(full, GSYVideoManager.instance().listener());
        assertTrue(GSYVideoManager.backFromWindowFull(activity));
        assertFalse(GSYVideoManager.isFullState(activity));
        assertSame(player, GSYVideoManager.instance().listener());
        assertEquals(CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void unknownSourceEndsInError() {
        player.setUpLazy("http://media.test/missing.mp4", false, null, null, "missing");
        player.startPlayLogic();
        idle(200);
        assertEquals(CURRENT_STATE_ERROR, player.getCurrentState());
    }
}
