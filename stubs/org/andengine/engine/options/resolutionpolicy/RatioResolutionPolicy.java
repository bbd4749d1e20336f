/* Stand-in for AndEngine GLES2, which no registry serves: the surface keeps the camera's ratio.
 * Here the surface is the camera, unscaled. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
	}
}
