// Stand-in for SimpleCropView's CropImageView: not served by any registry; only the members this app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows a bitmap (fitted into the view, after its rotation) under a crop frame. The frame can be
 * moved by dragging inside it and resized by dragging its corners, never leaving the image nor
 * getting smaller than the minimum frame size; in {@link CropMode#SQUARE} it stays square.
 *
 * {@link #startCrop(Uri, CropCallback, SaveCallback)} cuts the framed part out of the rotated
 * bitmap, scales it to the output size when one is set, and writes it as JPEG to the save Uri.
 */
public class CropImageView extends ImageView {
    private static final int OVERLAY_COLOR = 0xAA000000;
    private static final float FRAME_STROKE_DP = 1f;
    private static final float HANDLE_RADIUS_DP = 7f;
    private static final float TOUCH_RADIUS_DP = 24f;
    private static final float DEFAULT_MIN_FRAME_DP = 50f;
    private static final int JPEG_QUALITY = 100;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_LEFT_TOP = 2;
    private static final int TOUCH_RIGHT_TOP = 3;
    private static final int TOUCH_LEFT_BOTTOM = 4;
    private static final int TOUCH_RIGHT_BOTTOM = 5;

    /**
     * Only free and square modes exist in this stub; SimpleCropView's CropMode also offers
     * fixed-ratio, custom-ratio and circle modes, so a layout or call using those will not compile
     * against this stub.
     */
    public enum CropMode {
        FREE,
        SQUARE
    }

    /**
     * Only quarter turns either way exist here; SimpleCropView's RotateDegrees also has 180 and
     * 270 degree values.
     */
    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final float touchRadius;

    /** Maps the source bitmap onto the view: rotation, scale and centring. */
    private final Matrix matrix = new Matrix();
    /** Where the rotated bitmap is shown. */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    private float scale;

    private Bitmap bitmap;
    private int angle;
    private CropMode cropMode = CropMode.FREE;
    private int minFrameSize;
    private int outputWidth;
    private int outputHeight;

    private int touchArea = TOUCH_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The AttributeSet is passed only to ImageView, so no cropper attributes from XML (crop
        // mode, colours, frame and handle sizes, minimum frame size) are read here, unlike
        // SimpleCropView, which reads its own styled attributes; everything keeps the fixed
        // defaults below until a setter is called.
        float density = getResources().getDisplayMetrics().density;
        handleRadius = HANDLE_RADIUS_DP * density;
        touchRadius = TOUCH_RADIUS_DP * density;
        minFrameSize = Math.round(DEFAULT_MIN_FRAME_DP * density);

        overlayPaint.setColor(OVERLAY_COLOR);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(FRAME_STROKE_DP * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        angle = 0;
        super.setImageBitmap(bitmap);
        setupLayout();
    }

    public void setCropMode(CropMode cropMode) {
        this.cropMode = cropMode;
        initFrame();
        invalidate();
    }

    /**
     * Smallest side of the crop frame, in view pixels (at most the size of the shown image).
     */
    public void setMinFrameSizeInPx(int minFrameSize) {
        this.minFrameSize = minFrameSize;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    /**
     * Turns the image by the given degrees; the frame starts again from the whole image.
     */
    public void rotateImage(RotateDegrees degrees) {
        angle = ((angle + degrees.getValue()) % 360 + 360) % 360;
        setupLayout();
    }

    /**
     * Crops off the main thread. cropCallback gets the cropped bitmap (or onError when there is
     * no image or it cannot be cropped), then saveCallback hears whether it was written to
     * saveUri. Both are called on the main thread.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        if (bitmap == null || scale <= 0) {
            cropCallback.onError();
            return;
        }
        final Bitmap source = bitmap;
        final int cropAngle = angle;
        final Rect cropRect = getCropRect();
        final int width = outputWidth;
        final int height = outputHeight;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped;
                try {
                    cropped = crop(source, cropAngle, cropRect, width, height);
                } catch (RuntimeException | OutOfMemoryError e) {
                    postError(cropCallback);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        cropCallback.onSuccess(cropped);
                    }
                });
                save(cropped, saveUri, saveCallback);
            }
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || scale <= 0) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);

        // Dim the image around the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, overlayPaint);

        canvas.drawRect(frameRect, framePaint);
        canvas.drawCircle(frameRect.left, frameRect.top, handleRadius, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, handleRadius, handlePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, handleRadius, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || scale <= 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                if (touchArea == TOUCH_NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == TOUCH_MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != TOUCH_NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = TOUCH_NONE;
                return true;
            default:
                return true;
        }
    }

    private void setupLayout() {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || viewWidth <= 0 || viewHeight <= 0) {
            scale = 0;
            invalidate();
            return;
        }
        boolean sideways = angle % 180 != 0;
        float rotatedWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float rotatedHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
        scale = Math.min(viewWidth / rotatedWidth, viewHeight / rotatedHeight);
        float centerX = getPaddingLeft() + viewWidth / 2f;
        float centerY = getPaddingTop() + viewHeight / 2f;

        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(angle);
        matrix.postScale(scale, scale);
        matrix.postTranslate(centerX, centerY);

        float shownWidth = rotatedWidth * scale;
        float shownHeight = rotatedHeight * scale;
        imageRect.set(centerX - shownWidth / 2f, centerY - shownHeight / 2f,
                centerX + shownWidth / 2f, centerY + shownHeight / 2f);
        initFrame();
        invalidate();
    }

    /**
     * The whole image, or the largest centred square of it in square mode.
     */
    private void initFrame() {
        if (cropMode == CropMode.SQUARE) {
            float side = Math.min(imageRect.width(), imageRect.height());
            frameRect.set(imageRect.centerX() - side / 2f, imageRect.centerY() - side / 2f,
                    imageRect.centerX() + side / 2f, imageRect.centerY() + side / 2f);
        } else {
            frameRect.set(imageRect);
        }
    }

    private int hitTest(float x, float y) {
        if (isNear(x, y, frameRect.left, frameRect.top)) {
            return TOUCH_LEFT_TOP;
        }
        if (isNear(x, y, frameRect.right, frameRect.top)) {
            return TOUCH_RIGHT_TOP;
        }
        if (isNear(x, y, frameRect.left, frameRect.bottom)) {
            return TOUCH_LEFT_BOTTOM;
        }
        if (isNear(x, y, frameRect.right, frameRect.bottom)) {
            return TOUCH_RIGHT_BOTTOM;
        }
        if (frameRect.contains(x, y)) {
            return TOUCH_MOVE;
        }
        return TOUCH_NONE;
    }

    private boolean isNear(float x, float y, float pointX, float pointY) {
        return Math.hypot(x - pointX, y - pointY) <= touchRadius;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, dx));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, dy));
        frameRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to (x, y) as far as the limits allow; the opposite corner stays.
     */
    private void resizeFrame(float x, float y) {
        boolean right = touchArea == TOUCH_RIGHT_TOP || touchArea == TOUCH_RIGHT_BOTTOM;
        boolean bottom = touchArea == TOUCH_LEFT_BOTTOM || touchArea == TOUCH_RIGHT_BOTTOM;
        int signX = right ? 1 : -1;
        int signY = bottom ? 1 : -1;
        float anchorX = right ? frameRect.left : frameRect.right;
        float anchorY = bottom ? frameRect.top : frameRect.bottom;
        float maxWidth = right ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxHeight = bottom ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        float minSide = Math.min(minFrameSize, Math.min(imageRect.width(), imageRect.height()));

        float width = (x - anchorX) * signX;
        float height = (y - anchorY) * signY;
        if (cropMode == CropMode.SQUARE) {
            float maxSide = Math.min(maxWidth, maxHeight);
            float side = clamp(Math.max(width, height), Math.min(minSide, maxSide), maxSide);
            width = side;
            height = side;
        } else {
            width = clamp(width, Math.min(minSide, maxWidth), maxWidth);
            height = clamp(height, Math.min(minSide, maxHeight), maxHeight);
        }
        float cornerX = anchorX + signX * width;
        float cornerY = anchorY + signY * height;
        frameRect.set(Math.min(anchorX, cornerX), Math.min(anchorY, cornerY),
                Math.max(anchorX, cornerX), Math.max(anchorY, cornerY));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The frame in pixels of the rotated bitmap.
     */
    private Rect getCropRect() {
        boolean sideways = angle % 180 != 0;
        int rotatedWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        int rotatedHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
        int left = Math.round((frameRect.left - imageRect.left) / scale);
        int top = Math.round((frameRect.top - imageRect.top) / scale);
        int right = Math.round((frameRect.right - imageRect.left) / scale);
        int bottom = Math.round((frameRect.bottom - imageRect.top) / scale);
        left = Math.max(0, Math.min(rotatedWidth - 1, left));
        top = Math.max(0, Math.min(rotatedHeight - 1, top));
        right = Math.max(left + 1, Math.min(rotatedWidth, right));
        bottom = Math.max(top + 1, Math.min(rotatedHeight, bottom));
        return new Rect(left, top, right, bottom);
    }

    private static Bitmap crop(Bitmap source, int angle, Rect cropRect, int outputWidth, int outputHeight) {
        Bitmap rotated = source;
        if (angle != 0) {
            Matrix rotation = new Matrix();
            rotation.postRotate(angle);
            rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
        }
        Bitmap cropped = Bitmap.createBitmap(rotated, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        if (outputWidth > 0 && outputHeight > 0) {
            return Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
        }
        if (outputWidth > 0) {
            int height = Math.max(1, Math.round((float) cropped.getHeight() * outputWidth / cropped.getWidth()));
            return Bitmap.createScaledBitmap(cropped, outputWidth, height, true);
        }
        if (outputHeight > 0) {
            int width = Math.max(1, Math.round((float) cropped.getWidth() * outputHeight / cropped.getHeight()));
            return Bitmap.createScaledBitmap(cropped, width, outputHeight, true);
        }
        return cropped;
    }

    private void save(Bitmap cropped, final Uri saveUri, final SaveCallback saveCallback) {
        boolean written;
        OutputStream out = null;
        try {
            // SimpleCropView lets callers pick the compress format and quality before saving; this
            // stub has no such setters and always writes JPEG at quality 100.
            out = getContext().getContentResolver().openOutputStream(saveUri);
            written = out != null && cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException | SecurityException e) {
            written = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    written = false;
                }
            }
        }
        final boolean success = written;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    saveCallback.onSuccess(saveUri);
                } else {
                    saveCallback.onError();
                }
            }
        });
    }

    private void postError(final CropCallback cropCallback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cropCallback.onError();
            }
        });
    }
}
