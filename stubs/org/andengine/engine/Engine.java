/* Stand-in for AndEngine GLES2, which no registry serves: runs the update loop on the main Looper
 * (a frame posted every 16 ms), hands touches to the HUD and then the scene, and hands vibration
 * and the accelerometer to Android. Nothing is drawn. */
package org.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener, SensorEventListener {
	private static final long FRAME_MILLISECONDS = 16;

	private final Camera mCamera;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager =
			new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};
	private long mLastFrameTime;
	private Scene mScene;
	private Vibrator mVibrator;
	private IAccelerationListener mAccelerationListener;
	private AccelerationData mAccelerationData = new AccelerationData(new float[3]);

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void start() {
		stop();
		mLastFrameTime = SystemClock.uptimeMillis();
		mHandler.post(mFrame);
	}

	public void stop() {
		mHandler.removeCallbacks(mFrame);
	}

	private void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	public boolean enableVibrator(final Context pContext) {
		mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
		return mVibrator != null && mVibrator.hasVibrator();
	}

	public void vibrate(final long pMilliseconds) {
		if (mVibrator == null) {
			throw new IllegalStateException("enableVibrator was not called");
		}
		mVibrator.vibrate(pMilliseconds);
	}

	public boolean enableAccelerationSensor(final Context pContext,
			final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager =
				(SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mAccelerationListener = pAccelerationListener;
		return accelerometer != null && sensorManager.registerListener(this, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onSensorChanged(final SensorEvent pEvent) {
		// Passed on even while the engine is stopped; AndEngine hands sensor values to the
		// listener only while it runs.
		mAccelerationData = new AccelerationData(pEvent.values);
		mAccelerationListener.onAccelerationChanged(mAccelerationData);
	}

	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
		// The new accuracy is dropped here; AndEngine stores it in the acceleration data before
		// calling the listener.
		mAccelerationListener.onAccelerationAccuracyChanged(mAccelerationData);
	}

	/** Each pointer's part of the event goes to the HUD first, then, if untaken, to the scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		// Coordinates reach the HUD and scene as the view reports them; AndEngine first converts
		// surface coordinates to camera coordinates.
		final int action = pEvent.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pEvent.getPointerCount(); i++) {
				onTouchEvent(new TouchEvent(TouchEvent.ACTION_MOVE, i, pEvent));
			}
		} else if (action == MotionEvent.ACTION_POINTER_DOWN) {
			onTouchEvent(new TouchEvent(TouchEvent.ACTION_DOWN, pEvent.getActionIndex(), pEvent));
		} else if (action == MotionEvent.ACTION_POINTER_UP) {
			onTouchEvent(new TouchEvent(TouchEvent.ACTION_UP, pEvent.getActionIndex(), pEvent));
		} else {
			onTouchEvent(new TouchEvent(action, pEvent.getActionIndex(), pEvent));
		}
		return true;
	}

	private void onTouchEvent(final TouchEvent pTouchEvent) {
		final HUD hud = mCamera.getHUD();
		if ((hud == null || !hud.onSceneTouchEvent(pTouchEvent)) && mScene != null) {
			mScene.onSceneTouchEvent(pTouchEvent);
		}
	}
}
