/* Stand-in for AndEngine GLES2, which no registry serves: the screen orientation that the engine
 * options ask for (the manifest fixes it here). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * The only value here; AndEngine also has portrait and sensor orientations.
	 */
	LANDSCAPE_FIXED
}
