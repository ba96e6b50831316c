/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
