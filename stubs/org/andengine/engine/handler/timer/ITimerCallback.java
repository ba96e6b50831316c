/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
