/*
 * Runs an AndEngine live wallpaper. It picks a portrait or landscape camera from the display size,
 * loads asset textures, then builds one layered scene of sky, background trees, clouds, birds, a
 * mountain layer, leaves, a tree and grass. The camera scrolls either with the launcher offset or
 * by chasing an invisible moving sprite. Settings are copied from shared preferences into static
 * fields that per-entity timers poll, so a change takes effect on the next tick without rebuilding
 * the scene. A nested engine draws only on request, from a background loop that stops when the
 * wallpaper is hidden and restarts when it is shown. The engine calls onCreateEngineOptions, then
 * onCreateResources, then onCreateScene, and each step depends on state the one before it set.
 */
package com.qk.mountainvalleylw;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.SkewXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.ui.IGameInterface;

/**
 * Also listens to its own preference file. The listener is registered in onCreateScene and reads
 * every setting again on each change.
 */
public class MainActivity extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener{

	public static final String SHARED_PREFS_NAME = "LiveWallpaperTemplateSettings";
	public static final String TAG = "MyActivity";

	/**
	 * Works out to 28.57 ms. The render loop casts it to long, so it sleeps 28 ms, which asks for
	 * roughly 35 frames per second.
	 */
	private static float    FRAME_TIME  = 40f/1400f*1000f; //Milliseconds between rendered frames
	/**
	 * These are defaults only. onCreateEngineOptions overwrites both, and onOffsetsChanged scales
	 * launcher offsets by CAMERA_WIDTH.
	 */
	public static int       CAMERA_WIDTH        = 720;
	public static int       CAMERA_HEIGHT       = 1280;
	/**
	 * 0 when the display was taller than wide at engine creation, 1 when wider. It is never
	 * changed on rotation, so later handlers branch on the starting orientation combined with
	 * shiftable.
	 */
	public static int MODE;
	public static boolean autoPan = false; //Controls if the camera pans or not
	protected static boolean displayTree = true; //Change this to true if you want the Tree
	public static boolean showLeaf  = true;// Change this to false if you don't want the leaf to show
	protected static boolean reload = false;
	protected static boolean restart = false; //not used
	/**
	 * Every render thread started by WallpaperEngine loops while this is true, so setting it false
	 * ends all of them after their current sleep.
	 */
	private static volatile boolean render = true; //Keeps the rendering thread running while true
	/**
	 * Set true by onSurfaceDestroyed and consumed on the next hide, which then pauses the engine.
	 */
	private static boolean surfaceDestroyed = false; //Set when the surface is destroyed

	/**
	 * Last launcher xOffset, normally 0 to 1, starting at the middle. The mid layer reads it on
	 * every draw for its parallax position.
	 */
	static float mainOffsetX = 0.5f;

	// ===========================================================
	// Fields
	// ===========================================================
	public static Scene mScene;  //The component that houses all of the layers
	public Sprite tree; //Tree variable
	public Sprite sky; //Used to show the sky
	public Sprite midGround;
	public Sprite bleftGround; //Left tree for when in landscape mode
	public Sprite brightGround; //Right tree for when in landscape mode
	public Cloud cloud1;
	public Cloud cloud2;
	public Cloud cloud3;
	public Cloud cloud4;
	public Cloud cloud5;
	public Cloud cloud6;
	public Cloud cloud7;
	public Cloud cloud8;
	public Cloud cloud9;

	public Leaf leaf; //Leaf sprite for background leaves
	public Sprite chaseLeaf; //Invisible leaf the camera chases when auto panning
	public Sprite chaseLeaf2; 
	public Sprite grassColor; // making the grass on the ground look colorful and animated
	public Sprite grassColor2;
	public Sprite grassColor3;
	public TiledTextureRegion birdTextureRegion; //Region for bird animation
	public TiledTextureRegion birdTextureRegion2;

	public Camera mCamera = null; //LW Camera(used to move the scene and create the panning effect as it swipes
	public Scene loadScene; //Load Scene(not in use)
	public Entity e; //not in use

	/**
	 * Starts true and is cleared for a landscape start or a rotation to landscape. It picks which
	 * chase leaf the camera follows and which offset formula onOffsetsChanged uses.
	 */
	public boolean shiftable = true; //Controls if we should shift to the right or not, think landscape and portrait mode as we shift at different points in each
	public boolean loadShift = true;

	/**
	 * The bird timers only act on 10, 20 or 30. Any other value leaves the birds as they are.
	 */
	public static int numOfBirds; //Number of the birds to pick in the menu, displays that many sprites
	/**
	 * The cloud timers only act on 1, 2 or 3.
	 */
	public static int numOfClouds; //Same as above, number to pick to determine how many to display
	public static int currentView; //not in use

	//The following are used to control the speeds of cloud, bird, and camera
	public static int changeCloudSpeed;
	public static int changeBirdSpeed; 
	public static int changeLeafSpeed;
	public static int changeChaseCameraSpeed;
	/**
	 * Multiplies the elapsed time handed to chaseLeaf's update, so 2.0 runs its move loop at twice
	 * normal speed. It is 0 until the first update sets it, so that first frame moves nothing.
	 */
	public static float chaseLeafSpeed;
	public static float chaseLeaf2Speed;
	public static boolean showForegroundBirds; 
	public static boolean showBackgroundBirds;


	/** Background textures **/
	private ITexture bGroundTexture;
	private ITextureRegion bGroundTextureRegion;

	private ITexture bleftGroundTexture;
	private ITextureRegion bleftGroundTextureRegion;

	private ITexture brightGroundTexture;
	private ITextureRegion brightGroundTextureRegion;

	private ITexture midGroundTexture;
	private ITextureRegion midGroundTextureRegion;

	/** Foreground leaf textures **/
	private ITexture leafGroundTexture;
	private ITextureRegion leafGroundTextureRegion;

	/** Tree texture **/
	private ITexture treeColorGroundTexture;
	private ITextureRegion treeColorGroundTextureRegion;

	/** Cloud textures **/
	private ITexture cloud1GroundTexture;
	private ITextureRegion cloud1GroundTextureRegion;

	private ITexture cloud2GroundTexture;
	private ITextureRegion cloud2GroundTextureRegion;

	private ITexture cloud3GroundTexture;
	private ITextureRegion cloud3GroundTextureRegion;	

	/** Grass texture **/
	private ITexture grassColorGroundTexture;
	private ITextureRegion grassColorGroundTextureRegion;

	/** SharedPrefs Variable **/
	public SharedPreferences mPrefs;

	/** Sprite Group Textures **/
	private BuildableBitmapTextureAtlas mBitmapTextureAtlas;

	/** Sprite Groups - Two creations of sprites one for the foreground and one for the background holds the group of birds **/
	private SpriteGroup mSpriteGroup;
	private SpriteGroup mSpriteGroupMedium;
	private SpriteGroup mSpriteGroupLow;

	private SpriteGroup mReverseSpriteGroup;
	private SpriteGroup mReverseSpriteGroupMedium;
	private SpriteGroup mReverseSpriteGroupLow;



	/**
	 * Setting reload makes the first time the engine is shown pause and resume it once (see
	 * onVisibilityChanged).
	 */
	@Override
	public WallpaperService.Engine onCreateEngine() {
		reload = true;
		return new WallpaperEngine(this);
	}

	/**
	 * Reads the default display's pixel size once. Whichever side is longer decides camera size,
	 * MODE, shiftable and the allowed screen orientation.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		//The shiftable variable is used when in landscape or portrait
		//Checks to see if it is landscape or portrait if the width is greater than the height then switch to Landscape
		//LANDSCAPE
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);

		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		EngineOptions engineOptions;
		if(width > height){
			CAMERA_WIDTH = 1280;
			CAMERA_HEIGHT = 720;
			MODE = 1;
			shiftable = false;
			// SmoothCamera limits horizontal travel to 200 units per second and vertical travel to
			// 0, so setCenter and chasing glide sideways. The landscape camera starts 240 units
			// higher than the portrait one.
			mCamera = new SmoothCamera(0, 240, CAMERA_WIDTH, CAMERA_HEIGHT, 200, 0, 0.0f);
			engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
			//PORTRAIT
		}else{
			CAMERA_WIDTH = 720;
			CAMERA_HEIGHT = 1280;
			MODE = 0;
			mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 200 , 0, 0.0f);
			engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		}
		return engineOptions;
	}

	//If the configuration changes then reset the background as we need to readjust in order to match the different modes in portrait and landscape
	@Override
	public void onConfigurationChanged(final Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
		//Started in portrait mode
		if(MODE == 0){
			// Portrait start: both orientations keep the scene at the origin and only swap which
			// offset formula and chase leaf apply.
			if(pNewConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				mScene.setPosition(0,0);
				shiftable = true;
				//If in landscape mode			
			}
			else if(pNewConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				mScene.setPosition(0,0);
				shiftable = false;
				//Lets the camera resize along with the surface
				mCamera.setResizeOnSurfaceSizeChanged(true);
			}		
		}
		else if(MODE == 1){ //Started in landscape mode
			if(pNewConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				// Landscape start viewed in portrait: the scene is squashed to 90% height and
				// moved right by 130 units to recentre the 1280-wide layout on the narrower
				// surface.
				mCamera.setResizeOnSurfaceSizeChanged(true);
				mScene.setScaleX(1);
				mScene.setScaleY(0.9f);
				mScene.setPosition(130,0);
				shiftable = true;
				//If in landscape mode			
			}
			else if(pNewConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				mScene.setScaleY(1);
				mScene.setPosition(0,0);
				shiftable = false;
			}
		}
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws IOException {
		// Textures must be loaded before the finished callback, because the engine then moves on
		// to onCreateScene, which builds sprites from these regions.
		this.loadNewTexture();

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Each image follows the same three steps: make a texture from the asset, take a region
	 * covering the whole texture, then load it to the GPU. The fields are overwritten, so calling
	 * this again replaces the previous objects.
	 */
	public void loadNewTexture() throws IOException {
		//Loading Textures
		//Load the sky texture
		bGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/sky.png", TextureOptions.BILINEAR);
		bGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.bGroundTexture);
		bGroundTexture.load();

		//Load the left tree background
		bleftGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/bgroundflip_left3.png", BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		bleftGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.bleftGroundTexture);
		bleftGroundTexture.load();

		//Load the right tree background
		brightGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/bgroundflip_right2.png", BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		brightGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.brightGroundTexture);
		brightGroundTexture.load();

		//Load the mountain background that will be used in the mid layer
		midGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/midlayer3e.png", BitmapTextureFormat.RGBA_4444, TextureOptions.BILINEAR);
		midGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.midGroundTexture);
		midGroundTexture.load();

		//Load the leaf.png to be used in the front and background
		leafGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/leaf.png", TextureOptions.NEAREST); 
		leafGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.leafGroundTexture);
		leafGroundTexture.load();

		//Cloud textures - as done before, a background is turned into a texture which is turned into a textureRegion
		//Cloud ground texture 1
		cloud1GroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/cloud1.png", TextureOptions.BILINEAR);
		cloud1GroundTextureRegion = TextureRegionFactory.extractFromTexture(this.cloud1GroundTexture);
		cloud1GroundTexture.load();

		//Cloud ground texture 2
		cloud2GroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/cloud2.png", TextureOptions.BILINEAR);
		cloud2GroundTextureRegion = TextureRegionFactory.extractFromTexture(this.cloud2GroundTexture);
		cloud2GroundTexture.load();

		//Cloud ground texture 3
		cloud3GroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/cloud3.png", TextureOptions.BILINEAR);
		cloud3GroundTextureRegion = TextureRegionFactory.extractFromTexture(this.cloud3GroundTexture);
		cloud3GroundTexture.load();

		grassColorGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/grassColor2.png", TextureOptions.BILINEAR);
		grassColorGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.grassColorGroundTexture);
		grassColorGroundTexture.load();

		treeColorGroundTexture = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/tree.png", TextureOptions.BILINEAR);
		treeColorGroundTextureRegion = TextureRegionFactory.extractFromTexture(this.treeColorGroundTexture);
		treeColorGroundTexture.load();

		//Sprite Texture Creation for birds to flying across
		mBitmapTextureAtlas = new BuildableBitmapTextureAtlas(mEngine.getTextureManager(), 131, 171, BitmapTextureFormat.RGBA_4444, TextureOptions.NEAREST);
		birdTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBitmapTextureAtlas, this.getAssets(), "gfx/whiteBirds.png", 5, 5);

		try
		{
			// The builder arguments give no border or source spacing and 1 pixel of padding around
			// each source. A failed build is only printed, and the atlas is still loaded below.
			this.mBitmapTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 1));
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			e.printStackTrace();
		}

		this.mBitmapTextureAtlas.load();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// mScene is static, so the config and offset handlers reach the scene built here.
		mScene = new Scene();

		//lets us use sharedPreferences for internal storage of variables
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// Primes all the static settings before any entity exists, so the first timer ticks
		// already see saved values. The key argument is ignored by the handler.
		onSharedPreferenceChanged(mPrefs, null);

		createTheScene();
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	/**
	 * Draw order follows attach order: sky, side trees, clouds, forward birds, mountain layer,
	 * reverse birds, leaves, chase leaves, tree, then grass on top. Moving an attach call changes
	 * what covers what.
	 */
	public void createTheScene() {
		//Layers are attached from background to foreground, so the last layer attached is drawn on top
		//methods like setIgnoreUpdate(true) and setX(200) help effect the updating and x position of the item

		//Background
		sky = new Sprite(175 , 750, bGroundTextureRegion, this.getVertexBufferObjectManager());
		sky.setScaleY(2.5f);
		sky.setScaleX(4.0f);
		// Skipping updates saves work for sprites that never move on their own. A sprite that
		// later needs modifiers or handlers would need this turned off.
		sky.setIgnoreUpdate(true);  //The sky does no updating of its own
		mScene.attachChild(sky);

		//Left background tree
		bleftGround = new Sprite(0, 500 , bleftGroundTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) // Dithering helps prevent banding problems
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		bleftGround.setScaleX(2.0f);
		bleftGround.setScaleY(2.5f);
		// Culling skips drawing when the sprite is entirely outside the camera, which matters as
		// the camera pans.
		bleftGround.setCullingEnabled(true);
		bleftGround.setIgnoreUpdate(true);
		mScene.attachChild(bleftGround);

		//Right background tree
		brightGround = new Sprite(525 , 400 , brightGroundTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) // Dithering helps prevent banding problems
			{
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};

		brightGround.setScaleX(2.0f);
		brightGround.setScaleY(2.5f);
		brightGround.setCullingEnabled(true);
		brightGround.setIgnoreUpdate(true);
		mScene.attachChild(brightGround);

		//the clouds that display in the background
		loadClouds();

		initialLoadBirds();

		midGround = new Sprite(0,0 , midGroundTextureRegion, this.getVertexBufferObjectManager()){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) // Dithering helps prevent banding problems
			{
				super.preDraw(pGLState, pCamera);

				//Parallax: the mid layer follows the launcher offset
				setPosition(375*(1.10f-mainOffsetX), 400);
				pGLState.enableDither();
			}
		};
		midGround.setScaleY(2.0f);
		midGround.setScaleX(2.1f);
		midGround.setIgnoreUpdate(true);
		mScene.attachChild(midGround);

		reverseLoadBirds();


		// Twenty Leaf sprites are attached, but the leaf field ends up holding only the last one.
		// The 0.1 s timer's alpha changes therefore reach that single leaf.
		for(int i = 0; i < 20; ++i)
		{
			leaf = new Leaf(300 , 400, leafGroundTextureRegion, this.getVertexBufferObjectManager());
			leaf.setCullingEnabled(true);
			mScene.attachChild(leaf);
		}

		// Uses a deep copy of the region so this sprite gets its own region object. The speed is
		// applied by scaling elapsed time before the modifiers run: setting 1 gives 2.0, 2 gives
		// 1.0 and 3 gives 0.5, and any other value keeps the last speed.
		chaseLeaf = new Sprite(0 , 0, leafGroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed * chaseLeafSpeed);
				if(changeChaseCameraSpeed == 1){
					chaseLeafSpeed = 2.0f;	
				}else if(changeChaseCameraSpeed == 2){
					chaseLeafSpeed = 1.0f;
				}else if(changeChaseCameraSpeed == 3){
					chaseLeafSpeed = 0.5f;
				}
			}
		};	
		//Alpha is set so the leaves don't cover up the background elements as they show
		chaseLeaf.setAlpha(0.0f); //The camera chases this leaf
		// One loop goes from x -200 to 625 in 10 s and back in 10 s. At speed 2.0 the full round
		// trip takes 10 s of real time, and the camera follows it.
		chaseLeaf.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(10f, -200, 0f, 625, 0),
						new MoveModifier(10f, 625, 0f, -200, 0)
						)));
		mScene.attachChild(chaseLeaf);

		//Second chase leaf, one is chased when shiftable and the other when not as the positions differ
		final Sprite chaseLeaf2 = new Sprite(0 , 0, leafGroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed * chaseLeaf2Speed);

				if(changeChaseCameraSpeed == 1){
					chaseLeaf2Speed = 3.5f;	
				}else if(changeChaseCameraSpeed == 2){
					chaseLeaf2Speed = 2.0f;
				}else if(changeChaseCameraSpeed == 3){
					chaseLeaf2Speed = 1.5f;
				}
			}
		};

		chaseLeaf2.setAlpha(0.0f);

		// A shorter run, -15 to 370, for the landscape layout, with faster multipliers of 3.5, 2.0
		// and 1.5.
		chaseLeaf2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new MoveModifier(10f, -15, 0f, 370, 0f),
						new MoveModifier(10f, 370, 0f, -15, 0f)
						)));

		mScene.attachChild(chaseLeaf2);

		// Runs every 0.1 s on scene updates. It re-applies the camera chase target and tree
		// visibility from the statics, so preference changes show within a tenth of a second. tree
		// is created further down, but this handler only runs on later updates, after it has been
		// assigned.
		mScene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				if(autoPan){
					if(shiftable){
						mCamera.setChaseEntity(chaseLeaf); //Updates the the camera's position on screen by following the chase leaf sprite
					}else{
						mCamera.setChaseEntity(chaseLeaf2);
					}
				}else{
					// Clearing the chase entity hands the camera back to onOffsetsChanged, which
					// only moves it while autoPan is false.
					mCamera.setChaseEntity(null);
				}
				//displayTree shows or hides the tree and the leaf; a hidden tree is moved off screen
				if(displayTree){
					leaf.setAlpha(1.0f);
					tree.setAlpha(1.0f);
					tree.setPosition(740, 375);
				}else{
					leaf.setAlpha(0.0f);
					tree.setAlpha(0.0f);
					// Besides turning transparent, the tree is parked at x 1600, beyond the
					// scene's camera ranges, so it is also culled.
					tree.setPosition(1600, 0);
				}
			}
		}));

		tree = new Sprite(740, 375, treeColorGroundTextureRegion, this.getVertexBufferObjectManager());
		tree.setScale(1.5f);
		// Sways by skewing 0 to 2 over 3 s and back over 3 s, looping forever.
		tree.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new SkewXModifier(3f,0.0f,2.0f),
						new SkewXModifier(3f, 2.0f, 0.0f)
						)));
		tree.setCullingEnabled(true);
		mScene.attachChild(tree);

		loadGrass();

	}

	/**
	 * cloud1 to cloud3 are always present and have no timers. cloud4 to cloud9 each check
	 * numOfClouds once a second. With 3 all six are parked at x 1600 with their modifiers cleared.
	 * With 2, cloud6, cloud7 and cloud8 may fly while cloud4, cloud5 and cloud9 are parked. With
	 * 1, all six may fly.
	 */
	public synchronized void loadClouds(){
		//Adds the static clouds to the background
		cloud1 = new Cloud(0, 0, cloud1GroundTextureRegion, this.getVertexBufferObjectManager());
		cloud1.setScale(2.0f);
		mScene.attachChild(cloud1);

		cloud2 = new Cloud(0, 0, cloud2GroundTextureRegion, this.getVertexBufferObjectManager());
		cloud2.setScale(2.0f);
		mScene.attachChild(cloud2);

		cloud3 = new Cloud(0, 0, cloud3GroundTextureRegion, this.getVertexBufferObjectManager());
		cloud3.setScale(2.0f);
		mScene.attachChild(cloud3);

		//Moving cloud, started or parked off screen (x = 1600) depending on the chosen number of clouds
		cloud4 = new Cloud(0, 0, cloud1GroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		cloud4.setScale(2.0f);
		cloud4.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				if(numOfClouds == 1 && cloud4.getX() == 1600){
					cloud4.cloudPath();
				}else if(numOfClouds == 2){
					cloud4.clearEntityModifiers();
					cloud4.setX(1600);
				}else if(numOfClouds == 3){
					cloud4.clearEntityModifiers();
					cloud4.setX(1600);
				}
			}
		}));
		mScene.attachChild(cloud4); 

		//Moving cloud, started or parked off screen (x = 1600) depending on the chosen number of clouds
		cloud5 = new Cloud(0, 0, cloud2GroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		cloud5.setScale(2.0f);
		cloud5.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				if(numOfClouds == 1 && cloud5.getX() == 1600){
					cloud5.cloudPath();
				}else if(numOfClouds == 2){
					cloud5.clearEntityModifiers();
					cloud5.setX(1600);
				}else if(numOfClouds == 3){
					cloud5.clearEntityModifiers();
					cloud5.setX(1600);
				}
			}
		}));
		mScene.attachChild(cloud5); 

		//Moving cloud, started or parked off screen (x = 1600) depending on the chosen number of clouds
		cloud6 = new Cloud(0, 0, cloud3GroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		cloud6.setScale(2.0f);
		cloud6.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// cloudPath is only started from the parked x of 1600, so a cloud already in
				// flight is not restarted every second.
				if(numOfClouds == 1 && cloud6.getX() == 1600){
					cloud6.cloudPath();
				}else if(numOfClouds == 2 && cloud6.getX() == 1600){
					cloud6.cloudPath();
				}else if(numOfClouds == 3){
					cloud6.clearEntityModifiers();
					cloud6.setX(1600);
				}
			}
		}));
		mScene.attachChild(cloud6);

		//Moving cloud, started or parked off screen (x = 1600) depending on the chosen number of clouds
		cloud7 = new Cloud(0, 0, cloud1GroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		cloud7.setScale(2.0f);
		cloud7.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				if(numOfClouds == 1 && cloud7.getX() == 1600){
					cloud7.cloudPath();
				}else if(numOfClouds == 2 && cloud7.getX() == 1600){
					cloud7.cloudPath();
				}else if(numOfClouds == 3){
					cloud7.clearEntityModifiers();
					cloud7.setX(1600);
				}
			}
		}));
		mScene.attachChild(cloud7); 

		//Moving cloud, started or parked off screen (x = 1600) depending on the chosen number of clouds
		cloud8 = new Cloud(0, 0, cloud2GroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		cloud8.setScale(2.0f);
		cloud8.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				if(numOfClouds == 1 && cloud8.getX() == 1600){
					cloud8.cloudPath();
				}else if(numOfClouds == 2 && cloud8.getX() == 1600){
					cloud8.cloudPath();
				}else if(numOfClouds == 3){
					cloud8.clearEntityModifiers();
					cloud8.setX(1600);
				}
			}
		}));
		mScene.attachChild(cloud8); 

		//Moving cloud, started or parked off screen (x = 1600) depending on the chosen number of clouds
		cloud9 = new Cloud(0, 0, cloud3GroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		cloud9.setScale(2.0f);
		cloud9.registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				if(numOfClouds == 1 && cloud9.getX() == 1600){
					cloud9.cloudPath();
				}else if(numOfClouds == 2){
					cloud9.clearEntityModifiers();
					cloud9.setX(1600);
				}else if(numOfClouds == 3){
					cloud9.clearEntityModifiers();
					cloud9.setX(1600);
				}
			}
		}));
		mScene.attachChild(cloud9); 

	}

	/**
	 * The three grass sprites share one texture through deep copies. Their skew cycles last 5.5 s,
	 * 6.5 s and 7 s, so they never sway in step. The middle one is mirrored for variety.
	 */
	public void loadGrass(){
		//Front grass
		grassColor = new Sprite(700 ,100, grassColorGroundTextureRegion, this.getVertexBufferObjectManager());
		grassColor.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new SkewXModifier(3f,0.0f,15.0f),
						new SkewXModifier(2.5f, 15.0f, 0.0f)
						)));
		mScene.attachChild(grassColor);

		//Left grass
		grassColor2 = new Sprite(-125 ,115, grassColorGroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		grassColor2.setFlippedHorizontal(true);
		grassColor2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new SkewXModifier(3.5f,0.0f,15.0f),
						new SkewXModifier(3f, 15.0f, 0.0f)
						)));
		mScene.attachChild(grassColor2);

		//Right Grass/FG Grass
		grassColor3 = new Sprite(400 ,120, grassColorGroundTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		grassColor3.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(
						new SkewXModifier(4f,0.0f,15.0f),
						new SkewXModifier(3f, 15.0f, 0.0f)
						)));
		mScene.attachChild(grassColor3);

	}


	/**
	 * Ten birds per group matches the capacity of 10 given to each SpriteGroup. The first group
	 * has no timer and always keeps whatever Bird does by itself. The medium group flies at 20 or
	 * 30 birds, and the low group only at 30. Parked birds wait at x 1200.
	 */
	public void initialLoadBirds(){
		mSpriteGroup = new SpriteGroup(0, 0, this.mBitmapTextureAtlas, 10, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mSpriteGroup);

		for (int i = 0; i < 10; ++i)
		{           
			Bird whiteBird = new Bird(1100, 0, birdTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
			mSpriteGroup.attachChild(whiteBird);
		}

		mSpriteGroupMedium = new SpriteGroup(0, 0, this.mBitmapTextureAtlas, 10, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mSpriteGroupMedium);

		for (int i = 0; i < 10; ++i)
		{
			final Bird whiteBird2 = new Bird(1100, 0, birdTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
			whiteBird2.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(numOfBirds == 10){
						whiteBird2.clearEntityModifiers();
						whiteBird2.setX(1200);
					}else if(numOfBirds == 20 && whiteBird2.getX() == 1200){
						whiteBird2.birdPath();
					}else if(numOfBirds == 30 && whiteBird2.getX() == 1200){
						whiteBird2.birdPath();
					}
				}
			}));
			mSpriteGroupMedium.attachChild(whiteBird2);
		}

		mSpriteGroupLow = new SpriteGroup(0, 0, this.mBitmapTextureAtlas, 10, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mSpriteGroupLow);

		for (int i = 0; i < 10; ++i)
		{
			final Bird whiteBird3 = new Bird(0, 0, birdTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
			whiteBird3.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(numOfBirds == 10){
						whiteBird3.clearEntityModifiers();
						whiteBird3.setX(1200);
					}else if(numOfBirds == 20){
						whiteBird3.clearEntityModifiers();
						whiteBird3.setX(1200);
					}else if(numOfBirds == 30 && whiteBird3.getX() == 1200){
						whiteBird3.birdPath();
					}
				}
			}));
			mSpriteGroupLow.attachChild(whiteBird3);
		}

	}

	//Birds flying in the reverse direction
	public void reverseLoadBirds(){

		mReverseSpriteGroup = new SpriteGroup(0, 0, this.mBitmapTextureAtlas, 10, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mReverseSpriteGroup);

		for (int i = 0; i < 10; ++i)
		{           
			BirdReverse backWhiteBird = new BirdReverse(0, 0, birdTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
			mReverseSpriteGroup.attachChild(backWhiteBird);
		}

		mReverseSpriteGroupMedium = new SpriteGroup(0, 0, this.mBitmapTextureAtlas, 10, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mReverseSpriteGroupMedium);

		for (int i = 0; i < 10; ++i)
		{
			final BirdReverse backWhiteBird2 = new BirdReverse(1100, 0, birdTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
			backWhiteBird2.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(numOfBirds == 10){
						backWhiteBird2.clearEntityModifiers();
						backWhiteBird2.setX(-800);
					}else if(numOfBirds == 20 && backWhiteBird2.getX() == -800){
						backWhiteBird2.birdPath();
					}else if(numOfBirds == 30 && backWhiteBird2.getX() == -800){
						backWhiteBird2.birdPath();
					}
				}
			}));
			mReverseSpriteGroupMedium.attachChild(backWhiteBird2);
		}

		mReverseSpriteGroupLow = new SpriteGroup(0, 0, this.mBitmapTextureAtlas, 10, mEngine.getVertexBufferObjectManager());
		mScene.attachChild(mReverseSpriteGroupLow);

		for (int i = 0; i < 10; ++i)
		{
			final BirdReverse backWhiteBird3 = new BirdReverse(0, 0, birdTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
			backWhiteBird3.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
			{

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(numOfBirds == 10){
						backWhiteBird3.clearEntityModifiers();
						backWhiteBird3.setX(-800);
					}else if(numOfBirds == 20){
						backWhiteBird3.clearEntityModifiers();
						backWhiteBird3.setX(-800);
					}else if(numOfBirds == 30 && backWhiteBird3.getX() == -800){
						backWhiteBird3.birdPath();
					}
				}
			}));
			mReverseSpriteGroupLow.attachChild(backWhiteBird3);
		}

	}

	//When the settings change and the shared prefs get changed pull in the new number of birds and the new cloud settings as well as the show/hide background tree and foreground leaf
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		autoPan = mPrefs.getBoolean("autoPanScene", false);
		displayTree = mPrefs.getBoolean("showTree", true);
		numOfBirds = Integer.parseInt(mPrefs.getString("birdAmount", "20"));
		changeCloudSpeed = Integer.parseInt(mPrefs.getString("cloudSpeed", "2"));
		showLeaf = mPrefs.getBoolean("showLeaf", true);
		changeBirdSpeed = Integer.parseInt(mPrefs.getString("birdSpeed", "2"));
		changeLeafSpeed = Integer.parseInt(mPrefs.getString("leafSpeed", "2"));
		changeChaseCameraSpeed = Integer.parseInt(mPrefs.getString("cameraSpeed", "1"));
		numOfClouds = Integer.parseInt(mPrefs.getString("numberOfClouds", "3"));
		showForegroundBirds = mPrefs.getBoolean("showFbird", true);
		showBackgroundBirds = mPrefs.getBoolean("showBbird", true);

	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The whole scene is already built in onCreateScene, so this only signals completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		//The launcher offset only moves the camera while auto pan is off
		if(!autoPan){
			mainOffsetX = xOffset;
			if(MODE == 0 && shiftable){
				// The camera is created in onCreateEngineOptions, and this null check covers
				// offsets that arrive before then.
				if(mCamera != null){
					//Offset is form the xOffset which is the position of the launcher, we pass it into camera which then manipulates the scene for scrolling
					mCamera.setCenter((CAMERA_WIDTH*xOffset)-140, mCamera.getCenterY()); 
				}
				//Landscape Mode
			}else if(MODE == 0 && !shiftable){
				if(mCamera != null){
					mCamera.setCenter(CAMERA_WIDTH/1.8f*xOffset, mCamera.getCenterY()); //Offset is form the xOffset which is the position of the launcher, we pass it into camera which then manipulates the scene for scrolling
				}
			}else if(MODE == 1 && shiftable){
				if(mCamera!=null){
					mCamera.setCenter((CAMERA_WIDTH/2)*xOffset, mCamera.getCenterY()); 
				}
			}else if(MODE ==1 && !shiftable){
				if(mCamera!=null){
					mCamera.setCenter((CAMERA_WIDTH/5.0f)*xOffset, mCamera.getCenterY());
				}
			}
		}
	}



	/**
	 * reload is set by onCreateEngine and read and cleared by WallpaperEngine.onVisibilityChanged.
	 */
	public static boolean isReload() {
		return reload;
	}

	public static void setReload(boolean reload) {
		MainActivity.reload = reload;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	protected class WallpaperEngine extends BaseWallpaperGLEngine 
	{
		private final String TAG = WallpaperEngine.class.getName();

		public WallpaperEngine(
				final IRendererListener pRendererListener) {
			super(pRendererListener);

			this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			// Rendering starts as soon as the engine exists, before the first visibility callback.
			startRenderThread();
		}

		/**
		 * The last thread started; any earlier one ends after its current sleep.
		 */
		private volatile Thread renderThread;

		/**
		 * Sets the shared flag before starting the thread so the new loop does not exit straight
		 * away. Each call starts a new thread in place of the one before.
		 */
		private void startRenderThread() {

			render = true;

			Runnable runnable = new Runnable() {
				@Override
				public void run() {

					//Requests frames until rendering is stopped when the wallpaper is hidden
					while (render && renderThread == Thread.currentThread()) {

						requestRender();

						try {
							// An interrupt is swallowed, and the loop keeps going until render
							// becomes false or a newer thread takes over.
							Thread.sleep((long) FRAME_TIME);
						} catch (InterruptedException e) {
						}
					}

				}
			};

			renderThread = new Thread(runnable);
			renderThread.start();
		}

		/**
		 * Remembers that the engine was paused on hide, so the next show resumes it exactly once.
		 */
		private boolean pausedOnHide;

		@Override
		public void onVisibilityChanged(boolean pVisibility) {
			if (!pVisibility)
			{          
				render = false;
				if (surfaceDestroyed)
				{   
					surfaceDestroyed = false;
					pausedOnHide = true;
					super.onPause();
				}
			}
			else
			{  
				if (reload )
				{   
					super.onPause();
					reload = false;

					if (isPreview())
					{
						super.onResume();
						reload = true;
					}
					else
					{
						super.onResume();
						reload = false;
					}
				}
				if (pausedOnHide)
				{   pausedOnHide = false;
				super.onResume();
				}

				startRenderThread();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);

			// Marks that the next hide must pause the engine, because the GL surface behind it is
			// gone.
			surfaceDestroyed = true;
		}


	}
}
