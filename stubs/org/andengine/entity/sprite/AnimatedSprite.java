/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Steps its current tile through the frames that animate gives it as time passes.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private int mCurrentFrame;
	private long mFrameMillisElapsed;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** pFrameDurations holds one duration in milliseconds for each tile from first to last. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoop = pLoop;
		this.mCurrentFrame = 0;
		this.mFrameMillisElapsed = 0;
		this.mCurrentTileIndex = pFirstTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mFrameDurations == null) {
			return;
		}
		this.mFrameMillisElapsed += Math.round(pSecondsElapsed * 1000);
		while(this.mFrameMillisElapsed >= this.mFrameDurations[this.mCurrentFrame]) {
			if(this.mCurrentFrame == this.mFrameDurations.length - 1 && !this.mLoop) {
				return;
			}
			this.mFrameMillisElapsed -= this.mFrameDurations[this.mCurrentFrame];
			this.mCurrentFrame = (this.mCurrentFrame + 1) % this.mFrameDurations.length;
			this.mCurrentTileIndex = this.mFirstTileIndex + this.mCurrentFrame;
		}
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}
}
