/*
 * Runs the real wallpaper under Robolectric on the default portrait display through
 * WallpaperSystem, and checks what starting builds: camera size, loaded textures and the order of
 * the 45 scene children. The other tests let wallpaper time pass. They check that birds, clouds
 * and leaves move, and that launcher offsets move the camera and mountain unless auto pan is on.
 * They also check that the first chase leaf leads auto pan, that a hidden or surface-less
 * wallpaper does not advance, and that a missing image fails resource loading.
 */
package com.qk.mountainvalleylw;

import static com.qk.mountainvalleylw.WallpaperSystem.*;
import static org.junit.Assert.*;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper started in portrait, as WallpaperSystem joins it to its host. */
@RunWith(RobolectricTestRunner.class)
public class PortraitWallpaperTest {
	private WallpaperSystem system;
	private MainActivity service;

	@Before
	public void attach() throws Exception {
		system = new WallpaperSystem();
		service = system.service;
	}

	@After
	public void hide() {
		system.setVisible(false);
	}

	@Test
	public void startBuildsTheSceneAndAnimatesIt() throws Exception {
		assertEquals(720, service.mCamera.getWidth(), 0);
		assertEquals(1280, service.mCamera.getHeight(), 0);
		assertEquals(360, service.mCamera.getCenterX(), 0);
		assertEquals(640, service.mCamera.getCenterY(), 0);
		assertEquals(0, MainActivity.MODE);
		// ten images, and the atlas that holds the eleventh
		assertEquals(11, service.getTextureManager().getTexturesLoadedCount());

		// Sky, two grounds and nine clouds are 0 to 11, forward birds 12 to 14, the mountain 15,
		// reverse birds 16 to 18, twenty leaves 19 to 38, the chase leaves 39 and 40, the tree 41
		// and grass 42 to 44: 12 + 3 + 1 + 3 + 20 + 2 + 4 = 45.
		assertEquals(45, scene().getChildCount());
		final Object[] layers = {service.sky, service.bleftGround, service.brightGround, service.cloud1, service.cloud2, service.cloud3,
				service.cloud4, service.cloud5, service.cloud6, service.cloud7, service.cloud8, service.cloud9};
		for(int i = 0; i < layers.length; i++) {
			assertSame(layers[i], layer(i));
		}
		for(int group = 0; group < 3; group++) {
			// Index 9 only shows that each group holds at least ten birds.
			assertTrue(layer(FORWARD_BIRDS + group).getChildByIndex(9) instanceof Bird);
			assertTrue(layer(REVERSE_BIRDS + group).getChildByIndex(9) instanceof BirdReverse);
		}
		assertSame(service.midGround, layer(MOUNTAIN));
		for(int i = LEAVES; i < CHASE_LEAF; i++) {
			assertTrue(layer(i) instanceof Leaf);
		}
		assertEquals(0, layer(CHASE_LEAF).getAlpha(), 0);
		assertEquals(0, layer(CHASE_LEAF2).getAlpha(), 0);
		assertSame(service.tree, layer(41));
		assertSame(service.grassColor, layer(42));
		assertSame(service.grassColor2, layer(43));
		assertSame(service.grassColor3, layer(44));

		system.setVisible(true);
		system.passTime(0.5f);
		final float birdX = layer(FORWARD_BIRDS).getChildByIndex(0).getX();
		final float reverseBirdX = layer(REVERSE_BIRDS).getChildByIndex(0).getX();
		final float cloudX = service.cloud1.getX();
		final float leafY = layer(LEAVES).getY();
		system.passTime(1);
		assertTrue(layer(FORWARD_BIRDS).getChildByIndex(0).getX() < birdX);
		assertTrue(layer(REVERSE_BIRDS).getChildByIndex(0).getX() > reverseBirdX);
		assertTrue(service.cloud1.getX() < cloudX);
		assertNotEquals(leafY, layer(LEAVES).getY(), 0);
	}

	@Test
	public void launcherOffsetsMoveTheCameraUnlessAutoPanning() throws Exception {
		system.setVisible(true);
		system.swipe(1);
		system.passTime(2);
		// In portrait, x offset 1 is expected to give camera centre 720 * 1 - 140 = 580 and
		// mountain x 375 * 0.10 = 37.5.
		assertEquals(720 * 1 - 140, service.mCamera.getCenterX(), 0.01);
		assertEquals(375 * (1.10f - 1), layer(MOUNTAIN).getX(), 0.01);

		// With auto pan on, swiping back to 0 must leave the mountain at 37.5. The camera is not
		// checked here because auto pan drives it.
		system.setting("autoPanScene", true);
		system.swipe(0);
		system.passTime(0.2f);
		assertEquals(375 * (1.10f - 1), layer(MOUNTAIN).getX(), 0.01);
	}

	@Test
	public void autoPanFollowsTheChaseLeaf() throws Exception {
		system.setting("autoPanScene", true);
		system.setVisible(true);
		system.passTime(3);
		assertEquals(layer(CHASE_LEAF).getX(), service.mCamera.getCenterX(), 0.01);
		final float cameraX = service.mCamera.getCenterX();
		system.passTime(1);
		// The leaf moves right, the camera follows it by more than 100 units in that second, and
		// the centre y stays at the starting 640.
		assertTrue(service.mCamera.getCenterX() > cameraX + 100);
		assertEquals(layer(CHASE_LEAF).getX(), service.mCamera.getCenterX(), 0.01);
		assertEquals(640, service.mCamera.getCenterY(), 0);
	}

	@Test
	public void turningToLandscapeSwitchesTheOffsetFormula() throws Exception {
		system.turn(Configuration.ORIENTATION_LANDSCAPE);
		assertFalse(service.shiftable);

		system.setVisible(true);
		system.swipe(1);
		system.passTime(1);
		// Turning without recreating the service switches formulas: x offset 1 now gives 720 / 1.8
		// = 400, where portrait gave 580.
		assertEquals(720 / 1.8f, service.mCamera.getCenterX(), 0.01);
	}

	@Test
	public void hiddenItStopsAndALostSurfacePausesIt() throws Exception {
		system.setVisible(true);
		system.passTime(0.5f);
		system.setVisible(false);
		// passTime(0) still idles the looper once, so a frame already due runs before the frozen
		// position is read.
		system.passTime(0);
		final float hiddenX = layer(CHASE_LEAF).getX();
		system.passTime(1);
		assertEquals(hiddenX, layer(CHASE_LEAF).getX(), 0);

		system.setVisible(true);
		system.passTime(0.5f);
		// The surface is lost before hiding, and the 2 s that pass after this must not count once
		// the wallpaper is shown again.
		system.engine.onSurfaceDestroyed(system.engine.getSurfaceHolder());
		system.setVisible(false);
		final float pausedX = layer(CHASE_LEAF).getX();
		system.passTime(2);
		system.setVisible(true);
		system.passTime(0.5f);
		// 0.5 s of the chase leaf's 165 units a second, not the 2.5 s that a running engine counts
		final float moved = layer(CHASE_LEAF).getX() - pausedX;
		assertTrue("moved " + moved, moved > 40 && moved < 130);
	}

	@Test
	public void aMissingImageFailsTheResources() {
		// Only create() runs and no engine is attached, so onCreateResources is called directly.
		// It must throw IOException before reaching its callback.
		final MainActivity withoutImages = Robolectric.buildService(WithoutImages.class).create().get();
		assertThrows(IOException.class, () -> withoutImages.onCreateResources(() -> fail("finished without its images")));
	}

	/** Sees the framework's assets, which hold none of gfx/. */
	public static class WithoutImages extends MainActivity {
		@Override
		public AssetManager getAssets() {
			return Resources.getSystem().getAssets();
		}
	}
}
