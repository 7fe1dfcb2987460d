package app.photo.editor.sticker;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a sticker with one finger, and scales and rotates it with two. The touched sticker is
 * brought to the front (made the last child of its parent) and reported to the activity, which
 * must implement StickerViewListener.
 * Finger positions are taken in the parent's coordinates, which do not change when the sticker
 * itself is moved, scaled or turned.
 */
public class StickerTouchListener implements View.OnTouchListener {

    public static final int INVALID_POINTER_ID = -1;

    public StickerViewListener listener;
    public int activePointerId = INVALID_POINTER_ID;
    public float previousX, previousY;
    public float previousSpan, previousAngle;
    public float minScale = 0.3f;
    public float maxScale = 10.0f;

    public StickerTouchListener(Activity activity) {
        listener = (StickerViewListener) activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.bringToFront();
                listener.onUpdateViewPosition(view);
                activePointerId = event.getPointerId(0);
                startDrag(view, event, 0);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startPinch(view, event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float[] first = toParent(view, event, 0);
                    float[] second = toParent(view, event, 1);
                    float span = distance(first, second);
                    float angle = angle(first, second);
                    if (previousSpan > 0) {
                        float scale = view.getScaleX() * span / previousSpan;
                        scale = Math.max(minScale, Math.min(maxScale, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(view.getRotation() + angle - previousAngle);
                    // the pair of fingers also drags the sticker by their midpoint
                    float midX = (first[0] + second[0]) / 2;
                    float midY = (first[1] + second[1]) / 2;
                    view.setTranslationX(view.getTranslationX() + midX - previousX);
                    view.setTranslationY(view.getTranslationY() + midY - previousY);
                    previousX = midX;
                    previousY = midY;
                    previousSpan = span;
                    previousAngle = angle;
                } else {
                    int index = event.findPointerIndex(activePointerId);
                    if (index < 0) {
                        index = 0;
                        activePointerId = event.getPointerId(0);
                    }
                    float[] point = toParent(view, event, index);
                    view.setTranslationX(view.getTranslationX() + point[0] - previousX);
                    view.setTranslationY(view.getTranslationY() + point[1] - previousY);
                    previousX = point[0];
                    previousY = point[1];
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Continue with the fingers still down: a pinch with the remaining two, or a drag
                // with the one that is left.
                int upIndex = event.getActionIndex();
                int keptIndex = upIndex == 0 ? 1 : 0;
                activePointerId = event.getPointerId(keptIndex);
                if (event.getPointerCount() > 2) {
                    int otherIndex = upIndex == 2 ? 1 : 2;
                    float[] first = toParent(view, event, keptIndex);
                    float[] second = toParent(view, event, otherIndex);
                    previousSpan = distance(first, second);
                    previousAngle = angle(first, second);
                    previousX = (first[0] + second[0]) / 2;
                    previousY = (first[1] + second[1]) / 2;
                } else {
                    startDrag(view, event, keptIndex);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event, int index) {
        float[] point = toParent(view, event, index);
        previousX = point[0];
        previousY = point[1];
    }

    private void startPinch(View view, MotionEvent event) {
        float[] first = toParent(view, event, 0);
        float[] second = toParent(view, event, 1);
        previousSpan = distance(first, second);
        previousAngle = angle(first, second);
        previousX = (first[0] + second[0]) / 2;
        previousY = (first[1] + second[1]) / 2;
    }

    /**
     * The event holds positions in the sticker's own (moved, scaled, turned) coordinates; the
     * view's matrix and its layout position bring them into the parent's.
     */
    private float[] toParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private float distance(float[] first, float[] second) {
        return (float) Math.hypot(second[0] - first[0], second[1] - first[1]);
    }

    private float angle(float[] first, float[] second) {
        return (float) Math.toDegrees(Math.atan2(second[1] - first[1], second[0] - first[0]));
    }
}
