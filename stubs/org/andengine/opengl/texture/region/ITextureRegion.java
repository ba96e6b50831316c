/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public int getWidth();

	public int getHeight();

	public ITextureRegion deepCopy();
}
