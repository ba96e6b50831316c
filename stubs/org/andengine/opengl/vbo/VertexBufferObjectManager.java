/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Nothing is drawn, so it holds no buffers.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
