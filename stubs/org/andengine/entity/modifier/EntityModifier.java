/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * A modifier of fixed duration sets its value by linear progress from its first update on.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class EntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	protected boolean mFinished;

	protected EntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	/** Returns the seconds it used; what is left over belongs to the modifier after it. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if(this.mFinished) {
			return 0;
		}
		final float secondsUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsUsed;
		this.onSetValue(pEntity, this.mSecondsElapsed / this.mDuration);
		this.mFinished = this.mSecondsElapsed >= this.mDuration;
		return secondsUsed;
	}

	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}

	protected static float lerp(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
