/*
 * Uses FolderTextView's folding unchanged and adds only the constructor the layout inflater calls.
 */
package com.solmelio.gansu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solmelio.gansu.core.widget.FolderTextView;

/**
 * A live's description, folded like {@link FolderTextView}.
 */
public class ExpandableTextView extends FolderTextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
