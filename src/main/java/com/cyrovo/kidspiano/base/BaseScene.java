/*
 * Base of every scene: its constructor copies the activity, vbom and camera out of
 * ResourcesManager, so prepareManager must have run first, then calls createScene to build the
 * content.
 */
package com.cyrovo.kidspiano.base;

import com.cyrovo.kidspiano.GameActivity;
import com.cyrovo.kidspiano.manager.ResourcesManager;
import com.cyrovo.kidspiano.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene of the game: takes what it needs from ResourcesManager, then builds itself in
 * createScene.
 */
public abstract class BaseScene extends Scene {

	protected ResourcesManager resourcesManager;
	protected GameActivity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		resourcesManager = ResourcesManager.getInstance();
		activity = resourcesManager.activity;
		vbom = resourcesManager.vbom;
		camera = resourcesManager.camera;
		// Runs before a subclass's field initializers and constructor body, so createScene can
		// rely only on the four fields set above.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
