/* Stand-in for AndEngine GLES2, which no registry serves: what the engine calls on every update. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
