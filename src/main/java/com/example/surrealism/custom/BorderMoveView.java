/*
 * Draws a base bitmap with a second bitmap layered over it, and lets the user pinch and drag both
 * together. While touchEnabled is true, each touch event goes to a scale detector and a scroll
 * detector. Their listeners multiply new transforms onto the shared matrix, and onDraw applies
 * that matrix before drawing either bitmap. The overlay's look comes only from filterPaint, whose
 * alpha setAlpha sets.
 */
package com.example.surrealism.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class BorderMoveView extends View {
  public Paint filterPaint, bitmapPaint;
  public Bitmap baseBitmap, filterBitmap;

  public float scale = 1.0f;
  public float translateX = 0.0f, translateY = 0.0f;
  /**
   * Holds the accumulated transform from bitmap pixels to view pixels. Gestures only post-multiply
   * it, so each new change happens in screen space after all earlier ones.
   */
  public Matrix matrix = new Matrix();

  public boolean touchEnabled = true;
  public int viewWidth = 500, viewHeight = 500;

  /**
   * Running product of the accepted pinch factors. The bounds are checked as (minScale, maxScale]:
   * the lower one is exclusive and the upper one inclusive.
   */
  public float currentScale = 1.0f;
  public float minScale = 0.3f;
  public float maxScale = 10.0f;

  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;

  public BorderMoveView(Context context, AttributeSet attrs) {
    super(context, attrs);

    scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    gestureDetector = new GestureDetector(context, new PanListener());
    bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    filterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  }

  /**
   * Draws the base bitmap and the filter bitmap on top of it.
   */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Concatenated once before both draws so the two bitmaps share one pan and zoom, and stay
    // aligned because both sit at the origin.
    canvas.concat(matrix);
    if (baseBitmap != null) {
      canvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);
      // Drawn second so it lies on top, blended by filterPaint's alpha.
      canvas.drawBitmap(filterBitmap, 0, 0, filterPaint);
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * Passes touches to the scale and pan detectors while touch is enabled.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning true claims the gesture so the following move events keep arriving; returning
    // false lets the touch pass to the parent.
    if(touchEnabled) {
      scaleDetector.onTouchEvent(event);
      gestureDetector.onTouchEvent(event);
      invalidate();
      return true;
    } else {
      return false;
    }
  }


  /**
   * Scale Gesture detector
   *
   */
  private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      // If currentScale is 2.0 and the factor is 1.1, the result is 2.2, which is applied. A step
      // that would leave the range is skipped, and the matrix keeps its last value.
      final float updatedScale = currentScale * scaleDetector.getScaleFactor();
      if (updatedScale > minScale && updatedScale <= maxScale) {
        currentScale = updatedScale;
        Matrix scaleCompensationMatrix = new Matrix();
        float focusX = scaleDetector.getFocusX();
        float focusY = scaleDetector.getFocusY();
        // Moving the focus to the origin, scaling, then moving it back keeps the point under the
        // fingers fixed. With focus (100,50) and factor 2, the point (110,50) goes to (10,0), then
        // (20,0), then (120,50), while (100,50) stays put.
        scaleCompensationMatrix.postTranslate(-focusX, -focusY);
        scaleCompensationMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
        scaleCompensationMatrix.postTranslate(focusX, focusY);
        // Post-concatenation applies the step in view coordinates, where the focus was measured.
        matrix.postConcat(scaleCompensationMatrix);
        postInvalidate();
      }
      // Returning true tells the detector the event was used, so the next getScaleFactor is
      // relative to this event and is not accumulated.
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

  /**
   * Pan Gesture detector
   *
   */
  private class PanListener implements GestureDetector.OnGestureListener {
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
      // The scroll distance is the previous position minus the current one, so it is negated to
      // make the image follow the finger.
      matrix.postTranslate(-distanceX, -distanceY);
      postInvalidate();
      return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
      return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
      return false;
    }
  }

  /**
   * Redraws the view; the size is not used.
   */
  public void setBorderSize(int size) {
    invalidate();
  }

  /**
   * Redraws the view; the color is not used.
   */
  public void setBorderPalleteColor(int color) {
    invalidate();
  }

  /**
   * Parses the color and redraws the view; the parsed color is not applied.
   */
  public void setBorderColor(String color) {
    // parseColor throws IllegalArgumentException for an unknown color string, so bad input fails
    // before the redraw.
    Color.parseColor(color);
    invalidate();
  }

  /**
   * Apply Border Color Alpha
   */
  public void setAlpha(int alpha) {
    filterPaint.setAlpha(alpha);
    invalidate();
  }


  /**
   * Apply Border Filter Image
   */
  public void setFilterBitmap(Bitmap bitmap) {
    // Stores the caller's bitmap itself; onDraw draws it only once baseBitmap is non-null.
    filterBitmap = bitmap;
    invalidate();
  }

}
