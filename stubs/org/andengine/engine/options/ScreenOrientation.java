/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_SENSOR,
	PORTRAIT_SENSOR
}
