// Stand-in for Chris Banes' PhotoView (com.github.chrisbanes:PhotoView, not served by any registry):
// an ImageView the user can zoom with two fingers (1x to 3x) and move while zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private ScaleGestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                if (scale == 1f) {
                    zoom.reset();
                }
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        zoom.reset();
        scale = 1f;
    }

    /**
     * This stub handles only pinch zoom and one-finger dragging. Double-tap zoom and fling do
     * nothing here, and a drag is not held inside the image's bounds as the library's PhotoView
     * holds it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (scale > 1f) {
            if (getScaleType() != ScaleType.MATRIX) {
                Matrix start = new Matrix(getImageMatrix());
                super.setScaleType(ScaleType.MATRIX);
                start.postConcat(zoom);
                zoom.set(start);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!detector.isInProgress()) {
                        zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        setImageMatrix(zoom);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
