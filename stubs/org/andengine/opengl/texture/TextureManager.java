/* Stand-in for AndEngine GLES2, which no registry serves: there is no GL texture memory here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
