/*
 * Stand-in for AndEngine's live-wallpaper extension, which no registry here serves: written from
 * this project's callers. No OpenGL: a requested frame runs the engine's frame on the main thread.
 */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface, IRendererListener {
	protected org.andengine.engine.Engine mEngine;
	private boolean mGameCreated;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	/** The first surface makes the game: resources, then the scene, then its population. */
	@Override
	public void onSurfaceCreated(final GLState pGLState) {
		if(this.mGameCreated) {
			return;
		}
		this.mGameCreated = true;
		try {
			this.onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					BaseLiveWallpaperService.this.onCreateScene(new OnCreateSceneCallback() {
						@Override
						public void onCreateSceneFinished(final Scene pScene) {
							BaseLiveWallpaperService.this.mEngine.setScene(pScene);
							BaseLiveWallpaperService.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
								@Override
								public void onPopulateSceneFinished() {
								}
							});
						}
					});
				}
			});
		} catch(final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	protected class BaseWallpaperGLEngine extends WallpaperService.Engine {
		private final IRendererListener mRendererListener;
		private final GLState mGLState = new GLState();
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final AtomicBoolean mFrameRequested = new AtomicBoolean();
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				BaseWallpaperGLEngine.this.mFrameRequested.set(false);
				BaseLiveWallpaperService.this.mEngine.onDrawFrame(BaseWallpaperGLEngine.this.mGLState);
			}
		};
		private int mRenderMode;

		public BaseWallpaperGLEngine(final IRendererListener pRendererListener) {
			this.mRendererListener = pRendererListener;
		}

		/**
		 * The mode is only stored, so frames still run only on requestRender, whereas
		 * GLSurfaceView switches between continuous and on-demand rendering.
		 */
		public void setRenderMode(final int pRenderMode) {
			this.mRenderMode = pRenderMode;
		}

		/** Asks for one frame on the main thread, unless one is already asked for; any thread may call it. */
		public void requestRender() {
			if(this.mFrameRequested.compareAndSet(false, true)) {
				this.mHandler.post(this.mFrame);
			}
		}

		/**
		 * Only the engine stops, since no rendering thread exists to pause as GLSurfaceView's
		 * onPause does.
		 */
		public void onPause() {
			BaseLiveWallpaperService.this.mEngine.stop();
		}

		public void onResume() {
			BaseLiveWallpaperService.this.mEngine.start();
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			this.mRendererListener.onSurfaceCreated(this.mGLState);
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
			BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}
	}
}
