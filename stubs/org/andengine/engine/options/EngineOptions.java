/* Stand-in for AndEngine GLES2, which no registry serves: what the engine is made with. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Other arguments dropped; AndEngine's EngineOptions keeps all four.
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
