/*
 * Holds what every scene shares: prepareManager stores the engine, activity, camera and vbom, and
 * loadGameResources then fills the public texture, sound and music fields that scenes read
 * directly. Those fields stay null until both calls have run, in that order, as GameActivity does
 * in onCreateResources. The vibration setting is not cached; it is read from and written to the
 * activity's shared preferences on each call.
 */
package com.cyrovo.kidspiano.manager;

import android.content.Context;

import com.cyrovo.kidspiano.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds the engine, the activity, the camera, every texture, sound and the music, and the saved
 * vibration setting.
 */
public class ResourcesManager {

	/**
	 * Created when the class loads; every caller shares this one object, and prepareManager
	 * overwrites its references each time an activity starts.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Preference file and key under which the vibration choice survives restarts.
	 */
	private static final String PREFERENCES = "settings";
	private static final String VIBRATION_ON = "vibrationOn";

	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public TextureRegion GameBackgroundTexture;
	public TextureRegion Cloud1;
	public TextureRegion Cloud2;
	public TextureRegion Cloud3;
	public TextureRegion House;
	public TextureRegion C1;
	public TextureRegion D;
	public TextureRegion E;
	public TextureRegion F;
	public TextureRegion G;
	public TextureRegion A;
	public TextureRegion H;
	public TextureRegion C2;
	public TextureRegion Kokos;
	public TextureRegion Ovca;
	public TextureRegion Prase;
	public TextureRegion Cow;
	public TiledTextureRegion VibrationOnOff;
	public TiledTextureRegion MusicOnOff;

	public Sound C1Sound;
	public Sound DSound;
	public Sound ESound;
	public Sound FSound;
	public Sound GSound;
	public Sound ASound;
	public Sound HSound;
	public Sound C2Sound;
	public Sound ChickenSound;
	public Sound SheepSound;
	public Sound PigSound;
	public Sound CowSound;

	public Music Skupa;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public static void prepareManager(Engine engine, GameActivity activity, Camera camera,
			VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	/**
	 * Graphics first, then audio; only the audio part can throw IOException, and then the sounds
	 * after the failing one stay null.
	 */
	public void loadGameResources() throws IOException {
		loadGameGraphics();
		loadGameAudio();
	}

	/**
	 * One 2048 x 1024 atlas: the background at the top left, the rest in rows to its right.
	 */
	private void loadGameGraphics() {
		// The base path is static in the factory, so every later createFromAsset call reads from
		// gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Regions are placed by hand, so each image must fit before the next offset: the
		// background at most 800 wide, key images at most 100 wide (x 800 to 1500) and 186 tall,
		// clouds at most 133 wide, and the cloud row at most 130 tall before the animal row at y
		// 316.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 2048, 1024);

		GameBackgroundTexture = region(atlas, "background.png", 0, 0);
		C1 = region(atlas, "c1.png", 800, 0);
		D = region(atlas, "d.png", 900, 0);
		E = region(atlas, "e.png", 1000, 0);
		F = region(atlas, "f.png", 1100, 0);
		G = region(atlas, "g.png", 1200, 0);
		A = region(atlas, "a.png", 1300, 0);
		H = region(atlas, "h.png", 1400, 0);
		C2 = region(atlas, "c2.png", 1500, 0);
		Cloud1 = region(atlas, "cloud1.png", 800, 186);
		Cloud2 = region(atlas, "cloud2.png", 933, 186);
		Cloud3 = region(atlas, "cloud3.png", 1066, 186);
		House = region(atlas, "house.png", 1199, 186);
		Kokos = region(atlas, "chicken.png", 800, 316);
		Ovca = region(atlas, "sheep.png", 860, 316);
		Prase = region(atlas, "pig.png", 940, 316);
		Cow = region(atlas, "cow.png", 1020, 316);
		// Split into 2 columns by 1 row, the image gives two side-by-side tiles, indexes 0 and 1,
		// which the button switches between; the 152 pixels before music.png at 1501 must hold
		// both.
		VibrationOnOff = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				activity, "vibration.png", 1349, 186, 2, 1);
		MusicOnOff = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				activity, "music.png", 1501, 186, 2, 1);
		// Loads the atlas into the texture manager only after every region above has been placed
		// in it.
		atlas.load();
	}

	private TextureRegion region(BitmapTextureAtlas atlas, String file, int x, int y) {
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, file, x, y);
	}

	private void loadGameAudio() throws IOException {
		// Sounds come from sfx/, for example sfx/c1.ogg; the music below comes from mfx/.
		SoundFactory.setAssetBasePath("sfx/");
		C1Sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "c1.ogg");
		DSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "d.ogg");
		ESound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "e.ogg");
		FSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "f.ogg");
		GSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "g.ogg");
		ASound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "a.ogg");
		HSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "h.ogg");
		C2Sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "c2.ogg");
		ChickenSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity,
				"chicken.ogg");
		SheepSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity,
				"sheep.ogg");
		PigSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "pig.ogg");
		CowSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "cow.ogg");

		MusicFactory.setAssetBasePath("mfx/");
		Skupa = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "skupa.ogg");
		// Looping keeps the music playing until it is paused.
		Skupa.setLooping(true);
	}

	/**
	 * Vibration is on until the player switches it off.
	 */
	public boolean getVibrationOn() {
		// Read fresh from the preferences on each call; true when the key was never written. Needs
		// activity, so prepareManager must have run.
		return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getBoolean(VIBRATION_ON, true);
	}

	public void setVibrationOn(boolean vibrationOn) {
		// apply writes to disk asynchronously, but the in-memory preferences change at once, so a
		// following getVibrationOn already sees the new value.
		activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putBoolean(VIBRATION_ON, vibrationOn).apply();
	}
}
