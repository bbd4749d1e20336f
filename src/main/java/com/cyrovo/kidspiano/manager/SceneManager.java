/*
 * Builds the game scene, wires it to the accelerometer and remembers it as the current scene that
 * GameActivity sends back presses and disposal to.
 */
package com.cyrovo.kidspiano.manager;

import com.cyrovo.kidspiano.base.BaseScene;
import com.cyrovo.kidspiano.scene.GameScene;

/**
 * Creates the scenes and keeps the current one.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_GAME,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * The game scene also takes the accelerometer, once createScene has made its physics world.
	 */
	public BaseScene createGameScene() {
		final ResourcesManager resourcesManager = ResourcesManager.getInstance();
		final GameScene gameScene = new GameScene();
		// Without an accelerometer this returns false and the scene simply never receives tilt
		// values.
		resourcesManager.engine.enableAccelerationSensor(resourcesManager.activity, gameScene);
		currentScene = gameScene;
		return gameScene;
	}
}
