/*
 * Stand-in on the test class path only: Robolectric 4.18.1's WallpaperManager shadow names this
 * API 36 class, which Android SDK 35 lacks. Without it every use of WallpaperManager under
 * Robolectric fails with NoClassDefFoundError.
 */
package android.app.wallpaper;

/**
 * Empty, unlike the platform class.
 */
public final class WallpaperDescription
{
}
