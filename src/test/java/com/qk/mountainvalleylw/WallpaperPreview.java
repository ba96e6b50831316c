/*
 * Drives the real wallpaper through WallpaperSystem and prints the scene's state after each step,
 * with no assertions. It covers launcher offsets 0, 0.5 and 1, a turn and back, four settings
 * changed on the real preference screen, and hiding and showing again. A second run starts in
 * landscape and turns to portrait and back.
 */
package com.qk.mountainvalleylw;

import android.content.res.Configuration;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command, left out of the default test run: mvn -B test -Dtest=WallpaperPreview.
 * Runs the wallpaper as the system would, started in portrait and in landscape, and prints one
 * line of the scene after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreview {
	@SuppressWarnings("deprecation")
	@Test
	public void run() throws Exception {
		final WallpaperSystem system = new WallpaperSystem();
		print("attached: it has its surface and its scene", system);
		system.setVisible(true);
		system.passTime(1);
		print("shown, 1 s later", system);
		// Each offset gets 2 s of wallpaper time so the camera and mountain can move before the
		// line is printed.
		for(float xOffset : new float[] {0, 0.5f, 1}) {
			system.swipe(xOffset);
			system.passTime(2);
			print("home screen at x offset " + xOffset + ", 2 s later", system);
		}
		system.passTime(5);
		print("after 5 s more", system);
		turnAndBack(system, Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT);
		// The settings go through the screen's own preference widgets rather than
		// WallpaperSystem.setting. numberOfClouds 1 is the value that SettingsTest shows flying
		// every moving cloud.
		final LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		((ListPreference) settings.findPreference("birdAmount")).setValue("30");
		((ListPreference) settings.findPreference("numberOfClouds")).setValue("1");
		((CheckBoxPreference) settings.findPreference("showTree")).setChecked(false);
		((CheckBoxPreference) settings.findPreference("autoPanScene")).setChecked(true);
		system.passTime(2);
		print("settings screen: 30 birds, nine clouds, no tree, auto pan; 2 s later", system);
		system.setVisible(false);
		system.passTime(2);
		print("hidden for 2 s", system);
		system.setVisible(true);
		system.passTime(1);
		print("shown again, 1 s later", system);
		system.setVisible(false);
	}

	@Config(qualifiers = "land")
	@Test
	public void runInLandscape() throws Exception {
		final WallpaperSystem system = new WallpaperSystem();
		system.setVisible(true);
		system.passTime(1);
		print("started in landscape, shown, 1 s later", system);
		turnAndBack(system, Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE);
		system.setVisible(false);
	}

	/**
	 * Swipes to offset 1 after each turn, so both lines show that orientation's offset response.
	 */
	private static void turnAndBack(WallpaperSystem system, int orientation, int back) throws InterruptedException {
		system.turn(orientation);
		system.swipe(1);
		system.passTime(2);
		print("turned, at x offset 1.0, 2 s later", system);
		system.turn(back);
		system.swipe(1);
		system.passTime(2);
		print("turned back, at x offset 1.0, 2 s later", system);
	}

	private static void print(String step, WallpaperSystem system) {
		System.out.println("[wallpaper] " + step + ": " + system.describe());
	}
}
