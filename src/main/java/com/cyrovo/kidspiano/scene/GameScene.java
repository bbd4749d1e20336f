/*
 * Runs a children's piano screen whose eight key sprites along the bottom play a note, pulse and
 * may vibrate when touched; a finger sliding across them sounds each key once as it enters. Three
 * animal sprites are moved by a Box2D world boxed in above the keys, and tapping them, or their
 * overlapping a key in a frame, gives them a random upward velocity, while a fourth only plays its
 * sound. createScene builds everything once, then a per-frame handler drifts clouds and checks
 * overlaps. The eight tone flags are shared by every key handler and HandleOtherMotionsThanCurrent
 * to tell entering a key from staying on it.
 */
package com.cyrovo.kidspiano.scene;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cyrovo.kidspiano.base.BaseScene;
import com.cyrovo.kidspiano.manager.SceneManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;

/**
 * Also receives accelerometer callbacks that overwrite physics gravity; those callbacks use
 * mPhysicsWorld, so they depend on createScene having run first.
 */
public class GameScene extends BaseScene implements IAccelerationListener {

	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Logical screen width in pixels: it is the x a wrapped cloud restarts at, the x of the right
	 * wall and the right edge of the C2 key strip.
	 */
	private static final int CAMERA_WIDTH = 800;

	// density, elasticity, friction
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f);

	/**
	 * Bodies for the jumping animals, created in createScene and handed to jumpAnimal by both the
	 * tap handlers and the per-frame overlap checks.
	 */
	private Body bodyKokos;
	private Body bodyOvca;
	private Body bodyPrase;

	/**
	 * Cloud sprites, moved on every frame by updateCloudsPosition.
	 */
	private Sprite Cloud1;
	private Sprite Cloud2;
	private Sprite Cloud3;
	/**
	 * Key sprites; along x they run C1, D, E, F, G, A, H, C2, each 100 px wide from x = 0, all at
	 * y = 294.
	 */
	private Sprite A;
	private Sprite C1;
	private Sprite C2;
	private Sprite D;
	private Sprite E;
	private Sprite F;
	private Sprite G;
	private Sprite H;

	private PhysicsWorld mPhysicsWorld;

	/**
	 * Last accelerometer reading, copied into the world's gravity by onAccelerationChanged.
	 */
	private float mGravityX;
	private float mGravityY;

	/**
	 * True while the single tracked finger is inside that key's strip. A note is replayed on MOVE
	 * only when its flag is false and the finger is inside, so resting on a key sounds it once.
	 * Strip bounds are strict: x exactly 100 or y exactly 294 lies in no key.
	 */
	private boolean mATonePressed;
	private boolean mC1TonePressed;
	private boolean mC2TonePressed;
	private boolean mDTonePressed;
	private boolean mETonePressed;
	private boolean mFTonePressed;
	private boolean mGTonePressed;
	private boolean mHTonePressed;

	/**
	 * Copy of the stored vibration setting, read when the scene is built and flipped by the
	 * vibration button; every vibrate call in this class checks it first.
	 */
	private boolean mVibrate;
	/**
	 * Length passed to engine.vibrate, in milliseconds.
	 */
	private static final long VIBRATION_DURATION = 20;

	/**
	 * Wind multiplier in [0.90, 3.20) and the frame counter that decides when a new one is drawn.
	 */
	private double mRandomWind;
	private int mCountWindUpdates;

	// layer constants
	private static final int LAYER_BACKGROUND = 0;
	/**
	 * Each constant is an index into the first children attached in createScene, so it also fixes
	 * draw order: background under clouds under house.
	 */
	private static final int LAYER_CLOUDS = LAYER_BACKGROUND + 1;
	private static final int LAYER_HOUSE = LAYER_CLOUDS + 1;
	private static final int LAYER_COW = LAYER_HOUSE + 1;
	private static final int LAYER_BUTTONS = LAYER_COW + 1;
	/**
	 * Number of layer entities to create, one past the last index.
	 */
	private static final int LAYER_COUNT = LAYER_BUTTONS + 1;

	// hud menu button on off
	private TiledSprite mVibrationOnOffButton;
	/**
	 * For both toggles, tile 1 is shown for the on state and tile 0 for off.
	 */
	private TiledSprite mMusicOnOffButton;

	/**
	 * Called once per frame by the update handler. The counter climbs from 0 to 250 and the next
	 * call resets it and draws a new wind, so wind changes every 251 frames. Steps are per frame
	 * rather than per second, so cloud speed follows the frame rate.
	 */
	protected void updateCloudsPosition() {

		if (mCountWindUpdates >= 250) {
			mCountWindUpdates = 0;
			mRandomWind = randomInRange(0.90, 3.20);
		} else
			mCountWindUpdates++;

		// Clouds get different factors so they drift at different speeds; with wind 2.0, cloud 1
		// moves 0.32 px left per frame, cloud 2 0.28 px and cloud 3 0.24 px.
		float cloud1VelocityX = (float) (-0.16f * mRandomWind);
		float cloud2VelocityX = (float) (-0.14f * mRandomWind);
		float cloud3VelocityX = (float) (-0.12f * mRandomWind);

		float cloud1NewX = Cloud1.getX() + cloud1VelocityX;
		float cloud2NewX = Cloud2.getX() + cloud2VelocityX;
		float cloud3NewX = Cloud3.getX() + cloud3VelocityX;

		Cloud1.setPosition(cloud1NewX, Cloud1.getY());
		Cloud2.setPosition(cloud2NewX, Cloud2.getY());
		Cloud3.setPosition(cloud3NewX, Cloud3.getY());

		// clouds that left the screen on the left come back from the right edge
		if (Cloud1.getX() < -133)
			Cloud1.setPosition(CAMERA_WIDTH, Cloud1.getY());
		if (Cloud2.getX() < -133)
			Cloud2.setPosition(CAMERA_WIDTH, Cloud2.getY());
		if (Cloud3.getX() < -133)
			Cloud3.setPosition(CAMERA_WIDTH, Cloud3.getY());
	}

	/**
	 * Builds the scene once, in order: layers, background, clouds and house, touchable keys,
	 * toggles and animals on a HUD, then the physics world, walls and animal bodies, and last the
	 * per-frame handler. The bodies are made from sprites created earlier, and the frame handler
	 * needs both keys and bodies, so moving these blocks around would leave null references.
	 */
	@Override
	public void createScene() {

		// Logs the frame rate from the engine's update loop.
		resourcesManager.activity.getEngine().registerUpdateHandler(new FPSLogger());

		// Turns on the vibrator for the engine; every later engine.vibrate call relies on this
		// having happened.
		resourcesManager.activity.getEngine().enableVibrator(activity);

		mVibrate = resourcesManager.getVibrationOn();

		// Five empty entities act as layers; they must be the first children so that
		// getChildByIndex with the LAYER constants finds them.
		for (int i = 0; i < LAYER_COUNT; i++) {
			attachChild(new Entity());
		}

		setBackgroundEnabled(true);
		setBackground(new Background(255f, 255f, 255f));

		this.getChildByIndex(LAYER_BACKGROUND).attachChild(
				new Sprite(0, 0, resourcesManager.GameBackgroundTexture, vbom));

		Cloud1 = new Sprite(470, 60, resourcesManager.Cloud1, vbom);
		Cloud2 = new Sprite(520, 80, resourcesManager.Cloud2, vbom);
		Cloud3 = new Sprite(600, 30, resourcesManager.Cloud3, vbom);

		this.getChildByIndex(LAYER_CLOUDS).attachChild(Cloud1);
		this.getChildByIndex(LAYER_CLOUDS).attachChild(Cloud2);
		this.getChildByIndex(LAYER_CLOUDS).attachChild(Cloud3);

		this.getChildByIndex(LAYER_HOUSE).attachChild(
				new Sprite(550, 50, resourcesManager.House, vbom));

		setTouchAreaBindingOnActionDownEnabled(true);

		final HUD hud = new HUD();
		// Touches are offered to the topmost touch area first.
		hud.setOnAreaTouchTraversalFrontToBack();

		// Every key handler follows this pattern. DOWN marks the key pressed, pulses it from 1.4x
		// back to 1x over 0.4 s, plays its note, vibrates if enabled and clears all other flags,
		// so only the touched key counts as held.
		C1 = new Sprite(0, 294, resourcesManager.C1, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mC1TonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.C1Sound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mGTonePressed = false;
						mDTonePressed = false;
						mETonePressed = false;
						mFTonePressed = false;
						mATonePressed = false;
						mHTonePressed = false;
						mC2TonePressed = false;
						break;

					// UP has no break and falls into OUTSIDE; both end with C1's flag cleared, and
					// no call stops the note.
					case TouchEvent.ACTION_UP:
						mC1TonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mC1TonePressed = false;
						break;

					// Because of touch binding, MOVE keeps arriving here after the finger has slid
					// off C1; moves with two or more pointers are ignored. C1 replays only when
					// the finger re-enters its own strip with the flag false, the flag is then set
					// from the finger's position, and HandleOtherMotionsThanCurrent repeats the
					// test for all eight strips, where C1's already-set flag blocks a second play.
					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mC1TonePressed && pAreaTouchEvent.getX() > 0
							&& pAreaTouchEvent.getX() < 100
							&& pAreaTouchEvent.getY() > 294) {
								C1.registerEntityModifier(new ScaleModifier(0.4f, 1.4f,
								1f));
								resourcesManager.C1Sound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mGTonePressed = false;
								mDTonePressed = false;
								mETonePressed = false;
								mFTonePressed = false;
								mATonePressed = false;
								mHTonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 0
							&& pAreaTouchEvent.getX() < 100
							&& pAreaTouchEvent.getY() > 294) {
								mC1TonePressed = true;
							} else
								mC1TonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				// Always reports the event as handled, for every action.
				return true;
			}
		};

		// Same scheme as C1 over the strip 100 < x < 200; registerEntityModifier without a target
		// pulses this D sprite itself.
		D = new Sprite(100, 294, resourcesManager.D, vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mDTonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.DSound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mGTonePressed = false;
						mC1TonePressed = false;
						mETonePressed = false;
						mFTonePressed = false;
						mATonePressed = false;
						mHTonePressed = false;
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mDTonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mDTonePressed = false;
						break;

					// Example: DOWN on D at x = 150 sets only D's flag. A move to (250, 400) fails
					// D's strip test, clearing its flag; HandleOtherMotionsThanCurrent then finds
					// E's flag false with the point in 200 < x < 300, so E pulses and sounds once
					// and its flag becomes true. A further move to x = 260 plays nothing.
					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mDTonePressed && pAreaTouchEvent.getX() > 100
							&& pAreaTouchEvent.getX() < 200
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.DSound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mGTonePressed = false;
								mC1TonePressed = false;
								mETonePressed = false;
								mFTonePressed = false;
								mATonePressed = false;
								mHTonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 100
							&& pAreaTouchEvent.getX() < 200
							&& pAreaTouchEvent.getY() > 294) {
								mDTonePressed = true;
							} else
								mDTonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};

		// Same scheme over the strip 200 < x < 300.
		E = new Sprite(200, 294, resourcesManager.E,
		vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mETonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.ESound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mC1TonePressed = false;
						mDTonePressed = false;
						mGTonePressed = false;
						mFTonePressed = false;
						mATonePressed = false;
						mHTonePressed = false;
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mETonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mETonePressed = false;
						break;

					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mETonePressed && pAreaTouchEvent.getX() > 200
							&& pAreaTouchEvent.getX() < 300
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.ESound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mC1TonePressed = false;
								mDTonePressed = false;
								mGTonePressed = false;
								mFTonePressed = false;
								mATonePressed = false;
								mHTonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 200
							&& pAreaTouchEvent.getX() < 300
							&& pAreaTouchEvent.getY() > 294) {
								mETonePressed = true;
							} else
								mETonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};

		// Same scheme over the strip 300 < x < 400.
		F = new Sprite(300, 294, resourcesManager.F,
		vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mFTonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.FSound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mC1TonePressed = false;
						mDTonePressed = false;
						mETonePressed = false;
						mGTonePressed = false;
						mATonePressed = false;
						mHTonePressed = false;
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mFTonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mFTonePressed = false;
						break;

					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mFTonePressed && pAreaTouchEvent.getX() > 300
							&& pAreaTouchEvent.getX() < 400
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.FSound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mC1TonePressed = false;
								mDTonePressed = false;
								mETonePressed = false;
								mGTonePressed = false;
								mATonePressed = false;
								mHTonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 300
							&& pAreaTouchEvent.getX() < 400
							&& pAreaTouchEvent.getY() > 294) {
								mFTonePressed = true;
							} else
								mFTonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};

		// Same scheme over the strip 400 < x < 500.
		G = new Sprite(400, 294, resourcesManager.G,
		vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mGTonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.GSound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mC1TonePressed = false;
						mDTonePressed = false;
						mETonePressed = false;
						mFTonePressed = false;
						mATonePressed = false;
						mHTonePressed = false;
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mGTonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mGTonePressed = false;
						break;

					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mGTonePressed && pAreaTouchEvent.getX() > 400
							&& pAreaTouchEvent.getX() < 500
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.GSound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mC1TonePressed = false;
								mDTonePressed = false;
								mETonePressed = false;
								mFTonePressed = false;
								mATonePressed = false;
								mHTonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 400
							&& pAreaTouchEvent.getX() < 500
							&& pAreaTouchEvent.getY() > 294) {
								mGTonePressed = true;
							} else
								mGTonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};

		// Same scheme over the strip 500 < x < 600.
		A = new Sprite(500, 294, resourcesManager.A,
		vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mATonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.ASound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mC1TonePressed = false;
						mDTonePressed = false;
						mETonePressed = false;
						mFTonePressed = false;
						mGTonePressed = false;
						mHTonePressed = false;
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mATonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mATonePressed = false;
						break;

					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mATonePressed && pAreaTouchEvent.getX() > 500
							&& pAreaTouchEvent.getX() < 600
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.ASound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mC1TonePressed = false;
								mDTonePressed = false;
								mETonePressed = false;
								mFTonePressed = false;
								mGTonePressed = false;
								mHTonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 500
							&& pAreaTouchEvent.getX() < 600
							&& pAreaTouchEvent.getY() > 294) {
								mATonePressed = true;
							} else
								mATonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};

		// Same scheme over the strip 600 < x < 700.
		H = new Sprite(600, 294, resourcesManager.H,
		vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mHTonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.HSound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mC1TonePressed = false;
						mDTonePressed = false;
						mETonePressed = false;
						mFTonePressed = false;
						mGTonePressed = false;
						mATonePressed = false;
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mHTonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mHTonePressed = false;
						break;

					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mHTonePressed && pAreaTouchEvent.getX() > 600
							&& pAreaTouchEvent.getX() < 700
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.HSound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mC1TonePressed = false;
								mDTonePressed = false;
								mETonePressed = false;
								mFTonePressed = false;
								mGTonePressed = false;
								mATonePressed = false;
								mC2TonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 600
							&& pAreaTouchEvent.getX() < 700
							&& pAreaTouchEvent.getY() > 294) {
								mHTonePressed = true;
							} else
								mHTonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};

		// Same scheme; its strip runs from 700 to CAMERA_WIDTH, so changing the width also moves
		// C2's right edge.
		C2 = new Sprite(700, 294, resourcesManager.C2,
		vbom) {

			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pAreaTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						mC2TonePressed = true;
						registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
						resourcesManager.C2Sound.play();

						if (mVibrate)
							resourcesManager.engine.vibrate(VIBRATION_DURATION);

						mC1TonePressed = false;
						mDTonePressed = false;
						mETonePressed = false;
						mFTonePressed = false;
						mGTonePressed = false;
						mATonePressed = false;
						mHTonePressed = false;
						break;

					case TouchEvent.ACTION_UP:
						mC2TonePressed = false;
					case TouchEvent.ACTION_OUTSIDE:
						mC2TonePressed = false;
						break;

					case TouchEvent.ACTION_MOVE:
						if (pAreaTouchEvent.getMotionEvent().getPointerCount() < 2) {
							if (!mC2TonePressed && pAreaTouchEvent.getX() > 700
							&& pAreaTouchEvent.getX() < CAMERA_WIDTH
							&& pAreaTouchEvent.getY() > 294) {
								registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
								resourcesManager.C2Sound.play();

								if (mVibrate)
									resourcesManager.engine
									.vibrate(VIBRATION_DURATION);

								mC1TonePressed = false;
								mDTonePressed = false;
								mETonePressed = false;
								mFTonePressed = false;
								mGTonePressed = false;
								mATonePressed = false;
								mHTonePressed = false;
							}

							if (pAreaTouchEvent.getX() > 700
							&& pAreaTouchEvent.getX() < CAMERA_WIDTH
							&& pAreaTouchEvent.getY() > 294) {
								mC2TonePressed = true;
							} else
								mC2TonePressed = false;

							HandleOtherMotionsThanCurrent(pAreaTouchEvent);
							break;
						}
				}
				return true;
			}
		};
		// /////////////////////////////////////HUD
		// MENU////////////////////////////////
		// hud menu

		mVibrationOnOffButton = new TiledSprite(724,
		74, resourcesManager.VibrationOnOff, vbom) {

			// Flips only on DOWN. The new value is saved through resourcesManager and mirrored in
			// mVibrate, so every handler sees it at once; turning vibration on gives one buzz as
			// confirmation, turning it off gives none.
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.clearEntityModifiers();
				switch (pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (mVibrate) {
							resourcesManager.setVibrationOn(false);
							mVibrate = false;
							this.setCurrentTileIndex(0);
						} else {
							resourcesManager.setVibrationOn(true);
							mVibrate = true;
							this.setCurrentTileIndex(1);
							resourcesManager.engine.vibrate(VIBRATION_DURATION);
						}
						break;
					default:
						break;
				}
				return true;
			}
		};
		// Starting tile follows the stored setting so the icon matches mVibrate.
		if (mVibrate) {
			mVibrationOnOffButton.setCurrentTileIndex(1);
		} else {
			mVibrationOnOffButton.setCurrentTileIndex(0);
		}

		mMusicOnOffButton = new TiledSprite(724,
		2,
		resourcesManager.MusicOnOff, vbom) {
			// Uses its displayed tile as the music state: from tile 0 it shows tile 1 and plays
			// Skupa, otherwise it shows tile 0 and pauses it. Nothing here sets a starting tile,
			// so it begins at the TiledSprite default of 0 and the first press takes the play
			// branch.
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				this.clearEntityModifiers();
				switch (pAreaTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						if (getCurrentTileIndex() == 0) {
							setCurrentTileIndex(1);
							resourcesManager.Skupa.play();

							if (mVibrate)
								resourcesManager.engine.vibrate(VIBRATION_DURATION);
						} else {
							setCurrentTileIndex(0);
							resourcesManager.Skupa.pause();

							if (mVibrate)
								resourcesManager.engine.vibrate(VIBRATION_DURATION);

						}
						break;
					default:
						break;
				}
				return true;
			}
		};

		// ///////////////////////HUD
		// END///////////////////////////////////
		// /////////////////////JUMPING ANIMAL
		// PHOTOS///////////////////////////////////////

			Sprite Kokos = new Sprite(110, 100, resourcesManager.Kokos, vbom){

                // A tap vibrates if enabled, gives the chicken's body a fresh random velocity
                // through jumpAnimal and plays its call. After setup the sprite's position comes
                // from its physics connector, not from these constructor coordinates.
                @Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    this.clearEntityModifiers();
                    switch(pAreaTouchEvent.getAction()){
                        case TouchEvent.ACTION_DOWN:
                        	if (mVibrate)
								resourcesManager.engine.vibrate(VIBRATION_DURATION);
                        	jumpAnimal(bodyKokos);
                        	resourcesManager.ChickenSound.play();
                            break;
                        default:
                            break;
                    }
                    return true;
                }

            };

            // Same tap behaviour for the sheep, through bodyOvca.
            Sprite Ovca = new Sprite(320, 100, resourcesManager.Ovca, vbom){

                @Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    this.clearEntityModifiers();
                    switch(pAreaTouchEvent.getAction()){
                        case TouchEvent.ACTION_DOWN:
                        	if (mVibrate)
								resourcesManager.engine.vibrate(VIBRATION_DURATION);
                        	jumpAnimal(bodyOvca);
                        	resourcesManager.SheepSound.play();
                            break;
                        default:
                            break;
                    }
                    return true;
                }

            };

            // Same tap behaviour for the pig, through bodyPrase.
            Sprite Prase = new Sprite(550, 100, resourcesManager.Prase, vbom){

                @Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    this.clearEntityModifiers();
                    switch(pAreaTouchEvent.getAction()){
                        case TouchEvent.ACTION_DOWN:
                        	if (mVibrate)
								resourcesManager.engine.vibrate(VIBRATION_DURATION);
                        	jumpAnimal(bodyPrase);
                        	resourcesManager.PigSound.play();
                            break;
                        default:
                            break;
                    }
                    return true;
                }

            };

            //Cow
            Sprite Krava = new Sprite(220, 100, resourcesManager.Cow, vbom){

                // The cow gets no physics body, so a tap only vibrates and plays its sound, and it
                // stays where it was placed.
                @Override
                public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    this.clearEntityModifiers();
                    switch(pAreaTouchEvent.getAction()){
                        case TouchEvent.ACTION_DOWN:
                        	if (mVibrate)
								resourcesManager.engine.vibrate(VIBRATION_DURATION);
                        	resourcesManager.CowSound.play();
                            break;
                        default:
                            break;
                    }
                    return true;
                }

            };

		// ///////////////////////END///////////////////////////////////
		// attach
		hud.attachChild(C1);
		// Each sprite must be both attached, to be drawn, and registered, to receive touches.
		hud.registerTouchArea(C1);
		hud.attachChild(D);
		hud.registerTouchArea(D);
		hud.attachChild(E);
		hud.registerTouchArea(E);
		hud.attachChild(F);
		hud.registerTouchArea(F);
		hud.attachChild(G);
		hud.registerTouchArea(G);
		hud.attachChild(A);
		hud.registerTouchArea(A);
		hud.attachChild(H);
		hud.registerTouchArea(H);
		hud.attachChild(C2);
		hud.registerTouchArea(C2);
		hud.attachChild(Krava);
		hud.registerTouchArea(Krava);
		hud.attachChild(Kokos);
		hud.registerTouchArea(Kokos);
		hud.attachChild(Prase);
		hud.registerTouchArea(Prase);
		hud.attachChild(Ovca);
		hud.registerTouchArea(Ovca);

		hud.attachChild(mVibrationOnOffButton);
		hud.registerTouchArea(mVibrationOnOffButton);
		hud.attachChild(mMusicOnOffButton);
		hud.registerTouchArea(mMusicOnOffButton);

		// With binding on, the area that received ACTION_DOWN keeps getting that pointer's later
		// MOVE and UP events even after the finger leaves it; the key handlers rely on this and
		// test the finger's position themselves to notice sliding onto other keys.
		hud.setTouchAreaBindingOnActionDownEnabled(true);
		// Putting everything on the HUD keeps it fixed on screen whatever the camera does.
		camera.setHUD(hud);

		// /////////////////////PHYSICS/////////////////
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, 1.6f), false);

		// Four 1-px rectangles enclose x 0 to 800 and y 0 to 294, keeping the animal bodies above
		// the key row; the ground's top edge sits at y = 293.
		final Rectangle ground = new Rectangle(0, 293,
		CAMERA_WIDTH, 1.0f, vbom);
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 1.0f, vbom);
		final Rectangle left = new Rectangle(0, 0, 1.0f, 294,
		vbom);
		final Rectangle right = new Rectangle(CAMERA_WIDTH - 1, 0, 1.0f, 294, vbom);

		// density, elasticity, friction
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody,
		wallFixtureDef);
		PhysicsFactory
		.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory
		.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody,
		wallFixtureDef);

		// The walls are invisible; only their bodies matter.
		ground.setAlpha(0);
		roof.setAlpha(0);
		left.setAlpha(0);
		right.setAlpha(0);

		getChildByIndex(LAYER_BUTTONS).attachChild(ground);
		getChildByIndex(LAYER_BUTTONS).attachChild(roof);
		getChildByIndex(LAYER_BUTTONS).attachChild(left);
		getChildByIndex(LAYER_BUTTONS).attachChild(right);

		// Each box body is sized from its sprite, so a different animal texture changes that
		// animal's collision box.
		bodyKokos = PhysicsFactory.createBoxBody(mPhysicsWorld, Kokos,
		BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		bodyOvca = PhysicsFactory.createBoxBody(mPhysicsWorld, Ovca,
		BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		bodyPrase = PhysicsFactory.createBoxBody(mPhysicsWorld, Prase,
		BodyDef.BodyType.DynamicBody, FIXTURE_DEF);

		// The true flags make each connector copy both position and rotation from body to sprite
		// on every physics step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Kokos, bodyKokos,
		true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Prase, bodyPrase,
		true, true));
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Ovca, bodyOvca,
		true, true));

		// Registering the world makes it step with each scene update; without it the bodies would
		// never move.
		registerUpdateHandler(mPhysicsWorld); // physics world register

		// Picks the first wind factor so clouds move right away instead of waiting for the first
		// redraw.
		mCountWindUpdates = 0;
		mRandomWind = randomInRange(0.90, 3.20);

		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				updateCloudsPosition();

				// For each animal, the first key it overlaps in C1-to-C2 order triggers a jump;
				// the else-if chain limits it to one velocity reset per animal per frame, repeated
				// on every frame the overlap lasts.
				if (Kokos.collidesWith(C1)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(D)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(E)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(F)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(G)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(A)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(H)) {
					jumpAnimal(bodyKokos);
				} else if (Kokos.collidesWith(C2)) {
					jumpAnimal(bodyKokos);
				}

				if (Ovca.collidesWith(C1)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(D)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(E)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(F)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(G)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(A)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(H)) {
					jumpAnimal(bodyOvca);
				} else if (Ovca.collidesWith(C2)) {
					jumpAnimal(bodyOvca);
				}

				if (Prase.collidesWith(C1)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(D)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(E)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(F)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(G)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(A)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(H)) {
					jumpAnimal(bodyPrase);
				} else if (Prase.collidesWith(C2)) {
					jumpAnimal(bodyPrase);
				}

			}
		});
	}

	/**
	 * The back key does nothing on this screen.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Removes the HUD so keys, toggles and animals leave with the scene, and recentres the camera
	 * at half of 800 by 480.
	 */
	@Override
	public void disposeScene() {
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenter(400, 240);
	}

	/**
	 * Returns a whole number in [aStart, aEnd] by scaling a uniform double, and throws
	 * IllegalArgumentException if aStart exceeds aEnd. A result of 0 is turned into 1, so when the
	 * range spans zero, 1 comes up twice as often as any other value.
	 */
	private int getRandomInteger(int aStart, int aEnd) {
		Random aRandom = new Random();
		if (aStart > aEnd) {
			throw new IllegalArgumentException("Start cannot exceed End.");
		}

		// Long arithmetic keeps the size exact even for Integer.MIN_VALUE to Integer.MAX_VALUE.
		// Example for (-50, 50): range is 101, fraction is 0 to 100 and the result is -50 to 50.
		long range = (long) aEnd - (long) aStart + 1;

		long fraction = (long) (range * aRandom.nextDouble());

		int randomNumber = (int) (fraction + aStart);

		if (randomNumber == 0)
			randomNumber = 1;

		return randomNumber;
	}

	/**
	 * Uniform value in [min, max); for (0.90, 3.20) nextDouble is scaled by 2.30 and shifted up by
	 * 0.90.
	 */
	public double randomInRange(double min, double max) {
		Random random = new Random();
		return random.nextDouble() * (max - min) + min;
	}

	/**
	 * Sets, rather than adds to, the body's velocity: x from -50 to 50 with 0 turned into 1, and y
	 * from -50 to -1, which is always upward because y grows downward. Example: draws of 20 and
	 * -35 send the body right and up, and gravity then pulls it back toward the ground wall.
	 */
	private void jumpAnimal(final Body animal) {
		Vector2 vector = Vector2Pool.obtain(getRandomInteger(-50, 50),
		getRandomInteger(-50, -1));
		animal.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);
	}

	/**
	 * True only when an active network exists and is connected or connecting; no active network
	 * gives false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) activity
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

	}

	/**
	 * Replaces gravity with the raw accelerometer x and y, so tilting the device overrides the
	 * initial 1.6 downward pull; createScene must have built mPhysicsWorld before this is called.
	 */
	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		this.mGravityX = pAccelerationData.getX();
		this.mGravityY = pAccelerationData.getY();

		final Vector2 gravity = Vector2Pool.obtain(this.mGravityX, this.mGravityY);
		this.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}

	/**
	 * Re-tests all eight strips against one MOVE position. A key whose flag is false and whose
	 * strip holds the point pulses, sounds and may vibrate; then each flag is set to whether the
	 * point lies in its strip. The strips do not overlap, so at most one flag stays true, which is
	 * why the MOVE branches need not clear the other flags themselves.
	 */
	private void HandleOtherMotionsThanCurrent(TouchEvent pAreaTouchEvent) {

		if (!mC1TonePressed && pAreaTouchEvent.getX() > 0
		&& pAreaTouchEvent.getX() < 100
		&& pAreaTouchEvent.getY() > 294) {
			C1.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.C1Sound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 0 && pAreaTouchEvent.getX() < 100
		&& pAreaTouchEvent.getY() > 294) {
			mC1TonePressed = true;
		} else
			mC1TonePressed = false;

		if (!mDTonePressed && pAreaTouchEvent.getX() > 100
		&& pAreaTouchEvent.getX() < 200
		&& pAreaTouchEvent.getY() > 294) {
			D.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.DSound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 100 && pAreaTouchEvent.getX() < 200
		&& pAreaTouchEvent.getY() > 294) {
			mDTonePressed = true;
		} else
			mDTonePressed = false;

		if (!mETonePressed && pAreaTouchEvent.getX() > 200
		&& pAreaTouchEvent.getX() < 300
		&& pAreaTouchEvent.getY() > 294) {
			E.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.ESound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 200
		&& pAreaTouchEvent.getX() < 300
		&& pAreaTouchEvent.getY() > 294) {
			mETonePressed = true;
		} else
			mETonePressed = false;

		if (!mFTonePressed && pAreaTouchEvent.getX() > 300
		&& pAreaTouchEvent.getX() < 400
		&& pAreaTouchEvent.getY() > 294) {
			F.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.FSound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 300
		&& pAreaTouchEvent.getX() < 400
		&& pAreaTouchEvent.getY() > 294) {
			mFTonePressed = true;
		} else
			mFTonePressed = false;

		if (!mGTonePressed && pAreaTouchEvent.getX() > 400
		&& pAreaTouchEvent.getX() < 500
		&& pAreaTouchEvent.getY() > 294) {
			G.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.GSound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 400
		&& pAreaTouchEvent.getX() < 500
		&& pAreaTouchEvent.getY() > 294) {
			mGTonePressed = true;
		} else
			mGTonePressed = false;

		if (!mATonePressed && pAreaTouchEvent.getX() > 500
		&& pAreaTouchEvent.getX() < 600
		&& pAreaTouchEvent.getY() > 294) {
			A.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.ASound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 500
		&& pAreaTouchEvent.getX() < 600
		&& pAreaTouchEvent.getY() > 294) {
			mATonePressed = true;
		} else
			mATonePressed = false;

		if (!mHTonePressed && pAreaTouchEvent.getX() > 600
		&& pAreaTouchEvent.getX() < 700
		&& pAreaTouchEvent.getY() > 294) {
			H.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.HSound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 600
		&& pAreaTouchEvent.getX() < 700
		&& pAreaTouchEvent.getY() > 294) {
			mHTonePressed = true;
		} else
			mHTonePressed = false;

		if (!mC2TonePressed && pAreaTouchEvent.getX() > 700
		&& pAreaTouchEvent.getX() < CAMERA_WIDTH
		&& pAreaTouchEvent.getY() > 294) {
			C2.registerEntityModifier(new ScaleModifier(0.4f, 1.4f, 1f));
			resourcesManager.C2Sound.play();

			if (mVibrate)
				resourcesManager.engine.vibrate(VIBRATION_DURATION);
		}

		if (pAreaTouchEvent.getX() > 700 && pAreaTouchEvent.getX() < CAMERA_WIDTH
		&& pAreaTouchEvent.getY() > 294) {
			mC2TonePressed = true;
		} else
			mC2TonePressed = false;
	}
}
