/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_4444
}
