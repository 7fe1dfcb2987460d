// Test-only placeholder, not Android's class. Robolectric 4.18.1's ShadowWallpaperManager has
// fields and methods of this SDK 36 type, and the SDK 35 android-all jar lacks it, so
// WallpaperManager cannot load under SDK 35 without it. The shadow only uses it on SDK 36+.
package android.app.wallpaper;

/**
 * Declares no members, because only the type's presence on the test classpath is needed for
 * WallpaperManager to load.
 */
public final class WallpaperDescription {
}
