/* Stand-in for AndEngine's Box2D extension, which no registry serves: fixtures and box bodies in
 * libGDX's Box2D, at 32 pixels to the metre. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsFactory {
	static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity,
			final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A box of the shape's size, centred where the shape's centre is. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld,
			final RectangularShape pShape, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		// Unscaled size and no angle here, where AndEngine's factory uses the shape's scaled size
		// and its rotation.
		final float halfWidth = pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT;
		final float halfHeight = pShape.getHeight() / 2 / PIXEL_TO_METER_RATIO_DEFAULT;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pShape.getX() / PIXEL_TO_METER_RATIO_DEFAULT + halfWidth,
				pShape.getY() / PIXEL_TO_METER_RATIO_DEFAULT + halfHeight);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(halfWidth, halfHeight);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
