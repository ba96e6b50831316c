/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * No OpenGL: it only keeps the switches that are set on it.
 */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDitherEnabled;

	public void enableDither() {
		this.mDitherEnabled = true;
	}
}
