/*
 * Runs the real wallpaper under Robolectric with the land qualifier, so it starts on a 1280 by 720
 * display. It checks the camera and mode it starts with and its response to launcher offsets. It
 * checks that auto pan tracks the second chase leaf, and that a turn to portrait and back reshapes
 * the scene. Each test gets a fresh WallpaperSystem and ends hidden.
 */
package com.qk.mountainvalleylw;

import static com.qk.mountainvalleylw.WallpaperSystem.*;
import static org.junit.Assert.*;

import android.content.res.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wallpaper started in landscape. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LandscapeWallpaperTest {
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
	public void startUsesTheLandscapeCameraAndOffsets() throws Exception {
		assertEquals(1280, service.mCamera.getWidth(), 0);
		assertEquals(720, service.mCamera.getHeight(), 0);
		assertEquals(640, service.mCamera.getCenterX(), 0);
		assertEquals(600, service.mCamera.getCenterY(), 0);
		assertEquals(1, MainActivity.MODE);
		assertFalse(service.shiftable);

		system.setVisible(true);
		system.swipe(1);
		system.passTime(3);
		// Started in landscape, x offset 1 is expected to settle the camera centre at 1280 / 5 =
		// 256 within 3 s.
		assertEquals(1280 / 5f, service.mCamera.getCenterX(), 0.01);
	}

	@Test
	public void autoPanFollowsTheSecondChaseLeaf() throws Exception {
		system.setting("autoPanScene", true);
		system.setVisible(true);
		system.passTime(3);
		assertEquals(layer(CHASE_LEAF2).getX(), service.mCamera.getCenterX(), 0.01);
		final float cameraX = service.mCamera.getCenterX();
		system.passTime(1);
		// This fails unless the centre moved by more than 50 units either way in that second, so
		// the camera keeps following a leaf in motion.
		assertNotEquals(cameraX, service.mCamera.getCenterX(), 50);
		assertEquals(layer(CHASE_LEAF2).getX(), service.mCamera.getCenterX(), 0.01);
	}

	@Test
	public void turningToPortraitSquashesTheSceneAndBackRestoresIt() {
		system.turn(Configuration.ORIENTATION_PORTRAIT);
		// Both turns are asserted with no wallpaper time passed, so onConfigurationChanged must
		// squash or restore the scene by itself.
		assertEquals(0.9f, scene().getScaleY(), 0);
		assertEquals(130, scene().getX(), 0);
		assertTrue(service.shiftable);

		system.turn(Configuration.ORIENTATION_LANDSCAPE);
		assertEquals(1, scene().getScaleY(), 0);
		assertEquals(0, scene().getX(), 0);
		assertFalse(service.shiftable);
	}
}
