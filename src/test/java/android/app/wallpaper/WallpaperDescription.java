/*
 * Test-only: an empty class of the SDK 36 name that Robolectric 4.18.1's WallpaperManager shadow
 * refers to, so that the shadow loads on SDK 35. Nothing uses it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
