/* Stand-in for AndEngine GLES2, which no registry serves: a node with children in order, update
 * handlers and entity modifiers. Nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ScaleModifier;

public class Entity {
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final List<ScaleModifier> mEntityModifiers = new ArrayList<>();
	private float mX;
	private float mY;
	private float mScale = 1;

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScale;
	}

	/**
	 * One scale for both axes here, where AndEngine's Entity keeps separate x and y scales that
	 * this call sets together.
	 */
	public void setScale(final float pScale) {
		mScale = pScale;
	}

	/**
	 * Rotation, and alpha below, are dropped here; AndEngine's Entity stores both.
	 */
	public void setRotation(final float pRotation) {
	}

	public void setAlpha(final float pAlpha) {
	}

	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(final ScaleModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/** Runs the update handlers, then the modifiers (dropping finished ones), then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final ScaleModifier modifier : new ArrayList<>(mEntityModifiers)) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
