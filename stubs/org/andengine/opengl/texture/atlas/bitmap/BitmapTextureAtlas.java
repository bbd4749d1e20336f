/* Stand-in for AndEngine GLES2, which no registry serves: a texture that regions are placed in.
 * Nothing goes to the GPU. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth,
			final int pHeight) {
	}

	/** Would send the atlas to the GPU; there is none here. */
	public void load() {
	}
}
