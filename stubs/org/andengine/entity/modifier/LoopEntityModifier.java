/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Repeats its part for ever; time past the end of one round carries into the next.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;

	public LoopEntityModifier(final EntityModifier pEntityModifier) {
		super(0);
		this.mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float secondsLeft = pSecondsElapsed;
		do {
			secondsLeft -= this.mEntityModifier.onUpdate(secondsLeft, pEntity);
			if(this.mEntityModifier.isFinished()) {
				this.mEntityModifier.reset();
			}
		} while(secondsLeft > 0);
		return pSecondsElapsed;
	}
}
