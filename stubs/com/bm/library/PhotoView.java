// Stand-in for com.bm.library.PhotoView (bm PhotoView library, not served by any registry): an
// ImageView that, once enable() is called, zooms with a pinch or a double tap and pans while
// zoomed. A single tap is a click. While not zoomed, or when panned to an edge, a horizontal swipe
// is left to the parent (a ViewPager). The zoom is a scale and shift of the whole view, so it
// works over whatever scale type and drawable the ImageView has; a new drawable resets it.
package com.bm.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 2.5f;

    private boolean isEnable = false;
    private float scale = 1;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    /**
     * Turns on pinch zoom, double-tap zoom and panning.
     */
    public void enable() {
        isEnable = true;
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1 ? 1 : MAX_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1) {
                    panTo(getTranslationX() - distanceX, getTranslationY() - distanceY);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        // Work in the parent's frame, which the zoom itself does not move.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(getMatrix());
        scaleDetector.onTouchEvent(parentEvent);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(parentEvent);
        }
        parentEvent.recycle();
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isEnable || scale <= 1) {
            return super.canScrollHorizontally(direction);
        }
        float maxShift = (scale - 1) * getWidth() / 2;
        return direction < 0 ? getTranslationX() < maxShift : getTranslationX() > -maxShift;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isEnable) {
            zoomTo(1, 0, 0);
        }
    }

    /**
     * Scales to newScale keeping the point under (focusX, focusY), given relative to the view's
     * unzoomed position, in place.
     */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1, Math.min(MAX_SCALE, newScale));
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float ratio = newScale / scale;
        float shiftX = focusX - centerX - ratio * (focusX - centerX - getTranslationX());
        float shiftY = focusY - centerY - ratio * (focusY - centerY - getTranslationY());
        scale = newScale;
        setPivotX(centerX);
        setPivotY(centerY);
        setScaleX(scale);
        setScaleY(scale);
        panTo(shiftX, shiftY);
    }

    /**
     * Shifts the zoomed view, keeping its own area covered.
     */
    private void panTo(float shiftX, float shiftY) {
        float maxX = (scale - 1) * getWidth() / 2;
        float maxY = (scale - 1) * getHeight() / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, shiftX)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, shiftY)));
    }
}
