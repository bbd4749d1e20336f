/*
 * Test host for the game: start brings up GameActivity under Robolectric with the media and sensor
 * support it needs, and the other helpers inject touches and tilt, advance the main looper's
 * clock, and read back sound plays, vibration and HUD entities. ResourcesManager and SceneManager
 * are singletons, so every reader sees the most recently started activity. The play test turns the
 * play system property into steps and after each one reports what changed.
 */
package com.cyrovo.kidspiano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.cyrovo.kidspiano.manager.ResourcesManager;
import com.cyrovo.kidspiano.manager.SceneManager;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Starts the game under Robolectric, its host, and prints what a player would see and hear:
 * {@code mvn -q test -Dtest=Play -Dplay="DOWN 150 400; UP 150 400; WAIT 3"}. Steps, split by ';':
 * DOWN, MOVE or UP x y (one finger), TILT x y (the accelerometer, in m/s^2), BACK, WAIT seconds.
 * Its host helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	/** The HUD's children, in the order GameScene attaches them. */
	static final List<String> HUD = List.of("key C1", "key D", "key E", "key F", "key G",
			"key A", "key H", "key C2", "cow", "chicken", "pig", "sheep", "vibration button",
			"music button");
	/**
	 * Indexes here match the played counters in play().
	 */
	static final List<String> SOUNDS = List.of("c1", "d", "e", "f", "g", "a", "h", "c2",
			"chicken", "sheep", "pig", "cow");
	/**
	 * Listed in the order of MotionEvent's codes, ACTION_DOWN 0, ACTION_UP 1, ACTION_MOVE 2, so
	 * indexOf gives the action to pass to touch.
	 */
	private static final List<String> TOUCHES = List.of("DOWN", "UP", "MOVE");

	/** The host's part: media info for the MediaPlayer and an accelerometer, then the start. */
	static ActivityController<GameActivity> start() {
		// Without media info for a data source, Robolectric's MediaPlayer would not accept the
		// music asset; an empty MediaInfo is given for every source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		// Added only when missing, so a test that starts twice does not register a second
		// accelerometer.
		if (sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensorManager())
					.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		return Robolectric.buildActivity(GameActivity.class).setup();
	}

	/** One pointer for each x, y pair, handed to the activity's surface view. */
	static void touch(Activity activity, int action, float... xy) {
		// Pairs are read from xy; an odd last value has no partner and is dropped by the division.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Both times are now; the trailing arguments are meta state, button state, x and y
		// precision, device, edge flags, source and flags.
		MotionEvent event = MotionEvent.obtain(now, now, action, properties.length, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0);
		((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(event);
		// The event went to the first child of the content frame, where the engine's touch
		// listener sees it; it goes back to the pool afterwards.
		event.recycle();
	}

	static void run(double seconds) {
		// Advances the main looper's clock and runs what falls due, including the engine frames
		// posted every 16 ms; run(1) gives about 62 frames (1000 / 16).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static void tilt(float x, float y) {
		// The sensor's values are x, y, z in m/s², with z always 0 here.
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 0 }).build());
	}

	/** How often the sound (sfx/NAME.ogg) has played. */
	static int plays(String sound) {
		// SoundFactory copies sfx/NAME.ogg to the cache as sfx_NAME.ogg and loads that file, so
		// this is the path the SoundPool shadow records plays under.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sfx_" + sound + ".ogg");
		return shadowOf(ResourcesManager.getInstance().engine.getSoundManager().getSoundPool())
				.getPathPlaybacks(file.getPath()).size();
	}

	/** Length of the last vibration since ShadowVibrator.reset(), 0 for none. */
	static long vibrated() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class))
				.getMilliseconds();
	}

	static Entity onHud(String name) {
		// A name's position in HUD must equal the attach order, or this returns a different
		// entity.
		return ResourcesManager.getInstance().camera.getHUD().getChildByIndex(HUD.indexOf(name));
	}

	/** A cloud, 0 to 2, in the scene's cloud layer. */
	static Entity cloud(int index) {
		return SceneManager.getInstance().getCurrentScene().getChildByIndex(1).getChildByIndex(index);
	}

	private static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
	}

	@Test
	public void play() {
		ActivityController<GameActivity> game = start();
		System.out.println("scene: " + SceneManager.getInstance().getCurrentScene().getSceneType());
		show();
		// Counts heard so far, one per SOUNDS entry, so each step reports only new plays.
		int[] played = new int[SOUNDS.size()];
		String settings = settings();
		// With no property the single empty step matches no word and is skipped by the continue
		// below.
		for (String step : System.getProperty("play", "").split(";")) {
			String[] word = step.trim().split("\\s+");
			// Cleared before each step so vibrated() reports only this step's vibration.
			ShadowVibrator.reset();
			if (word[0].equals("WAIT")) {
				run(Double.parseDouble(word[1]));
			} else if (word[0].equals("TILT")) {
				tilt(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			} else if (word[0].equals("BACK")) {
				game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (TOUCHES.contains(word[0])) {
				touch(game.get(), TOUCHES.indexOf(word[0]), Float.parseFloat(word[1]),
						Float.parseFloat(word[2]));
			} else {
				// Unknown words are skipped without waiting or printing.
				continue;
			}
			// A tenth of a second lets the step's sounds, animations and setting changes take
			// effect before the report.
			run(0.1);
			System.out.println("> " + step.trim());
			for (int i = 0; i < played.length; i++) {
				// A sound is printed once per step however many times it played in it.
				if (plays(SOUNDS.get(i)) > played[i]) {
					played[i] = plays(SOUNDS.get(i));
					System.out.println("  sound " + SOUNDS.get(i));
				}
			}
			if (vibrated() > 0) {
				System.out.println("  vibrated " + vibrated() + " ms");
			}
			// Settings are printed only when they changed.
			if (!settings.equals(settings())) {
				settings = settings();
				System.out.println("  " + settings);
			}
			if (word[0].equals("WAIT")) {
				System.out.println("  " + whereTheyAre());
			}
			if (game.get().isFinishing()) {
				System.out.println("  the activity finishes");
			}
		}
		show();
	}

	private static String settings() {
		return "music " + (ResourcesManager.getInstance().Skupa.isPlaying() ? "playing" : "paused")
				+ ", vibration " + (ResourcesManager.getInstance().getVibrationOn() ? "on" : "off");
	}

	private static String whereTheyAre() {
		StringBuilder where = new StringBuilder();
		for (String animal : List.of("chicken", "sheep", "pig")) {
			where.append(String.format("%s (%.0f, %.0f), ", animal, onHud(animal).getX(), onHud(animal).getY()));
		}
		return where.append(String.format("clouds at x %.0f, %.0f, %.0f", cloud(0).getX(), cloud(1).getX(),
				cloud(2).getX())).toString();
	}

	private static void show() {
		System.out.println(settings());
		for (String name : HUD) {
			Entity entity = onHud(name);
			System.out.printf("  %-16s at (%.0f, %.0f)%s%n", name, entity.getX(), entity.getY(),
					entity instanceof TiledSprite
							? ", tile " + ((TiledSprite) entity).getCurrentTileIndex() : "");
		}
		for (int i = 0; i < 3; i++) {
			System.out.printf("  cloud %d          at (%.0f, %.0f)%n", i + 1, cloud(i).getX(),
					cloud(i).getY());
		}
	}
}
