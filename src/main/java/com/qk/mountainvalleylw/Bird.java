/*
 * Animated bird sprite that flies right to left across the scene in an endless loop at half size.
 * The constructor sets up the path and the flapping once. Each frame, onManagedUpdate scales
 * elapsed time by a speed factor and shows or hides the bird, both driven by static settings in
 * MainActivity.
 */
package com.qk.mountainvalleylw;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Bird extends AnimatedSprite{

	private float birdSpeed; 
	public Bird(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		birdPath();
		this.setCullingEnabled(true);
       //Here we animate the sprite
		long ms = (int) ((Math.random()*6)+20);
		final long[] frameDurations = new long[] {ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms,ms};
		
		animate(frameDurations,0,21,true);
		this.setScale(.5f);
	}
	
	public void birdPath(){
		// Both end heights are whole numbers from 500 to 700, and one lap lasts from 10 to just
		// under 11 seconds.
		final float randomY =  (int)(Math.random() * ((700 - 500) + 1))+500;
		final float randomY2 =   (int)(Math.random() * ((700 - 500) + 1))+500;
		float duration = 10 +MathUtils.RANDOM.nextFloat();
		this.registerEntityModifier(
		new LoopEntityModifier(
		       new MoveModifier(duration, 1200f, randomY, -800f, randomY2)
		  )
		);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed * birdSpeed);
		// The factor is set after the update, so a new setting applies from the next frame, and
		// values other than 1 to 3 keep the last factor.
		if(MainActivity.changeBirdSpeed == 1){
			birdSpeed = 2f;
		}else if(MainActivity.changeBirdSpeed == 2){
			birdSpeed = 1.0f;
		}else if(MainActivity.changeBirdSpeed == 3){
			birdSpeed = 0.5f;
		}
		
		if(MainActivity.showBackgroundBirds){
			setAlpha(1);
		}else{
			setAlpha(0);
		}
	}

}
