/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * The root entity that the engine updates and draws.
 */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
