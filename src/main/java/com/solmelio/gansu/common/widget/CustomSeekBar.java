/*
 * A seek bar that also draws the current and total play time as text centred above its thumb.
 */
package com.solmelio.gansu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * A seek bar that writes the played and the total time ("01:05/03:20") over its thumb.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String timeText = "";

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the text to 10sp in pixels, so it follows the user's font size.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Progress and buffered share in percent, the times in milliseconds.
     */
    public void updateProgress(int progress, int secProgress, int currentTime, int totalTime) {
        setProgress(progress);
        setSecondaryProgress(secProgress);
        // Kept for onDraw, and invalidate() asks for the redraw that shows it.
        timeText = CommonUtil.stringForTime(currentTime) + "/" + CommonUtil.stringForTime(totalTime);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() != null) {
            // The thumb's bounds are relative to the padded track, so adding the left padding
            // centres the text over the thumb; the baseline sits one text size below the top.
            canvas.drawText(timeText, getPaddingLeft() + getThumb().getBounds().centerX(),
                    textPaint.getTextSize(), textPaint);
        }
    }
}
