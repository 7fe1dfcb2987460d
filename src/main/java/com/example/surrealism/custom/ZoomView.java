/*
 * Shows an image with a tinted copy drawn over it, fitted to the view and movable by pinch and
 * drag. setUserImage makes two mutable copies of one bitmap. onSizeChanged then builds a
 * fit-and-center matrix, but only when the copies exist by the time layout happens. The scale and
 * scroll listeners post-multiply that same matrix, as BorderMoveView does. setColorFilter and
 * setAlpha change only the overlay paint, and setUserMatrix replaces the transform outright.
 */
package com.example.surrealism.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ZoomView extends View {
  public Paint basePaint, filterPaint;

  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;

  public Matrix matrix = new Matrix();
  public float scaleX = 1.0f, scaleY = 1.0f;

  public float translateX = 0.0f;
  public float translateY = 0.0f;

  /**
   * currentScale is checked against the exclusive minimum and the inclusive maximum on each pinch
   * step.
   */
  public float currentScale = 1.0f;  // Current scale
  public float minScale = 0.2f; // Minimum scale to limit image size to a small size
  public float maxScale = 10.0f;// Maximum scale to limit image size to a large size

  public Bitmap baseBitmap;
  public Bitmap filterBitmap;

  public ZoomView(Context context) {
    super(context);
    init(context);
  }


  public ZoomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public final void init(Context ctx) {
    basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    scaleDetector = new ScaleGestureDetector(ctx, new ScaleListener());
    // detect pan gestures
    gestureDetector = new GestureDetector(ctx, new PanListener());
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.concat(matrix);
    // Nothing is drawn until setUserImage has set both copies.
    if (filterBitmap != null) {
      canvas.drawBitmap(baseBitmap, 0, 0, basePaint);
      canvas.drawBitmap(filterBitmap, 0, 0, filterPaint);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (filterBitmap != null) {
      // fit the whole image into the view
      float zoomFactor = 1.0f / Math.max(
          (float) filterBitmap.getWidth() / getWidth(),
          (float) filterBitmap.getHeight() / getHeight()
      );

      scaleX = scaleY = zoomFactor;

      // The matrix translates before it scales, so offsets are kept in bitmap units: the view
      // offset divided by the scale.
      float tx = translateX / scaleX;
      float ty = translateY / scaleY;

      // if image larger than view
      if(filterBitmap.getWidth() * scaleY > getWidth()) {
        // mlimit is the negative overhang. translateX is clamped into [mlimit, 0] so no gap opens
        // at either edge, and the result is converted to bitmap units.
        float mlimit = -(filterBitmap.getWidth() * scaleY - getWidth());
        if(translateX < mlimit) {
          translateX = mlimit;
          tx = mlimit / scaleY;
        }
        if(translateX > 0) {
          translateX = 0;
          tx = translateX / scaleY;
        }
      } else {
        // if image smaller than view
        tx = (getWidth() - filterBitmap.getWidth() * scaleY) / 2.0f / scaleY;
      }

      // if image larger than view
      if(filterBitmap.getHeight() * scaleY > getHeight()) {
        float mlimit = -(filterBitmap.getHeight() * scaleY - getHeight());
        if(translateY < mlimit) {
          translateY = mlimit;
          ty = mlimit / scaleY;
        }

        if(translateY > 0) {
          translateY = 0;
          ty = translateY / scaleY;
        }
      } else {
        // if image smaller than view
        ty = (getHeight() - filterBitmap.getHeight() * scaleY) / 2.0f / scaleY;
      }

      // Starts from a fresh matrix, so earlier gestures are dropped on every resize. A view point
      // is (bitmap point + t) * s.
      matrix = new Matrix();
      matrix.postTranslate(tx, ty);
      matrix.postScale(scaleY, scaleY);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    // Redraws on every event, even those that change nothing.
    invalidate();
    return true;
  }

  public void setUserImage(Bitmap bitmap) {
    // Both copies are mutable ARGB_8888, so the caller's bitmap is never drawn directly. The
    // argument must be non-null. No redraw or refit happens here; fitting waits for the next
    // onSizeChanged.
    baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    filterBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
  }

  public void setColorFilter(ColorFilter filter) {
    // Applies only to the overlay; the base copy is drawn with basePaint and stays untinted.
    filterPaint.setColorFilter(filter);
    invalidate();
  }

  public void setAlpha(int alpha) {
    filterPaint.setAlpha(alpha);
    invalidate();
  }

  public void setUserMatrix(Matrix matrix) {
    // Keeps the caller's Matrix object, so later gestures change that same object in place.
    this.matrix = matrix;
    invalidate();
  }


  private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      // The same range check and focus-anchored scaling as in BorderMoveView: an out-of-range step
      // is skipped and the matrix is left as it was.
      final float updatedScale = currentScale * scaleDetector.getScaleFactor();
      if (updatedScale > minScale && updatedScale <= maxScale) {
        currentScale = updatedScale;
        Matrix scaleCompensationMatrix = new Matrix();
        float focusX = scaleDetector.getFocusX();
        float focusY = scaleDetector.getFocusY();
        scaleCompensationMatrix.postTranslate(-focusX, -focusY);
        scaleCompensationMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
        scaleCompensationMatrix.postTranslate(focusX, focusY);
        matrix.postConcat(scaleCompensationMatrix);
        invalidate();
      }
      return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
  }

  private class PanListener implements GestureDetector.OnGestureListener {
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
      // Negated because the scroll distance runs from the new position back to the old one.
      matrix.postTranslate(-distanceX, -distanceY);
      invalidate();
      return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
      return false;
    }
  }
}
