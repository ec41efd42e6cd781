/*
 * State is kept per instance and shared by every view the instance is set on: the last raw touch
 * point for dragging, plus the finger spread and view scale at the start of a pinch. Each
 * one-finger move shifts translation by the raw-coordinate delta. Each two-finger move sets scale
 * to the start scale times the ratio of the current spread to the start spread.
 */
package com.norlevel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with a two-finger pinch.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    private float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because translating the view also moves its
                // local coordinate frame under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spread and scale at the moment the second finger lands are the base for
                // every later pinch move.
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view drags on from where it is, not from the pinch start.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // A zero start spread, with both fingers on one spot, would divide by zero, so
                    // scaling waits for the next pointer down.
                    if (startSpacing > 0) {
                        // Example: fingers 100 px apart at start with scale 1, now 200 px apart,
                        // give 1 × 200 / 100 = 2.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // After a pinch ends lastX is NaN, so the first one-finger move only records
                    // its position and the view does not jump.
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Returning true consumes every event, so this listener keeps receiving the rest of the
        // gesture.
        return true;
    }

    private static float spacing(MotionEvent event) {
        // The distance is measured between pointers at index 0 and 1 in view-local coordinates;
        // the callers reach it only when two or more pointers are down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
