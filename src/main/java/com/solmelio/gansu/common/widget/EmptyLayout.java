package com.solmelio.gansu.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmelio.gansu.common.utils.ColorUtils;
import com.solmelio.gansu.main.R;

/**
 * Covers a screen's content while it loads, when loading failed (a tap retries) or when there is
 * nothing to show; hidden once the content is there.
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int HIDE_LAYOUT = 4;
    /**
     * setErrorType treats any value other than 1, 2 and 4 like NODATA.
     */
    public static final int NODATA = 9;

    /** The app theme's colour, for the loading spinner. */
    public static String themeColor;

    private final ProgressBar progressBar;
    private final TextView messageView;
    private int errorType;
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Opaque, so the content underneath is hidden.
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Set on super so the retry cannot be replaced. Taps reach it only in the error state.
        super.setOnClickListener(v -> {
            if (errorType == NETWORK_ERROR && layoutClickListener != null) {
                layoutClickListener.onClick(v);
            }
        });
        // Starts in the loading state.
        setErrorType(NETWORK_LOADING);
    }

    /**
     * The retry on a tap while the layout shows the network error.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    /**
     * {@link #NETWORK_ERROR}, {@link #NETWORK_LOADING}, {@link #HIDE_LAYOUT}; any other type
     * shows that there is no data.
     */
    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        messageView.setVisibility(type == NETWORK_LOADING ? GONE : VISIBLE);
        // Also set while loading, though hidden then.
        messageView.setText(type == NETWORK_ERROR ? R.string.empty_network_error : R.string.empty_no_data);
        if (type == NETWORK_LOADING && themeColor != null) {
            // The tint is applied only when the loading state is entered.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ColorUtils.parseColor(themeColor)));
        }
    }

    /**
     * Shows the state of the type with the message in place of its own.
     */
    public void setErrorMessage(int type, String message) {
        setErrorType(type);
        // Set after setErrorType, so it replaces the default text. In the loading state it stays
        // hidden.
        messageView.setText(message);
    }
}
