/* Stand-in for AndEngine GLES2, which no registry serves: a scene that the camera keeps in front
 * of the game scene; the engine updates it and gives it each touch first. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
