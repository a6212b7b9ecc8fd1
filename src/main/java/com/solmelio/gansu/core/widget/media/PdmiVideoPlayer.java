/*
 * Extends the GSY standard player. init adds a centre-cropped cover image as the thumbnail and a
 * hidden white label in the thumbnail layout's bottom-end corner. loadCoverImage fills that cover,
 * and setLiveMode hides the seek controls. getGSYVideoManager sends all playback to the shared
 * MediaPlayerManager. The label stays hidden until a caller shows it through getTvTotalTime.
 */
package com.solmelio.gansu.core.widget.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelio.gansu.common.utils.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * The app's video player: the standard player with a cover picture and a total-time label shown
 * over it before playing; it plays on the app's shared {@link MediaPlayerManager}.
 */
public class PdmiVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView mCoverImage;
    private TextView tvTotalTime;

    public PdmiVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public PdmiVideoPlayer(Context context) {
        super(context);
    }

    public PdmiVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The base init runs first so the thumbnail layout used below is already set up.
        super.init(context);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
        tvTotalTime = new TextView(context);
        tvTotalTime.setTextColor(Color.WHITE);
        // Hidden by default; a caller must set its text and make it visible.
        tvTotalTime.setVisibility(GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        // Raw pixels, not dp: 24 px on the right and 16 px at the bottom, so the gap grows or
        // shrinks with screen density.
        lp.setMargins(0, 0, 24, 16);
        mThumbImageViewLayout.addView(tvTotalTime, lp);
    }

    public void loadCoverImage(String url, int placeholderRes) {
        // placeholderRes is passed for both of the loader's image resources.
        ImageLoader.loadImage(0, getContext(), mCoverImage, url, placeholderRes, placeholderRes);
    }

    /**
     * For a live stream: no seek bar, no times and no seeking on the picture.
     */
    public void setLiveMode() {
        mProgressBar.setVisibility(GONE);
        mCurrentTimeTextView.setVisibility(GONE);
        mTotalTimeTextView.setVisibility(GONE);
        mIsTouchWiget = false;
    }

    public ImageView getmCoverImage() {
        return mCoverImage;
    }

    public TextView getTvTotalTime() {
        return tvTotalTime;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // init runs on every lookup, so the shared manager has a context before playback. The
        // application context is used so the manager does not keep the activity.
        MediaPlayerManager.instance().init(getContext().getApplicationContext());
        return MediaPlayerManager.instance();
    }
}
