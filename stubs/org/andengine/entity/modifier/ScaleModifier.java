/* Stand-in for AndEngine GLES2, which no registry serves: scales an entity from one value to
 * another over a duration, linearly. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier {
	private final float mDuration;
	private final float mFromScale;
	private final float mToScale;
	private float mSecondsElapsed;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		mDuration = pDuration;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	/** Sets the entity's scale for the time passed so far; true once the duration is over. */
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		final float progress = mSecondsElapsed / mDuration;
		pEntity.setScale(mFromScale + (mToScale - mFromScale) * progress);
		// True once done; AndEngine's modifiers return the seconds they used instead.
		return progress >= 1;
	}
}
