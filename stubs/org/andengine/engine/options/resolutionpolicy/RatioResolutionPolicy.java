/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Nothing is rendered, so the ratio is not used.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
