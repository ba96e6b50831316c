/*
 * Animated bird sprite turned 180 degrees that loops from x -800 to 1200, the opposite way to
 * Bird. It starts at a height from 500 to 700 and ends at one from 600 to 800. Each frame, elapsed
 * time is scaled by a speed factor taken from MainActivity, and the foreground-bird setting shows
 * or hides it.
 */
package com.qk.mountainvalleylw;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class BirdReverse extends AnimatedSprite{

	private float birdSpeed; 
	public BirdReverse (float pX, float pY,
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
		setRotation(180);
	}
	
	public void birdPath(){
		final float randomY =  (int)(Math.random() * ((700 - 500) + 1))+500;
		final float randomY2 =   (int)(Math.random() * ((800 - 600) + 1))+600;
		float duration = 10 +MathUtils.RANDOM.nextFloat();
		registerEntityModifier(
		new LoopEntityModifier(
		       new MoveModifier(duration, -800f, randomY, 1200f, randomY2)
		  )
		);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed * birdSpeed);
		if(MainActivity.changeBirdSpeed == 1){
			birdSpeed = 2f;
		}else if(MainActivity.changeBirdSpeed == 2){
			birdSpeed = 1.0f;
		}else if(MainActivity.changeBirdSpeed == 3){
			birdSpeed = 0.5f;
		}
		
		// Hiding only zeroes alpha, so the bird keeps flying and animating while it is invisible.
		if(MainActivity.showForegroundBirds){
			setAlpha(1f);
		}else{
			setAlpha(0);
		}

	}

}
