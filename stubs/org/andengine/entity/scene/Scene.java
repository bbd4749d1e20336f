/* Stand-in for AndEngine GLES2, which no registry serves: the root entity that the engine updates,
 * with a background and touch areas. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<RectangularShape> mTouchAreas = new ArrayList<>();
	/** Pointer id to the area that took that pointer's ACTION_DOWN. */
	private final Map<Integer, RectangularShape> mTouchAreaBindings = new HashMap<>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mOnAreaTouchTraversalFrontToBack;

	public void setBackground(final Background pBackground) {
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** Areas registered later are drawn on top; with this they are asked first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	/**
	 * Gives the event to the area bound to its pointer, if any, or else to the first area that
	 * contains it and returns true. True when an area took it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final RectangularShape boundArea = action == TouchEvent.ACTION_DOWN ? null
				: mTouchAreaBindings.get(pSceneTouchEvent.getPointerID());
		if (boundArea != null) {
			if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
				mTouchAreaBindings.remove(pSceneTouchEvent.getPointerID());
			}
			return touch(boundArea, pSceneTouchEvent);
		}
		final int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final RectangularShape area = mTouchAreas
					.get(mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& touch(area, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) {
					mTouchAreaBindings.put(pSceneTouchEvent.getPointerID(), area);
				}
				return true;
			}
		}
		// Nothing else is asked here, where AndEngine's Scene would next try its scene touch
		// listener.
		return false;
	}

	/**
	 * Local coordinates here are only offsets from the area's corner; AndEngine converts through
	 * the area's scale and rotation too.
	 */
	private static boolean touch(final RectangularShape pArea, final TouchEvent pEvent) {
		return pArea.onAreaTouched(pEvent, pEvent.getX() - pArea.getX(),
				pEvent.getY() - pArea.getY());
	}
}
