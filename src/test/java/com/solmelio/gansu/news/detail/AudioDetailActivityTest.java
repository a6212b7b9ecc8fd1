/*
 * Tests the audio detail screen and the PdmiListAudioPlayer that MediaPlayerManager keeps as the
 * current player, which moves between screens. Before each test, praise records left by earlier
 * tests are removed, both mp3 URLs get 3-second media info, and the screen opens on the first item
 * of the audio list with AudioBean(2). Each test then holds the current player and starts once
 * both items are listed and au1 plays. Views are found and tapped inside the player, so taps still
 * work after the player moves to another screen. Results come from async loading, so they are
 * awaited with Waiter.until or waitFor.
 */
package com.solmelio.gansu.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmelio.gansu.common.utils.SpeechManager;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiListAudioPlayer;
import com.solmelio.gansu.dao.api.NewsApi;
import com.solmelio.gansu.dao.api.SubscribeApi;
import com.solmelio.gansu.dao.model.params.news.GetAudioListParams;
import com.solmelio.gansu.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.solmelio.gansu.dao.model.response.news.CommentActionBean;
import com.solmelio.gansu.dao.model.response.news.NewsItemBean;
import com.solmelio.gansu.dao.model.response.subscribe.AudioBean;
import com.solmelio.gansu.dao.store.CommentActionStore;
import com.solmelio.gansu.dao.store.PraiseTypes;
import com.solmelio.gansu.news.R;
import com.solmelio.gansu.news.activity.TopicStyleCardActivity;
import com.solmelio.gansu.testing.Waiter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Map;

import server.NewsServer;

public class AudioDetailActivityTest extends DetailScreenTestSupport {

    private AudioDetailActivity activity;
    private PdmiListAudioPlayer player;

    /** Opens au1 with its channel's play list (au1, m2), each 3 s long, and waits for au1 to play. */
    @Before
    public void openAudio() {
        // Praise records persist in the test server's store, so they are removed here; otherwise a
        // later praise would not bring the count from 0 to "1".
        NewsServer.stored("praise").removeIf(r -> r.toString().contains("\"au1\"") || r.toString().contains("\"m2\""));
        for (String id : new String[]{"au1", "m2"}) {
            // ShadowMediaPlayer prepares a data source only if media info was registered for it;
            // here each clip lasts 3000 ms, with a preparation delay of 10.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(serverUrl + "media/" + id + ".mp3"), new ShadowMediaPlayer.MediaInfo(3000, 10));
        }
        NewsItemBean item = new NewsApi(context(), config).getAudioList(new GetAudioListParams()).getList().get(0);
        activity = Robolectric.buildActivity(AudioDetailActivity.class, new Intent()
                .putExtra("newsItemBean", item).putExtra("audio_connect_type", new AudioBean(2))).setup().get();
        // The player is taken from MediaPlayerManager rather than from the activity's views,
        // because the same instance is later reparented.
        player = MediaPlayerManager.instance().getCurrentPlayer();
        Waiter.until(() -> player.getPlayList().size() == 2 && playing("au1"));
    }

    @Test
    public void playListPlaysInOrderAndMovesBothWays() {
        // After au1's 3 seconds end, m2 must start by itself.
        Waiter.until(() -> playing("m2"));
        tap(R.id.iv_audio_forwoard);
        Waiter.until(() -> playing("au1"));
        tap(R.id.iv_audio_load_next);
        Waiter.until(() -> playing("m2"));
        tap(R.id.iv_audio_load_next);
        // On the last item, next does not wrap and only shows a toast.
        assertEquals("最后一首了", ShadowToast.getTextOfLatestToast());
        tap(R.id.iv_audio_detail_list);
        RecyclerView list = popup().findViewById(R.id.rv_audio_list);
        // The popup's list has no rows until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView first = list.getChildAt(0).findViewById(R.id.item_title);
        assertEquals("午间新闻", first.getText().toString());
        list.getChildAt(0).performClick();
        Waiter.until(() -> playing("au1"));
        tap(R.id.audio_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void praiseSetsTheIconAndTheListCount() {
        View praise = player.findViewById(R.id.iv_audio_praise);
        TextView count = player.findViewById(R.id.tv_audio_comment_pieces);
        tap(R.id.iv_audio_praise);
        // Praising sets the icon and shows the count as "1" for au1, stores the count on the list
        // item and adds au1 to the saved ARTICLE praise ids.
        waitFor(() -> praise.isSelected() && "1".equals(count.getText().toString()));
        assertEquals(1, player.getPlayList().get(0).getPraiseCount());
        assertTrue(new CommentActionStore(context()).getPraiseIds(PraiseTypes.ARTICLE).contains("au1"));
        tap(R.id.iv_audio_load_next);
        // The icon follows the current item, so m2 shows unpraised after moving on.
        assertFalse(praise.isSelected());
        tap(R.id.iv_audio_praise);
        waitFor(() -> praise.isSelected() && player.getPlayList().get(1).getPraiseCount() == 1);
        tap(R.id.iv_audio_forwoard);
        assertTrue(praise.isSelected());
        tap(R.id.iv_audio_praise);
        // Praising au1 again removes the praise; with a count of 0 the label shows "赞" instead of
        // a number.
        waitFor(() -> !praise.isSelected() && "赞".equals(count.getText().toString()));
        assertEquals(0, player.getPlayList().get(0).getPraiseCount());
    }

    @Test
    public void commentCountComesBackFromTheCommentScreen() {
        tap(R.id.iv_audio_detail_comment);
        Intent comments = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("au1", comments.getStringExtra("contentId"));
        CommentActionBean result = new CommentActionBean();
        result.setId("au1");
        result.setCommentTotal(3);
        // The result comes back with request code 10002 and a CommentActionBean whose total is 3,
        // and the player's comment label must show "3".
        shadowOf(activity).receiveResult(comments, 10002, new Intent().putExtra("comment_article", result));
        assertEquals("3", ((TextView) player.findViewById(R.id.tv_audio_detail_comment)).getText().toString());
    }

    @Test
    public void anotherScreenShowsThePlayerAsAMiniBarUntilItCloses() {
        Activity other = Robolectric.buildActivity(TopicStyleCardActivity.class).setup().get();
        // Advancing the main looper by 100 ms gives the player time to move into the new screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(other.findViewById(android.R.id.content), player.getParent());
        assertEquals(View.VISIBLE, player.findViewById(R.id.pdmi_audio_bottom).getVisibility());
        // In the other screen, only the bottom mini bar is shown and the full player layout is
        // gone.
        assertEquals(View.GONE, player.findViewById(R.id.item_audio_root).getVisibility());
        tap(R.id.tv_audio_title);
        Intent audio = shadowOf((Application) context()).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), audio.getComponent().getClassName());
        // Tapping the mini bar's title reopens the detail screen with both play list items under
        // "NewsItemBeans".
        assertEquals(2, audio.getParcelableArrayListExtra("NewsItemBeans").size());
        tap(R.id.iv_audio_close);
        // Closing detaches the player from any parent and stops playback.
        assertNull(player.getParent());
        assertFalse(MediaPlayerManager.instance().isPlaying());
    }

    @Test
    public void anItemOpenedForItsDetailTakesThePlayerWithItsCommentDataCached() {
        CommentActionStore store = new CommentActionStore(context());
        Map<String, CommentActionBean> cached = store.getCommentActions();
        // An entry for au1 is saved in the comment cache before the detail screen opens with
        // AudioBean(1).
        cached.put("au1", new CommentActionBean());
        store.saveCommentActions(cached);
        AudioDetailActivity detail = start(AudioDetailActivity.class, new Intent()
                .putExtra("newsItemBean", player.getPlayList().get(0)).putExtra("audio_connect_type", new AudioBean(1)));
        // The player must end up in the new screen's root_container.
        waitFor(() -> player.getParent() == detail.findViewById(R.id.root_container));
    }

    /** Opens an item of the followed self-media's play list: m2 (audio), then m1 (a text article). */
    private void openFollowed(int index) {
        NewsItemBean item = new SubscribeApi(context(), config).getAudiosByAttention(new GetAudiosByAttentionParams()).getList().get(index);
        start(AudioDetailActivity.class, new Intent().putExtra("newsItemBean", item).putExtra("audio_connect_type", new AudioBean(4)));
    }

    @Test
    public void openingAnotherItemPlaysItThenNextReadsTheTextAndPreviousPlaysTheAudio() {
        // m2 is registered again at 5000 ms, so waiting for that duration shows that m2 was
        // prepared after this change rather than earlier.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(serverUrl + "media/m2.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 10));
        openFollowed(0);
        Waiter.until(() -> player.getPlayList().size() == 2 && playing("m2") && MediaPlayerManager.instance().getDuration() == 5000);
        assertEquals("果园里的声音", ((TextView) player.findViewById(R.id.tv_audio_detail_title_name)).getText().toString());
        tap(R.id.iv_audio_load_next);
        // m1 is a text item, so moving to it must hand it to SpeechManager, whose state is awaited
        // at 1.
        waitFor(() -> "m1".equals(player.getCurrentPositionId()) && SpeechManager.getInstance().getState() == 1);
        tap(R.id.iv_audio_forwoard);
        Waiter.until(() -> playing("m2"));
    }

    @Test
    public void aTextArticleOpenedWithNoPlayerIsReadAloud() {
        // With no current player, opening the text item has to create one, so the reader is
        // fetched only after opening.
        MediaPlayerManager.instance().setCurrentPlayer(null);
        openFollowed(1);
        PdmiListAudioPlayer reader = MediaPlayerManager.instance().getCurrentPlayer();
        waitFor(() -> "m1".equals(reader.getCurrentPositionId()) && SpeechManager.getInstance().getState() == 1);
        // SpeechManager is reached through a static getInstance, so it is released here to keep
        // its state from reaching later tests.
        SpeechManager.getInstance().release();
    }

    private boolean playing(String id) {
        // Being current is not enough; the player must also be in the playing state.
        return id.equals(player.getCurrentPositionId()) && player.getCurrentState() == PdmiListAudioPlayer.CURRENT_STATE_PLAYING;
    }

    private void tap(int id) {
        // The id is looked up in the player's own views, which works wherever the player is
        // attached.
        player.findViewById(id).performClick();
    }
}
