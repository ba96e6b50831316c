/*
 * Stand-in for AndEngine, which no registry here serves: written from this project's callers.
 * Keeps the textures handed to it.
 */
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		if(!this.mTexturesLoaded.contains(pTexture)) {
			this.mTexturesLoaded.add(pTexture);
		}
	}

	public int getTexturesLoadedCount() {
		return this.mTexturesLoaded.size();
	}
}
