package com.solmelio.gansu.core.widget;

import android.content.Context;
import android.graphics.Canvas;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tabs' underline: a short rounded line under the middle third of the current title.
 */
public class CustomLinePageIndicator extends LinePagerIndicator {

    public CustomLinePageIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the middle third of the line is drawn: a 90 px line runs from 30 to 60 px. With a
        // radius of half the height the ends come out round.
        float third = mLineRect.width() / 3;
        // The base class's onDraw is not called, so only this shorter line is drawn.
        canvas.drawRoundRect(mLineRect.left + third, mLineRect.top, mLineRect.right - third, mLineRect.bottom,
                mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}
