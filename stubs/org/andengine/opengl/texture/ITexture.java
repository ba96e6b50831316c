/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();

	/** Hands the texture to its TextureManager; nothing reaches a GPU. */
	public void load();
}
