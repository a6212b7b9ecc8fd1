package com.solmelio.gansu.core.widget.floatView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solmelio.gansu.common.utils.SpeechManager;
import com.solmelio.gansu.core.utils.ListNavigationUtils;
import com.solmelio.gansu.core.widget.media.MediaPlayerManager;
import com.solmelio.gansu.core.widget.media.PdmiListAudioPlayer;
import com.solmelio.gansu.core.widget.media.PlayerClickListener;

/**
 * The floating mini player of one screen: while the shared list audio player plays, is paused or
 * reads aloud, it is shown in its mini-bar mode over the bottom of the screen's content, and
 * removed when the screen pauses or the player closes. A tap on its title opens the audio screen
 * on the play list.
 */
public class FloatWindowManager implements PlayerClickListener {

    private View floatView;

    public void show(Activity activity) {
        // Any earlier mini bar is taken down first, so at most one is shown and the listener is
        // set only once.
        dismiss();
        PdmiListAudioPlayer player = MediaPlayerManager.instance().getCurrentPlayer();
        // With no player, or a player that is idle and not reading aloud, nothing is shown.
        if (player == null || !isOn(player)) {
            return;
        }
        // A view can have only one parent, so it must leave its old screen before addView.
        // Otherwise addView throws IllegalStateException.
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        player.setBottomBarVisible(false);
        // Title clicks and reset now come to this manager.
        player.setPlayerClickListener(this);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view is a FrameLayout, so Gravity.BOTTOM puts the bar over the bottom of the
        // screen's content.
        content.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        floatView = player;
    }

    public void dismiss() {
        if (floatView == null) {
            return;
        }
        // The view is removed from whichever parent holds it now, not necessarily this screen's.
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        ((PdmiListAudioPlayer) floatView).setPlayerClickListener(null);
        // With the listener cleared, a later click or reset no longer reaches this manager.
        floatView = null;
    }

    public View getFloatView() {
        return floatView;
    }

    private static boolean isOn(PdmiListAudioPlayer player) {
        int state = player.getCurrentState();
        int speech = SpeechManager.getInstance().getState();
        // Speech state 1 or 2 also keeps the bar up, even when the player itself is idle.
        return state == PdmiListAudioPlayer.CURRENT_STATE_PLAYING || state == PdmiListAudioPlayer.CURRENT_STATE_PAUSE
                || state == PdmiListAudioPlayer.CURRENT_STATE_PREPAREING
                || state == PdmiListAudioPlayer.CURRENT_STATE_PLAYING_BUFFERING_START || speech == 1 || speech == 2;
    }

    @Override
    public void onTitleClicked() {
        // Only reached while the bar is shown, because dismiss clears the listener; floatView is
        // therefore set.
        PdmiListAudioPlayer player = (PdmiListAudioPlayer) floatView;
        ListNavigationUtils.locate(player.getPlayList(), player.getPlayPosition(), false);
    }

    @Override
    public void onNextClicked() {
    }

    @Override
    public void onPreviousClicked() {
    }

    /**
     * The player closed or let go of its media: the mini bar goes.
     */
    @Override
    public void reset() {
        dismiss();
    }
}
