/* Stand-in for AndEngine GLES2, which no registry serves: one pointer of an Android MotionEvent,
 * in camera coordinates (the surface is the camera here, with no scaling). */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

	private final int mAction;
	private final int mPointerID;
	private final float mX;
	private final float mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final int pAction, final int pPointerIndex, final MotionEvent pMotionEvent) {
		mAction = pAction;
		mPointerID = pMotionEvent.getPointerId(pPointerIndex);
		mX = pMotionEvent.getX(pPointerIndex);
		mY = pMotionEvent.getY(pPointerIndex);
		mMotionEvent = pMotionEvent;
	}

	public int getAction() {
		return mAction;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}
}
