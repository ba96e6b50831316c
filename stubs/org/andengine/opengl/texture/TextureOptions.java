/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Nothing is sampled, so the options only name the filter.
 */
package org.andengine.opengl.texture;

public enum TextureOptions {
	NEAREST,
	BILINEAR
}
