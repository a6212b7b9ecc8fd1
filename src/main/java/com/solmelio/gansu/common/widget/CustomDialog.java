/*
 * Builds a dialog around an inflated layout through a fluent builder that records size, cancel
 * behaviour, theme and content view. The builder can inflate the layout and wire click listeners,
 * visibility and text on it before any dialog exists. create copies these values into a new
 * dialog, and onCreate applies them when the dialog is first created. A fixed pixel size, centred
 * on screen, is used only when both width and height are positive; otherwise the theme's window
 * size stays.
 */
package com.solmelio.gansu.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solmelio.gansu.common.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CustomDialog extends Dialog {

    private int width;
    private int height;
    /**
     * Null when the builder never inflated a layout, and findContentView then throws.
     */
    private View contentView;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    /**
     * Looks up a view in the builder's inflated layout. This works even before show, because the
     * layout was inflated up front.
     */
    public View findContentView(int id) {
        return contentView.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Both flags default to false in the builder. Unless they are set, neither back press nor
        // outside taps cancel the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Example: setWidthDp(300) alone leaves height at 0, so this block is skipped and the
        // theme size is kept.
        if (width > 0 && height > 0) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = height;
            layoutParams.width = width;
            window.setAttributes(layoutParams);
        }
    }

    private CustomDialog(Builder builder, int style) {
        super(builder.context, style);
        this.width = builder.width;
        this.height = builder.height;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.contentView = builder.contentView;
    }

    private CustomDialog(Builder builder) {
        super(builder.context);
        this.width = builder.width;
        this.height = builder.height;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.contentView = builder.contentView;
    }

    public static final class Builder {
        private Context context;
        private int height;
        private int width;
        private View contentView;
        private boolean cancelable;
        private boolean canceledOnTouchOutside;
        /**
         * -1 means no style was chosen, and create then falls back to
         * R.style.CustomProgressDialog.
         */
        private int style = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Converted to pixels through DensityUtil. setWidthDp, setWidth and setWidthRes all write
         * the same field, so the last call wins.
         */
        public Builder setWidthDp(int dp) {
            this.width = DensityUtil.dp2px(dp);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * getDimensionPixelOffset truncates the dimension to whole pixels. The same applies to
         * setWidthRes.
         */
        public Builder setHeightRes(int heightRes) {
            this.height = context.getResources().getDimensionPixelOffset(heightRes);
            return this;
        }

        public Builder setHeightDp(int dp) {
            this.height = DensityUtil.dp2px(dp);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }


        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setContentView(int layoutId) {
            // Inflated without a parent, so layout_ attributes on the layout's root element are
            // not applied. Calling this again replaces the view, and listeners and texts set on
            // the old one are lost.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setWidthRes(int widthRes) {
            this.width = context.getResources().getDimensionPixelOffset(widthRes);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            // Needs setContentView to have run first, or contentView is null and this throws; the
            // same holds for setViewVisibility and setText.
            this.contentView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public Builder setViewVisibility(int id, int visibility) {
            this.contentView.findViewById(id).setVisibility(visibility);
            return this;
        }

        public Builder setText(int id, String text) {
            ((TextView) this.contentView.findViewById(id)).setText(text);
            return this;
        }

        /**
         * Sizes, flags and style are read here, so later changes to them on the builder don't
         * reach the returned dialog. The content view itself is shared by reference.
         */
        public CustomDialog create() {
            CustomDialog dialog;
            if (style != -1) {
                dialog = new CustomDialog(this, style);
            } else {
                dialog = new CustomDialog(this, R.style.CustomProgressDialog);
            }
            return dialog;
        }
    }
}
