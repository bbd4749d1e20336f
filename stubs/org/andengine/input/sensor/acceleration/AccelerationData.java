/* Stand-in for AndEngine GLES2, which no registry serves: the accelerometer's values in m/s^2, as
 * Android's sensor gives them. */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private final float[] mValues;

	public AccelerationData(final float[] pValues) {
		// Values are kept as given; AndEngine swaps axes for the display rotation.
		mValues = pValues.clone();
	}

	public float getX() {
		return mValues[0];
	}

	public float getY() {
		return mValues[1];
	}
}
