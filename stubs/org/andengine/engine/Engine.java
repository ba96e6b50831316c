/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * A frame updates the scene, then the camera, by the seconds since the last frame, then runs the
 * draw pass. Time is read from SystemClock.uptimeMillis(); a stopped engine does not update.
 */
package org.andengine.engine;

import android.os.SystemClock;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void start() {
		if(!this.mRunning) {
			this.mLastTick = SystemClock.uptimeMillis();
			this.mRunning = true;
		}
	}

	public void stop() {
		this.mRunning = false;
	}

	public void onDrawFrame(final GLState pGLState) {
		if(this.mRunning) {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - this.mLastTick) / 1000f;
			this.mLastTick = now;
			if(this.mScene != null) {
				this.mScene.onUpdate(secondsElapsed);
			}
			this.mCamera.onUpdate(secondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onDraw(pGLState, this.mCamera);
		}
	}
}
