/*
 * Tests of the moving world: animals that jump and sound when touched, fall to rest above the keys
 * and slide with tilt, and clouds that drift left and wrap around.
 */
package com.cyrovo.kidspiano;

import static com.cyrovo.kidspiano.Play.cloud;
import static com.cyrovo.kidspiano.Play.onHud;
import static com.cyrovo.kidspiano.Play.plays;
import static com.cyrovo.kidspiano.Play.run;
import static com.cyrovo.kidspiano.Play.start;
import static com.cyrovo.kidspiano.Play.tilt;
import static com.cyrovo.kidspiano.Play.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {

	private static final String[] FALLING = { "chicken", "sheep", "pig" };

	@Test
	public void touchedAnimalJumpsAndSoundsWhileTheCowOnlySounds() {
		GameActivity activity = start().get();
		// 140, 130 hits the chicken and 265, 140 the cow at their start positions.
		touch(activity, MotionEvent.ACTION_DOWN, 140, 130);
		touch(activity, MotionEvent.ACTION_DOWN, 265, 140);
		run(0.1);
		assertTrue(onHud("chicken").getY() < 100);
		assertEquals(1, plays("chicken"));
		assertEquals(100, onHud("cow").getY(), 0);
		assertEquals(1, plays("cow"));
	}

	@Test
	public void animalsFallAndRestAboveTheKeysAndTiltMovesThem() {
		start();
		// Fifteen seconds lets every falling animal come to rest above the key tops at y 294.
		run(15);
		float[] restX = new float[FALLING.length];
		for (int i = 0; i < FALLING.length; i++) {
			Sprite animal = (Sprite) onHud(FALLING[i]);
			float restY = animal.getY();
			assertTrue(restY + animal.getHeight() <= 294 && restY > 200);
			run(1);
			assertEquals(restY, animal.getY(), 1);
			restX[i] = animal.getX();
		}
		// 5 m/s² along x pushes each animal more than 20 pixels right within a second.
		tilt(5, 0);
		run(1);
		for (int i = 0; i < FALLING.length; i++) {
			assertTrue(onHud(FALLING[i]).getX() > restX[i] + 20);
		}
	}

	@Test
	public void keyPoppingUnderARestingAnimalKicksIt() {
		GameActivity activity = start().get();
		run(15);
		Sprite chicken = (Sprite) onHud("chicken");
		float restY = chicken.getY();
		// Middle of the key under the chicken's centre: a centre of 237 gives (int) 2.37 = 2, so x
		// 250, the middle of key E.
		float keyX = (int) ((chicken.getX() + chicken.getWidth() / 2) / 100) * 100 + 50;
		touch(activity, MotionEvent.ACTION_DOWN, keyX, 400);
		run(0.1);
		assertTrue(chicken.getY() < restY - 2);
	}

	@Test
	public void cloudsDriftLeftAndComeBackFromTheRightEdge() {
		start();
		Entity cloud = cloud(0);
		float startX = cloud.getX();
		run(1);
		assertTrue(cloud.getX() < startX);
		// Put just right of x -133; a tenth of a second of drift carries it past the point where
		// it is moved back beyond x 790.
		cloud.setPosition(-132.9f, cloud.getY());
		run(0.1);
		assertTrue(cloud.getX() > 790);
	}
}
