package com.solmelio.gansu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scrolling page of a detail screen; scrolls nested inside a refresh layout, the lists in it
 * scrolling with it.
 */
public class CustomerScrollView extends NestedScrollView {

    public CustomerScrollView(Context context, AttributeSet attrs) {
        // Only the layout constructor exists; it is inflated from XML.
        super(context, attrs);
    }
}
