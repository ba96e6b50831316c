/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** Adds the image to the atlas and gives a region of pTileColumns x pTileRows tiles over it. */
	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTileColumns, final int pTileRows) throws IOException {
		final AssetBitmapTexture image = new AssetBitmapTexture(null, pAssetManager, pAssetPath, TextureOptions.NEAREST);
		final TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(pBuildableBitmapTextureAtlas, 0, 0, image.getWidth(), image.getHeight(), pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addTextureRegion(tiledTextureRegion);
		return tiledTextureRegion;
	}
}
