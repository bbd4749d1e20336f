/* Stand-in for AndEngine GLES2, which no registry serves: the holder of the HUD. Nothing is drawn,
 * so the view has nothing to move. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera {
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}

	/**
	 * Ignored here; AndEngine's Camera recentres its view there.
	 */
	public void setCenter(final float pCenterX, final float pCenterY) {
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
	}
}
