package com.qk.mountainvalleylw;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Cloud that drifts right to left at one fixed height and loops forever.
 */
public class Cloud extends Sprite {
	public float cloudSpeed; //cloud speeds

	public Cloud(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, vertexBufferObjectManager); //makes cloud
		cloudPath(); //path the cloud takes
		randomFlip(); //flip the cloud so they are not all the same way
		this.setCullingEnabled(true);//skip drawing when off screen

	}

	public void cloudPath(){
		// The height is a whole number from 800 to 1200, used for both ends of the path.
		final float height = (int)(Math.random() * ((1200 - 800) + 1))+800;
		// This value is the loop duration in seconds, from 0.6 to 90.6.
		float duration = MathUtils.RANDOM.nextFloat()*90 + 0.6f;
		// Any draw of 50 or less becomes 60 to 80, so durations land in 60 to 80 or 50 to 90.6.
		if(duration <= 50){
			duration = (int)(Math.random() * ((80 - 60) + 1))+60;
		}
		registerEntityModifier(
		    new LoopEntityModifier(
		        new MoveModifier(duration, 1600f, height, -900f, height)
		    )
		);
	}

	private void randomFlip(){
		// This gives 1 or 2 with equal odds, so half the clouds are flipped.
		final int flippedClouds = (int)(Math.random() * ((2 - 1) + 1))+1;
		if(flippedClouds == 1){
			setFlippedVertical(true);
		}else{
			setFlippedVertical(false);
		}
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	    final float deltaTime=pSecondsElapsed*cloudSpeed;
	    final float lastX = this.mX;
	    super.onManagedUpdate(deltaTime);
	    // A jump back to the right marks the end of a loop, and the flip is drawn again once a lap.
	    if(this.mX > lastX){
	    	randomFlip();
	    }
	    // Multipliers 4, 2 and 0.1 take effect from the next update.
	    if(MainActivity.changeCloudSpeed == 1){
			cloudSpeed = 4f;
		}else if(MainActivity.changeCloudSpeed == 2){
			cloudSpeed = 2.0f;
		}else if(MainActivity.changeCloudSpeed == 3){
			cloudSpeed = 0.1f;
		}
	    
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		pGLState.enableDither();
	}
}
