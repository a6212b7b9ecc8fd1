/*
 * Stand-in for PhotoView (cn.bluemobi.dylan.photoview.library, a fork of chrisbanes PhotoView 1.x),
 * which no registry here serves: an ImageView showing the whole picture that reports single taps,
 * on the picture (with the tap's position as a fraction of the picture) or beside it. No zoom.
 */
package cn.bluemobi.dylan.photoview.library;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    /** A tap on the picture; x and y are fractions (0..1) of the picture's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap on the view outside the picture, in view pixels. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable d = getDrawable();
                if (photoTapListener != null && d != null) {
                    RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    getImageMatrix().mapRect(rect);
                    rect.offset(getPaddingLeft(), getPaddingTop());
                    if (rect.contains(e.getX(), e.getY())) {
                        photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                        return true;
                    }
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }
}
