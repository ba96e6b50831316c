/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SkewXModifier extends EntityModifier {
	private final float mFromSkewX;
	private final float mToSkewX;

	public SkewXModifier(final float pDuration, final float pFromSkewX, final float pToSkewX) {
		super(pDuration);
		this.mFromSkewX = pFromSkewX;
		this.mToSkewX = pToSkewX;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setSkewX(lerp(this.mFromSkewX, this.mToSkewX, pPercentage));
	}
}
