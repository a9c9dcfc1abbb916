package com.samsung.uk.backstage.bitesized.player.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the detector's taps and presses into the three gestures of the video pages: a confirmed
 * single tap, a double tap and a long press.
 */
public abstract class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The touch listeners return the detector's answer, so true here keeps the rest of the gesture
     * coming to the detector.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Fires only once the double-tap timeout has passed, so the first tap of a double tap is not
     * reported as a single click.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        onSingleClick();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        onDoubleClick();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        onLongPressed();
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();

    public abstract void onLongPressed();
}
