/* Stand-in for AndEngine GLES2, which no registry serves: a scene's background colour. Nothing is
 * drawn. */
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
