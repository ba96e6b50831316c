/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Collects the images added to it; build hands them to the builder.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BuildableBitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<ITextureRegion> mTextureRegions = new ArrayList<ITextureRegion>();

	/**
	 * The format and texture options are dropped here, whereas AndEngine keeps them for the
	 * upload.
	 */
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	void addTextureRegion(final ITextureRegion pTextureRegion) {
		this.mTextureRegions.add(pTextureRegion);
	}

	/**
	 * Here build only checks sizes through the builder, whereas AndEngine's build also places each
	 * image in the atlas.
	 */
	public BuildableBitmapTextureAtlas build(final ITextureAtlasBuilder<ITextureRegion> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this.mWidth, this.mHeight, this.mTextureRegions);
		return this;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public void load() {
		this.mTextureManager.loadTexture(this);
	}
}
