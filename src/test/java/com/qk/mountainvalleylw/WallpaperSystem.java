package com.qk.mountainvalleylw;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.time.Duration;
import java.util.Locale;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the wallpaper system's part for the real MainActivity under Robolectric: it creates the
 * service, attaches an engine as the system does (attaching gives it its surface, shows it and
 * hides it again), hands it visibility and launcher offsets, and lets wallpaper time pass.
 */
class WallpaperSystem {
	/** Children of the scene, in the order createTheScene attaches them. */
	static final int FORWARD_BIRDS = 12, MOUNTAIN = 15, REVERSE_BIRDS = 16, LEAVES = 19, CHASE_LEAF = 39, CHASE_LEAF2 = 40;

	final MainActivity service;
	final WallpaperService.Engine engine;

	WallpaperSystem() throws Exception {
		service = Robolectric.buildService(MainActivity.class).create().get();
		final IWallpaperEngine[] attached = new IWallpaperEngine[1];
		final DisplayMetrics display = service.getResources().getDisplayMetrics();
		IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(
				new IWallpaperConnection.Stub() {
					@Override
					public void attachEngine(IWallpaperEngine engine, int displayId) {
						attached[0] = engine;
					}

					@Override
					public void engineShown(IWallpaperEngine engine) {
					}

					@Override
					public ParcelFileDescriptor setWallpaper(String name) {
						return null;
					}

					@Override
					public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
					}

					@Override
					public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {
					}
				}, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, false, display.widthPixels, display.heightPixels,
				new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
		shadowOf(Looper.getMainLooper()).idle();
		engine = ReflectionHelpers.getField(attached[0], "mEngine");
	}

	/** Moves the clock in steps of 0.1 s, giving the render thread time to ask for each frame. */
	void passTime(float seconds) throws InterruptedException {
		for(int step = 0; step < Math.round(seconds * 10); step++) {
			Thread.sleep(40);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		Thread.sleep(40);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void swipe(float xOffset) {
		engine.onOffsetsChanged(xOffset, 0, 0.5f, 0, 0, 0);
	}

	/** Turns the screen: the system hands the service its new configuration. */
	void turn(int orientation) {
		final Configuration configuration = new Configuration(service.getResources().getConfiguration());
		configuration.orientation = orientation;
		service.onConfigurationChanged(configuration);
	}

	void setVisible(boolean visible) {
		engine.onVisibilityChanged(visible);
	}

	void setting(String key, Object value) {
		if(value instanceof Boolean) {
			service.mPrefs.edit().putBoolean(key, (Boolean) value).commit();
		}else{
			service.mPrefs.edit().putString(key, String.valueOf(value)).commit();
		}
	}

	static Scene scene() {
		return MainActivity.mScene;
	}

	static Entity layer(int index) {
		return scene().getChildByIndex(index);
	}

	/** How many of the three groups' birds starting at scene child first are away from parkedX. */
	static int inFlight(int first, float parkedX) {
		int count = 0;
		for(int group = first; group < first + 3; group++) {
			for(int i = 0; i < layer(group).getChildCount(); i++) {
				if(layer(group).getChildByIndex(i).getX() != parkedX) {
					count++;
				}
			}
		}
		return count;
	}

	/** One line of what the scene holds. */
	String describe() {
		final Cloud[] clouds = {service.cloud1, service.cloud2, service.cloud3, service.cloud4, service.cloud5, service.cloud6, service.cloud7, service.cloud8, service.cloud9};
		int cloudsInFlight = 0;
		for(Cloud cloud : clouds) {
			if(cloud.getX() != 1600) {
				cloudsInFlight++;
			}
		}
		return String.format(Locale.ROOT, "camera centre (%.0f, %.0f), mountain x %.1f, forward birds %d/30, reverse birds %d/30, clouds %d/9, tree %s, leaves %s, scene x %.0f, height %.1f",
				service.mCamera.getCenterX(), service.mCamera.getCenterY(), layer(MOUNTAIN).getX(),
				inFlight(FORWARD_BIRDS, 1200), inFlight(REVERSE_BIRDS, -800), cloudsInFlight,
				service.tree.getAlpha() == 1 ? "shown" : "hidden", layer(LEAVES).getAlpha() == 1 ? "shown" : "hidden",
				scene().getX(), scene().getScaleY());
	}
}
