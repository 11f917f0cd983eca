// Stand-in for PhotoView's PhotoViewAttacher: not served by any registry; only the members this app calls.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable through its image matrix: the image is fitted into the view
 * (centred), can be zoomed between the minimum and maximum scale by pinching or by the double-tap
 * listener, and panned while zoomed. While the image cannot pan further sideways the touch is left
 * to the parent (a ViewPager pages instead).
 *
 * Taps and double taps go to the listener set with
 * {@link #setOnDoubleTapListener(GestureDetector.OnDoubleTapListener)}.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MINIMUM_SCALE = 1f;
    private static final float MEDIUM_SCALE = 1.75f;
    private static final float MAXIMUM_SCALE = 3f;
    private static final long ZOOM_DURATION = 200L;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    /** Fits the drawable into the view. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base matrix. */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ValueAnimator zoomAnimator;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        // This detector handles only scroll and taps, so a fling stops the image where the finger
        // leaves it. The library's attacher keeps panning after a fling.
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleGestureDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkBoundsAndApply();
                RectF rect = getDisplayRect();
                int viewWidth = getViewWidth();
                boolean atEdge = rect.width() <= viewWidth
                        || (distanceX < 0 && rect.left >= 0)
                        || (distanceX > 0 && rect.right <= viewWidth);
                ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
                if (atEdge && parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });

        scaleGestureDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float scale = getScale();
                        if ((scale < MAXIMUM_SCALE || factor < 1f) && (scale > MINIMUM_SCALE || factor > 1f)) {
                            // The factor is clamped so a pinch never zooms past the bounds. For
                            // example, at scale 2.8 a factor of 1.2 becomes 3/2.8, about 1.07. The
                            // library lets a pinch go below the minimum and animates back to it
                            // when the finger lifts.
                            factor = Math.max(MINIMUM_SCALE / scale, Math.min(MAXIMUM_SCALE / scale, factor));
                            suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            checkBoundsAndApply();
                        }
                        return true;
                    }
                });

        update();
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Fits the current drawable into the view again, zoom reset. Call it after the image changed.
     */
    public void update() {
        cancelZoom();
        Drawable drawable = imageView.getDrawable();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        suppMatrix.reset();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF drawableRect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER);
            baseMatrix.postTranslate(imageView.getPaddingLeft(), imageView.getPaddingTop());
        }
        applyMatrix();
    }

    /**
     * Until a listener is set here, a double tap does nothing. The library's attacher installs its
     * own double-tap handling, which steps through the medium and maximum scales.
     */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public float getMinimumScale() {
        return MINIMUM_SCALE;
    }

    public float getMediumScale() {
        return MEDIUM_SCALE;
    }

    public float getMaximumScale() {
        return MAXIMUM_SCALE;
    }

    /**
     * Current zoom; 1 is the image fitted into the view.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to the scale (kept between the minimum and maximum scale) around the focal point, in
     * view coordinates.
     */
    public void setScale(float scale, final float focalX, final float focalY, boolean animate) {
        cancelZoom();
        // An out-of-range scale is clamped here, for example 5 becomes 3. The library's setScale
        // throws IllegalArgumentException for a scale outside the minimum and maximum.
        float target = Math.max(MINIMUM_SCALE, Math.min(MAXIMUM_SCALE, scale));
        if (!animate) {
            zoomTo(target, focalX, focalY);
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), focalX, focalY);
            }
        });
        zoomAnimator.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelZoom();
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private void zoomTo(float scale, float focalX, float focalY) {
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        checkBoundsAndApply();
    }

    private void cancelZoom() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    /**
     * Keeps the image covering the view where it is larger than the view, and centred where it is
     * smaller.
     */
    private void checkBoundsAndApply() {
        RectF rect = getDisplayRect();
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        float deltaX = 0;
        float deltaY = 0;
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    /**
     * Where the drawable is shown, relative to the view's content area.
     */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
            return displayRect;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        displayRect.offset(-imageView.getPaddingLeft(), -imageView.getPaddingTop());
        return displayRect;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        imageView.setImageMatrix(getDrawMatrix());
    }

    private int getViewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }
}
