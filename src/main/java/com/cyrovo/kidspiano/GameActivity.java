/*
 * Starts the game: SimpleBaseGameActivity asks in turn for engine options, resources and the first
 * scene, answered here with a fixed 800 x 480 landscape camera, the ResourcesManager singleton,
 * and the game scene from SceneManager. The back key and the activity's end go to whatever scene
 * SceneManager holds as current.
 */
package com.cyrovo.kidspiano;

import android.view.KeyEvent;

import com.cyrovo.kidspiano.manager.ResourcesManager;
import com.cyrovo.kidspiano.manager.SceneManager;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity: an 800 x 480 camera, the resources, then the game scene.
 */
public class GameActivity extends SimpleBaseGameActivity {

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	private Camera camera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen; the ratio policy keeps the 800:480 shape on any
		// display.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() throws IOException {
		// Must run before loadGameResources, which reads the engine, activity and camera set here;
		// the camera is the one made in onCreateEngineOptions, which runs first.
		ResourcesManager.prepareManager(getEngine(), this, camera,
				getEngine().getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadGameResources();
	}

	@Override
	protected Scene onCreateScene() {
		return SceneManager.getInstance().createGameScene();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key, so the activity is not finished and the scene alone
			// decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SceneManager.getInstance().getCurrentScene().disposeScene();
	}
}
