package com.solmelio.gansu.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text folded to its first lines; a tap unfolds it, another folds it again.
 */
public class FolderTextView extends AppCompatTextView {

    private static final int FOLDED_LINES = 3;

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        // Any limit other than 3 counts as unfolded, so the next tap folds the text again.
        // Integer.MAX_VALUE shows every line.
        setOnClickListener(v -> setMaxLines(getMaxLines() == FOLDED_LINES ? Integer.MAX_VALUE : FOLDED_LINES));
    }
}
