/*
 * Falling leaf sprite that drifts from one of four random start zones down to y 0 over 5 to 10
 * seconds, spinning one full turn as it goes. Each frame, onManagedUpdate advances it by scaled
 * time. Once it reaches y 0 it gets a new random scale, rotation and path, so each leaf recycles
 * itself. Its speed and visibility come from static settings in MainActivity, and it shows only
 * when the tree is also displayed.
 */
package com.qk.mountainvalleylw;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

class Leaf extends Sprite {
	float x1,y1,x2,y2;
    private float leafSpeed;
    
	public Leaf(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager); //makes leaf
		randomScaleAndRotation();
		reloadPath();
		this.setCullingEnabled(true);//skip drawing when off screen
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
	    final float deltaTime=pSecondsElapsed * leafSpeed;
	    super.onManagedUpdate(deltaTime);
	    // Every path ends at y 0, so this fires when a fall finishes and starts the next one.
	    if(this.mY <= 0){
	    	randomScaleAndRotation();
	    	reloadPath();
	    	// The visibility check below overrides this alpha on the same frame.
	    	this.setAlpha(1);
	    }
	    
	    if(MainActivity.showLeaf == true && MainActivity.displayTree == true){
	    	this.setAlpha(1);
	    }else{
	    	this.setAlpha(0);
	    }
	    
	    if(MainActivity.changeLeafSpeed == 1){
	  		leafSpeed = 2f;
	  	}else if(MainActivity.changeLeafSpeed == 2){
	  		leafSpeed = 1.0f;
	  	}else if(MainActivity.changeLeafSpeed == 3){
	  		leafSpeed = 0.5f;
	  	}
	} //recycle leaf 

	private void randomScaleAndRotation(){
		// The scale lies from 0.6 to just under 1.6, and the rotation is a whole number of degrees
		// from 0 to 180.
		final float scale = 0.6f + MathUtils.RANDOM.nextFloat();//different scales
		
		final float rotation = (int)(Math.random() * ((180 - 0) + 1))+0;//different rotations
		setRotation(rotation);
		setScale(scale);
	}
	
	public void reloadPath(){
		// Picks path 1 to 4. For example, path 2 starts at x 500 to 600 and y 425 to 450, and ends
		// at any x from -800 to 800.
		final int pathRandom = (int)(Math.random() * ((4 - 1) + 1))+1;
        if(pathRandom == 1){
        	x1 = (int)(Math.random() * ((700 - 600) + 1))+600;
        	x2 = (int)(Math.random() * ((800 - (-800))+ 1))+(-800);
        	y1 = (int)(Math.random() * ((800 - 775) + 1))+775;
        	y2 = 0;
        }else if(pathRandom == 2){
        	x1 = (int)(Math.random() * ((600 - 500) + 1))+500;
        	x2 = (int)(Math.random() * ((800 - (-800))+ 1))+(-800);
        	y1 = (int)(Math.random() * ((450 - 425) + 1))+425;
        	y2 = 0;
        }else if(pathRandom == 3){
        	x1 = (int)(Math.random() * ((650 - 600) + 1))+600;
        	x2 = (int)(Math.random() * ((800 - (-800))+ 1))+(-800);
        	y1 = (int)(Math.random() * ((350 - 325) + 1))+325;
        	y2 = 0;
        }else if(pathRandom == 4){
        	x1 = (int)(Math.random() * ((950 - 900) + 1))+900;
        	x2 = (int)(Math.random() * ((800 - (-800))+ 1))+(-800);
        	y1 = (int)(Math.random() * ((875 - 800) + 1))+800;
        	y2 = 0;
        }
        float leafDuration =(int)(Math.random() * ((10 - 5) + 1))+5;
	    registerEntityModifier(new MoveModifier(leafDuration, x1, y1, x2, y2));
		// It shares the move duration, so the leaf turns one full circle per fall from its start rotation.
		registerEntityModifier(new RotationModifier(leafDuration, getRotation(), getRotation() + 360));

	}
}
