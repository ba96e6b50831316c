/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * No packing: it only checks that each image, with its padding, fits inside the atlas's border.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

public class BlackPawnTextureAtlasBuilder<T extends ITextureRegion> implements ITextureAtlasBuilder<T> {
	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourcePadding;

	/**
	 * The spacing between sources is dropped here, whereas AndEngine leaves it between packed
	 * images.
	 */
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final int pTextureAtlasWidth, final int pTextureAtlasHeight, final List<T> pTextureRegions) throws TextureAtlasBuilderException {
		final int widthAvailable = pTextureAtlasWidth - 2 * this.mTextureAtlasBorderSpacing;
		final int heightAvailable = pTextureAtlasHeight - 2 * this.mTextureAtlasBorderSpacing;
		for(final T textureRegion : pTextureRegions) {
			// Each image is checked on its own, so images that fit one at a time pass here even
			// when together they overflow the atlas, which AndEngine's packing rejects.
			if(textureRegion.getWidth() + 2 * this.mTextureAtlasSourcePadding > widthAvailable || textureRegion.getHeight() + 2 * this.mTextureAtlasSourcePadding > heightAvailable) {
				throw new TextureAtlasBuilderException("Could not place a " + textureRegion.getWidth() + " x " + textureRegion.getHeight() + " image in a " + pTextureAtlasWidth + " x " + pTextureAtlasHeight + " atlas.");
			}
		}
	}
}
