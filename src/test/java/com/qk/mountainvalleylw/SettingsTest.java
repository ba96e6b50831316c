/*
 * Checks the settings screen and the running wallpaper's response to each setting. One test builds
 * the real settings activity, reads the defaults it stores and drives its bird list. The other
 * tests write straight to the service's preferences through WallpaperSystem.setting and let
 * wallpaper time pass, or call onUpdate by hand to compare speeds. The wallpaper is shown before
 * each test and hidden after it.
 */
package com.qk.mountainvalleylw;

import static com.qk.mountainvalleylw.WallpaperSystem.*;
import static org.junit.Assert.*;

import android.preference.ListPreference;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, and each setting as the running wallpaper applies it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private WallpaperSystem system;
	private MainActivity service;

	@Before
	public void attach() throws Exception {
		system = new WallpaperSystem();
		service = system.service;
		system.setVisible(true);
	}

	@After
	public void hide() {
		system.setVisible(false);
	}

	@SuppressWarnings("deprecation")
	@Test
	public void theScreenHoldsTheDefaultsAndSetsTheNumberOfBirds() throws Exception {
		final LiveWallpaperSettings screen = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		final Map<String, Object> defaults = new HashMap<>();
		defaults.put("autoPanScene", false);
		defaults.put("showTree", true);
		defaults.put("showLeaf", true);
		defaults.put("showFbird", true);
		defaults.put("showBbird", true);
		defaults.put("birdAmount", "20");
		defaults.put("cloudSpeed", "2");
		defaults.put("birdSpeed", "2");
		defaults.put("leafSpeed", "2");
		defaults.put("cameraSpeed", "1");
		defaults.put("numberOfClouds", "3");
		// getAll must equal exactly these eleven entries: booleans for the check boxes, and
		// strings rather than numbers for the lists.
		assertEquals(defaults, service.getSharedPreferences(MainActivity.SHARED_PREFS_NAME, 0).getAll());

		final ListPreference birdAmount = (ListPreference) screen.findPreference("birdAmount");
		// Ten birds each way must leave the parked x, 1200 forward and -800 reverse, counted over
		// all three groups. The first bird of groups 1 and 2 stays parked.
		birdAmount.setValue("10");
		system.passTime(1);
		assertEquals(10, inFlight(FORWARD_BIRDS, 1200));
		assertEquals(10, inFlight(REVERSE_BIRDS, -800));
		for(int group = 1; group < 3; group++) {
			assertEquals(1200, layer(FORWARD_BIRDS + group).getChildByIndex(0).getX(), 0);
			assertEquals(-800, layer(REVERSE_BIRDS + group).getChildByIndex(0).getX(), 0);
		}

		// Rising from 10 to 30 must put parked birds back in flight.
		birdAmount.setValue("30");
		system.passTime(1);
		assertEquals(30, inFlight(FORWARD_BIRDS, 1200));
		assertEquals(30, inFlight(REVERSE_BIRDS, -800));
	}

	@Test
	public void theNumberOfCloudsParksOrFliesTheMovingClouds() throws Exception {
		final Cloud[] moving = {service.cloud4, service.cloud5, service.cloud6, service.cloud7, service.cloud8, service.cloud9};
		system.passTime(1.5f);
		// The default 3 keeps all six parked at x 1600, 2 flies cloud6 to cloud8, and 1 flies all
		// six, so a smaller value puts more clouds in the sky.
		assertFlying(moving, false, false, false, false, false, false);
		system.setting("numberOfClouds", 2);
		system.passTime(1.5f);
		assertFlying(moving, false, false, true, true, true, false);
		system.setting("numberOfClouds", 1);
		system.passTime(1.5f);
		assertFlying(moving, true, true, true, true, true, true);
	}

	private static void assertFlying(Cloud[] clouds, boolean... flying) {
		for(int i = 0; i < clouds.length; i++) {
			// A cloud counts as parked only at exactly x 1600.
			assertEquals("cloud" + (i + 4), flying[i], clouds[i].getX() != 1600);
		}
	}

	@Test
	public void theTreeAndLeavesHideAndLeavesFallAgain() throws Exception {
		system.setting("showTree", false);
		system.passTime(0.3f);
		// Hidden, the tree goes to (1600, 0) at alpha 0 along with all twenty leaves; shown again,
		// it returns to (740, 375).
		assertEquals(1600, service.tree.getX(), 0);
		assertEquals(0, service.tree.getY(), 0);
		assertEquals(0, service.tree.getAlpha(), 0);
		for(int i = LEAVES; i < CHASE_LEAF; i++) {
			assertEquals(0, layer(i).getAlpha(), 0);
		}
		system.setting("showTree", true);
		system.passTime(0.3f);
		assertEquals(740, service.tree.getX(), 0);
		assertEquals(375, service.tree.getY(), 0);
		assertEquals(1, service.tree.getAlpha(), 0);
		assertEquals(1, layer(LEAVES).getAlpha(), 0);

		// At leaf speed 1 every fall lasts 2.5 to 5 s; a leaf that rises has started a new one.
		system.setting("leafSpeed", 1);
		final float[] lastY = new float[CHASE_LEAF];
		final boolean[] fellAgain = new boolean[CHASE_LEAF];
		// 60 steps of 0.1 s cover 6 s, longer than the longest fall of 5 s, so each leaf must
		// restart. A rise of more than 100 marks the restart, and step 0 is skipped because lastY
		// starts at 0.
		for(int step = 0; step < 60; step++) {
			for(int i = LEAVES; i < CHASE_LEAF; i++) {
				fellAgain[i] |= layer(i).getY() > lastY[i] + 100 && step > 0;
				lastY[i] = layer(i).getY();
			}
			system.passTime(0.1f);
		}
		for(int i = LEAVES; i < CHASE_LEAF; i++) {
			assertTrue("leaf " + (i - LEAVES), fellAgain[i]);
		}
	}

	@Test
	public void hiddenBirdsTurnTransparent() throws Exception {
		system.setting("showFbird", false);
		system.passTime(0.3f);
		// The keys cross over: showFbird hides the reverse group and showBbird the forward group.
		assertEquals(0, layer(REVERSE_BIRDS).getChildByIndex(0).getAlpha(), 0);
		assertEquals(1, layer(FORWARD_BIRDS).getChildByIndex(0).getAlpha(), 0);
		system.setting("showFbird", true);
		system.setting("showBbird", false);
		system.passTime(0.3f);
		assertEquals(1, layer(REVERSE_BIRDS).getChildByIndex(0).getAlpha(), 0);
		assertEquals(0, layer(FORWARD_BIRDS).getChildByIndex(0).getAlpha(), 0);
	}

	@Test
	public void speedSettingsScaleTheirEntitiesTime() {
		// The wallpaper is hidden first so that only the onUpdate calls below move the entities.
		system.setVisible(false);
		assertSpeeds(layer(FORWARD_BIRDS).getChildByIndex(0), "birdSpeed", 2, 1, 0.5f);
		assertSpeeds(service.cloud1, "cloudSpeed", 4, 2, 0.1f);
		assertSpeeds(layer(LEAVES), "leafSpeed", 2, 1, 0.5f);
		assertSpeeds(layer(CHASE_LEAF), "cameraSpeed", 2, 1, 0.5f);
		assertSpeeds(layer(CHASE_LEAF2), "cameraSpeed", 3.5f, 2, 1.5f);
	}

	/** Settings 1, 2 and 3 move the entity in 0.01 s by distances in the ratio of the multipliers. */
	private void assertSpeeds(Entity entity, String key, float... multipliers) {
		// Only ratios to setting 2 are compared. For cloudSpeed, setting 1 must move 4 / 2 = 2
		// times as far and setting 3 must move 0.1 / 2 = 0.05 times as far. For the second chase
		// leaf the ratios are 1.75 and 0.75.
		final double[] moved = new double[3];
		for(int setting = 1; setting <= 3; setting++) {
			system.setting(key, setting);
			// The new multiplier is taken up at the end of an update.
			entity.onUpdate(0);
			final float x = entity.getX(), y = entity.getY();
			entity.onUpdate(0.01f);
			// hypot measures the whole step, so entities that move in x, in y or in both compare
			// alike.
			moved[setting - 1] = Math.hypot(entity.getX() - x, entity.getY() - y);
		}
		assertEquals(key, multipliers[0] / multipliers[1], moved[0] / moved[1], 0.01);
		assertEquals(key, multipliers[2] / multipliers[1], moved[2] / moved[1], 0.01);
	}
}
