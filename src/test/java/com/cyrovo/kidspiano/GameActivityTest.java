/*
 * Starts the whole game under Robolectric through Play's helpers and checks the first screen's
 * layout, the two HUD toggles, the back key, destruction and the network check. Each toggle is
 * driven by a real touch at a point inside the button, and the vibration test starts the game
 * twice to show the choice survives in shared preferences.
 */
package com.cyrovo.kidspiano;

import static com.cyrovo.kidspiano.Play.onHud;
import static com.cyrovo.kidspiano.Play.start;
import static com.cyrovo.kidspiano.Play.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyrovo.kidspiano.manager.ResourcesManager;
import com.cyrovo.kidspiano.manager.SceneManager;
import com.cyrovo.kidspiano.scene.GameScene;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Test
	public void startShowsGameSceneWithKeysButtonsAndAnimals() {
		start();
		ResourcesManager resources = ResourcesManager.getInstance();
		assertTrue(resources.engine.getScene() instanceof GameScene);
		assertEquals(SceneManager.SceneType.SCENE_GAME,
				SceneManager.getInstance().getCurrentScene().getSceneType());
		assertEquals(Play.HUD.size(), resources.camera.getHUD().getChildCount());
		for (int key = 0; key < 8; key++) {
			// The eight keys sit side by side at x 0, 100, ..., 700 with their top at y 294, so
			// each key owns a 100-pixel column of the 800-wide screen.
			assertEquals(key * 100, onHud(Play.HUD.get(key)).getX(), 0);
			assertEquals(294, onHud(Play.HUD.get(key)).getY(), 0);
		}
		assertEquals(74, onHud("vibration button").getY(), 0);
		assertEquals(2, onHud("music button").getY(), 0);
		// Child 1 of the scene is the cloud layer, holding the three clouds.
		assertEquals(3, SceneManager.getInstance().getCurrentScene().getChildByIndex(1).getChildCount());
	}

	@Test
	public void vibrationButtonSwitchesAndIsReadAtTheNextStart() {
		GameActivity activity = start().get();
		TiledSprite button = (TiledSprite) onHud("vibration button");
		// Tile 1 means on, the default before any choice is saved.
		assertEquals(1, button.getCurrentTileIndex());
		// 760, 110 lies inside the vibration button, whose top is at y 74; switching off gives no
		// vibration.
		touch(activity, MotionEvent.ACTION_DOWN, 760, 110);
		assertEquals(0, button.getCurrentTileIndex());
		assertEquals(0, Play.vibrated());

		// A second start builds a new activity and ResourcesManager now points at it, which is why
		// the touch below goes through its activity field.
		start();
		button = (TiledSprite) onHud("vibration button");
		assertFalse(ResourcesManager.getInstance().getVibrationOn());
		assertEquals(0, button.getCurrentTileIndex());
		touch(ResourcesManager.getInstance().activity, MotionEvent.ACTION_DOWN, 760, 110);
		assertEquals(1, button.getCurrentTileIndex());
		assertTrue(ResourcesManager.getInstance().getVibrationOn());
		// Turning vibration on gives 20 ms of feedback.
		assertEquals(20, Play.vibrated());
	}

	@Test
	public void musicButtonPlaysThenPauses() {
		GameActivity activity = start().get();
		TiledSprite button = (TiledSprite) onHud("music button");
		// 760, 30 lies inside the music button at y 2; the music starts paused, so the first touch
		// plays it.
		touch(activity, MotionEvent.ACTION_DOWN, 760, 30);
		assertTrue(ResourcesManager.getInstance().Skupa.isPlaying());
		assertEquals(1, button.getCurrentTileIndex());
		touch(activity, MotionEvent.ACTION_DOWN, 760, 30);
		assertFalse(ResourcesManager.getInstance().Skupa.isPlaying());
		assertEquals(0, button.getCurrentTileIndex());
	}

	@Test
	public void backKeyKeepsThePlayerAndDestroyTakesTheHudOff() {
		ActivityController<GameActivity> game = start();
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(game.get().isFinishing());
		assertSame(game.get(), ResourcesManager.getInstance().activity);

		// onDestroy disposes the current scene, and that is what takes the HUD off the camera.
		game.pause().stop().destroy();
		assertNull(ResourcesManager.getInstance().camera.getHUD());
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		GameActivity activity = start().get();
		GameScene scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertTrue(scene.isOnline());
		// Robolectric starts with an active network; clearing it makes isOnline false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(scene.isOnline());
	}
}
