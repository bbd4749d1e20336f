/* Stand-in for AndEngine GLES2, which no registry serves: an entity with a size, which can be hit
 * by a touch and can collide with another shape. Scale works around the shape's centre; rotation
 * is not counted. Parents are never moved in this project, so x and y are scene coordinates. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class RectangularShape extends Entity {
	private final float mWidth;
	private final float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth,
			final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Left, top, right and bottom edges, the scale counted around the centre. */
	private float[] getBounds() {
		final float growX = mWidth * (getScaleX() - 1) / 2;
		final float growY = mHeight * (getScaleX() - 1) / 2;
		return new float[] { getX() - growX, getY() - growY, getX() + mWidth + growX,
				getY() + mHeight + growY };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] bounds = getBounds();
		return pX >= bounds[0] && pY >= bounds[1] && pX < bounds[2] && pY < bounds[3];
	}

	public boolean collidesWith(final RectangularShape pOther) {
		final float[] a = getBounds();
		final float[] b = pOther.getBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/** A registered touch area is asked with this; true takes the event. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
