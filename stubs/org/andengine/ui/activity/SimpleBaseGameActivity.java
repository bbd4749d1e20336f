/* Stand-in for AndEngine GLES2, which no registry serves: the game activity. onCreate makes the
 * engine from the options, a surface view that hands its touches to the engine, then the
 * resources and the scene; the engine's update loop runs while the activity is resumed. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends Activity {
	private Engine mEngine;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources() throws IOException;

	protected abstract Scene onCreateScene();

	public Engine getEngine() {
		return mEngine;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View renderSurfaceView = new View(this);
		renderSurfaceView.setOnTouchListener(mEngine);
		setContentView(renderSurfaceView);
		try {
			// Loaded at once in onCreate here; AndEngine's activity loads resources and builds the
			// scene only after its render surface is created.
			onCreateResources();
		} catch (final IOException e) {
			throw new IllegalStateException("Resources could not be loaded", e);
		}
		mEngine.setScene(onCreateScene());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}
}
