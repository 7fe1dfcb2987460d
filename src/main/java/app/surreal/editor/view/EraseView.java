package app.surreal.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the cut-out fitted to the view. One finger brushes over it: in erase mode the brushed
 * pixels become transparent, in restore mode they get the original image's pixels back. Two
 * fingers pan and pinch-zoom; every change of the transform goes to the listener, so a view
 * underneath can follow it.
 */
public class EraseView extends View {

    /**
     * Told of each new view transform (bitmap to view coordinates) of the erase view.
     */
    public interface OnMatrixChangeListener {
        void onUserMatrixChanged(Matrix matrix);
    }

    public Bitmap originalBitmap;
    public Bitmap cutoutBitmap;
    public Canvas cutoutCanvas;
    public OnMatrixChangeListener listener;

    public Paint bitmapPaint, erasePaint, restorePaint, brushPaint;
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();

    public float fitScale = 1.0f;
    public float currentScale = 1.0f;  // zoom relative to the fitted size
    public float minScale = 0.2f;
    public float maxScale = 10.0f;

    public float eraseSize = 30;  // brush radius in view pixels
    public boolean restoreMode = false;

    public boolean multiTouch = false;
    public boolean brushVisible = false;
    public float brushX, brushY;
    public float lastBitmapX, lastBitmapY;
    public float lastFocusX, lastFocusY, lastSpan;

    /**
     * @param context the activity; it gets the transform changes when it is an
     *                OnMatrixChangeListener
     * @param original the original image, source of restored pixels
     * @param cutout the cut-out to edit in place, as large as the original
     */
    public EraseView(Context context, Bitmap original, Bitmap cutout) {
        super(context);
        originalBitmap = original;
        cutoutBitmap = cutout.isMutable() ? cutout : cutout.copy(Bitmap.Config.ARGB_8888, true);
        cutoutCanvas = new Canvas(cutoutBitmap);
        if (context instanceof OnMatrixChangeListener) {
            listener = (OnMatrixChangeListener) context;
        }

        // The kept pixels are tinted, so over the plain original underneath the erased parts
        // stand out.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setColorFilter(new PorterDuffColorFilter(0x8000B4FF, PorterDuff.Mode.SRC_ATOP));

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Both bitmaps share one coordinate space, so the shader needs no matrix.
        restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        restorePaint.setStrokeJoin(Paint.Join.ROUND);
        restorePaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3);
        brushPaint.setColor(Color.RED);
    }

    /**
     * @param size brush radius in view pixels (at least 1)
     */
    public void setEraseSize(int size) {
        eraseSize = Math.max(1, size);
        invalidate();
    }

    /**
     * @param restore true to brush the original back in, false to erase
     */
    public void setRestoreMode(boolean restore) {
        restoreMode = restore;
    }

    /**
     * @return the edited cut-out (the view's own bitmap, edited further by later strokes)
     */
    public Bitmap getBitmap() {
        return cutoutBitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        // Fits the whole image, centred, the same way ZoomView fits its image.
        fitScale = 1.0f / Math.max((float) cutoutBitmap.getWidth() / w, (float) cutoutBitmap.getHeight() / h);
        currentScale = 1.0f;
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((w - cutoutBitmap.getWidth() * fitScale) / 2.0f,
                (h - cutoutBitmap.getHeight() * fitScale) / 2.0f);
        matrixChanged();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(cutoutBitmap, matrix, bitmapPaint);
        if (brushVisible) {
            canvas.drawCircle(brushX, brushY, eraseSize, brushPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                brushVisible = true;
                brushX = event.getX();
                brushY = event.getY();
                float[] start = toBitmap(brushX, brushY);
                lastBitmapX = start[0];
                lastBitmapY = start[1];
                stroke(lastBitmapX, lastBitmapY, lastBitmapX, lastBitmapY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into pan and zoom until all fingers are up.
                multiTouch = true;
                brushVisible = false;
                lastFocusX = focusX(event);
                lastFocusY = focusY(event);
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The focus and span restart from the fingers that stay down.
                lastFocusX = focusX(event);
                lastFocusY = focusY(event);
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch) {
                    if (event.getPointerCount() >= 2) {
                        panAndZoom(event);
                    }
                } else {
                    brushX = event.getX();
                    brushY = event.getY();
                    float[] point = toBitmap(brushX, brushY);
                    stroke(lastBitmapX, lastBitmapY, point[0], point[1]);
                    lastBitmapX = point[0];
                    lastBitmapY = point[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                brushVisible = false;
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Brushes a line between two bitmap points with the current mode; the brush keeps its size on
     * screen whatever the zoom.
     */
    public void stroke(float fromX, float fromY, float toX, float toY) {
        Paint paint = restoreMode ? restorePaint : erasePaint;
        paint.setStrokeWidth(2 * eraseSize / matrix.mapRadius(1.0f));
        if (fromX == toX && fromY == toY) {
            // A single touch: a dot of the brush size.
            paint.setStyle(Paint.Style.FILL);
            cutoutCanvas.drawCircle(toX, toY, paint.getStrokeWidth() / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            cutoutCanvas.drawLine(fromX, fromY, toX, toY, paint);
        }
    }

    public void panAndZoom(MotionEvent event) {
        float focusX = focusX(event);
        float focusY = focusY(event);
        float span = span(event);
        matrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY);
        if (lastSpan > 0 && span > 0) {
            float factor = span / lastSpan;
            float updatedScale = currentScale * factor;
            if (updatedScale > minScale && updatedScale <= maxScale) {
                currentScale = updatedScale;
                matrix.postScale(factor, factor, focusX, focusY);
            }
        }
        lastFocusX = focusX;
        lastFocusY = focusY;
        lastSpan = span;
        matrixChanged();
    }

    public void matrixChanged() {
        matrix.invert(inverseMatrix);
        if (listener != null) {
            // A copy: the listener may keep it and must not see later changes made here.
            listener.onUserMatrixChanged(new Matrix(matrix));
        }
        invalidate();
    }

    public float[] toBitmap(float x, float y) {
        float[] point = {x, y};
        inverseMatrix.mapPoints(point);
        return point;
    }

    /** Mean position of the fingers that stay down (a lifting finger is left out). */
    public static float focusX(MotionEvent event) {
        return mean(event, true);
    }

    public static float focusY(MotionEvent event) {
        return mean(event, false);
    }

    public static float mean(MotionEvent event, boolean xAxis) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sum = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sum += xAxis ? event.getX(i) : event.getY(i);
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    /** Distance between the first two fingers that stay down, 0 with fewer than two. */
    public static float span(MotionEvent event) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] xs = new float[2];
        float[] ys = new float[2];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != skip) {
                xs[count] = event.getX(i);
                ys[count] = event.getY(i);
                count++;
            }
        }
        if (count < 2) {
            return 0;
        }
        return (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
    }
}
