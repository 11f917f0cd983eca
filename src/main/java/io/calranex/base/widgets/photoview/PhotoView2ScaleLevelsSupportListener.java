package io.calranex.base.widgets.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

/**
 * Double tap toggles between two zoom levels only: from below the medium scale it zooms in to the
 * medium scale around the tapped point, otherwise it goes back to the minimum scale. Single taps
 * are not handled here; subclasses override onSingleTapConfirmed for them.
 */
public class PhotoView2ScaleLevelsSupportListener implements GestureDetector.OnDoubleTapListener {

    private final PhotoViewAttacher attacher;

    public PhotoView2ScaleLevelsSupportListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (attacher.getScale() < attacher.getMediumScale()) {
            attacher.setScale(attacher.getMediumScale(), e.getX(), e.getY(), true);
        } else {
            attacher.setScale(attacher.getMinimumScale(), e.getX(), e.getY(), true);
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
