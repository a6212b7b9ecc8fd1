/*
 * An image view whose icon callers swap with showPlayIcon and showPauseIcon, while setProgress
 * stores a value and redraws a progress ring over the icon. The sweep is progress times 3.6
 * degrees, so values outside 0 to 100 draw a wrong arc.
 */
package com.solmelio.gansu.core.widget.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.solmelio.gansu.core.R;

/**
 * The list audio player's start button: a play or pause icon in a ring that fills with the
 * progress (0 to 100).
 */
public class PdmiPlayButton extends AppCompatImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public PdmiPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Three dp turned into pixels, for example 9 px at density 3.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.theme_red));
        showPlayIcon();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void showPlayIcon() {
        setImageResource(android.R.drawable.ic_media_play);
    }

    public void showPauseIcon() {
        setImageResource(android.R.drawable.ic_media_pause);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The icon is drawn first, so the ring lies on top of it.
        super.onDraw(canvas);
        // Inset by half the stroke so the whole ring stays inside the view: with a 9 px stroke the
        // arc's box starts 4.5 px in.
        float inset = ringPaint.getStrokeWidth() / 2;
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 gives 90 degrees, a
        // quarter ring, and 100 gives the full circle.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90,
                progress * 3.6f, false, ringPaint);
    }
}
