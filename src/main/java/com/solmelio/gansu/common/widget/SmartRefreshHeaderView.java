/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that plays a frame animation and shows
 * a status text for each refresh state. The layout calls onMoving during drags, onStateChanged on
 * state changes and onFinish at the end. These calls start the one AnimationDrawable taken from
 * the image view, and only RefreshFinish and onFinish stop it. Appearance comes from two static
 * fields read in the constructor, so they must be set before a header is created and apply to
 * every header made afterwards.
 */
package com.solmelio.gansu.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solmelio.gansu.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmartRefreshHeaderView extends LinearLayout implements RefreshHeader {

    private ImageView progressImage;
    private TextView statusText;
    private TextView lastRefreshText;
    private AnimationDrawable pullDrawable;
    private AnimationDrawable loadingDrawable;
    /**
     * Whether the current drag has passed the trigger distance. It is cleared when the drag falls
     * back below that distance and on finish.
     */
    private boolean reachedTrigger = false;
    private final AnimationDrawable progressAnimation;

    /**
     * Both are zero by default, which keeps the layout's own image and colours. Non-zero values
     * are applied by every header constructed afterwards, not by ones that already exist.
     */
    public static int tintColor;
    public static int progressImageRes;

    public SmartRefreshHeaderView(Context context) {
        super(context, null, 0);
        View headerView = inflate(context, R.layout.layout_custom_refresh_header, this);
        progressImage = headerView.findViewById(R.id.iv_progress);
        statusText = findViewById(R.id.refresh_status_textview);
        lastRefreshText = findViewById(R.id.last_refresh_time);
        if (progressImageRes != 0) {
            progressImage.setImageResource(progressImageRes);
        }
        // The image's drawable, from the layout or from progressImageRes, must be an
        // AnimationDrawable or this cast throws ClassCastException.
        progressAnimation = (AnimationDrawable) progressImage.getDrawable();
        if (tintColor != 0) {
            // The drawable is fetched after any progressImageRes swap, so a custom image is tinted
            // too. The status text gets the same colour.
            DrawableCompat.setTint(progressImage.getDrawable(), tintColor);
            statusText.setTextColor(tintColor);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Guarded by isRunning so repeated calls don't restart the animation from its first frame.
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height,
                  int maxDragHeight) {
        // Example: percent 1.2 starts the animation if idle and sets reachedTrigger. Dropping to
        // 0.8 clears it, and crossing 1.0 again checks the animation once more.
        if (percent < 1f && reachedTrigger) {
            reachedTrigger = false;
        }
        if (percent >= 1.0 && !reachedTrigger) {
            if (!progressAnimation.isRunning()) {
                progressAnimation.start();
            }
            reachedTrigger = true;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the pulled content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None, and any state not listed, leave the text and the animation unchanged.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                if (!progressAnimation.isRunning()) {
                    progressAnimation.start();
                }
                statusText.setText(R.string.listview_header_hint_normal);
                break;
            case ReleaseToRefresh:
                if (!progressAnimation.isRunning()) {
                    progressAnimation.start();
                }
                statusText.setText(R.string.listview_header_hint_release);
                break;
            case Refreshing:
                if (!progressAnimation.isRunning()) {
                    progressAnimation.start();
                }
                statusText.setText(R.string.refreshing);
                break;
            case RefreshFinish:
                if (progressAnimation.isRunning()) {
                    progressAnimation.stop();
                }
                statusText.setText(R.string.refresh_done);
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel,
                  int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Resets reachedTrigger so the next drag starts fresh.
        if (progressAnimation != null && progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        reachedTrigger = false;
        // Requests no extra delay before the layout completes the finish.
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

}
