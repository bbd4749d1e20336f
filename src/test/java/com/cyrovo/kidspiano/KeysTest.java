/*
 * Touch tests for the piano keys: which note sounds for a point, the pop animation, vibration
 * feedback, and how sliding and extra fingers are treated.
 */
package com.cyrovo.kidspiano;

import static com.cyrovo.kidspiano.Play.onHud;
import static com.cyrovo.kidspiano.Play.plays;
import static com.cyrovo.kidspiano.Play.run;
import static com.cyrovo.kidspiano.Play.start;
import static com.cyrovo.kidspiano.Play.touch;
import static com.cyrovo.kidspiano.Play.vibrated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	@Test
	public void tapPlaysThePoppedKeyAndVibratesOnlyWhenVibrationIsOn() {
		GameActivity activity = start().get();
		// x 450 falls in the fifth 100-pixel column, 400 to 499, which is key G.
		touch(activity, MotionEvent.ACTION_DOWN, 450, 400);
		touch(activity, MotionEvent.ACTION_UP, 450, 400);
		assertEquals(1, plays("g"));
		assertEquals(20, vibrated());
		// At 0.02 s the key is still popped larger; by 0.5 s it is back to scale 1.
		run(0.02);
		assertTrue(onHud("key G").getScaleX() > 1.3f);
		run(0.5);
		assertEquals(1, onHud("key G").getScaleX(), 0);

		// Switches vibration off; reset then clears the 20 ms recorded earlier so the next check
		// sees only this tap.
		touch(activity, MotionEvent.ACTION_DOWN, 760, 110);
		ShadowVibrator.reset();
		touch(activity, MotionEvent.ACTION_DOWN, 450, 400);
		assertEquals(2, plays("g"));
		assertEquals(0, vibrated());
	}

	@Test
	public void slidePlaysEachKeyOnceEachTimeTheFingerEntersIt() {
		GameActivity activity = start().get();
		touch(activity, MotionEvent.ACTION_DOWN, 50, 400);
		// Moving within C1 to 60, 420 and within D to 160, 400 plays nothing more; each newly
		// entered column plays once, and F at 350 is never reached.
		touch(activity, MotionEvent.ACTION_MOVE, 60, 420);
		touch(activity, MotionEvent.ACTION_MOVE, 150, 400);
		touch(activity, MotionEvent.ACTION_MOVE, 160, 400);
		touch(activity, MotionEvent.ACTION_MOVE, 250, 400);
		assertEquals(1, plays("c1"));
		assertEquals(1, plays("d"));
		assertEquals(1, plays("e"));
		assertEquals(0, plays("f"));

		// the key keeps the finger off the keys, so coming back sounds the key again
		touch(activity, MotionEvent.ACTION_MOVE, 250, 200);
		touch(activity, MotionEvent.ACTION_MOVE, 250, 400);
		assertEquals(2, plays("e"));
	}

	@Test
	public void moveWithTwoPointersPlaysNothing() {
		GameActivity activity = start().get();
		touch(activity, MotionEvent.ACTION_DOWN, 50, 400);
		// The second pointer at 350 would be F, but a move with two pointers plays nothing at all.
		touch(activity, MotionEvent.ACTION_MOVE, 150, 400, 350, 400);
		assertEquals(1, plays("c1"));
		assertEquals(0, plays("d"));
		assertEquals(0, plays("f"));
	}
}
