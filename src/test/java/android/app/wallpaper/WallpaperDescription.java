// Host fix, test classpath only: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36
// class in its method signatures, so on SDK 35 WallpaperManager fails to load without it. It is
// never used on SDK 35.
package android.app.wallpaper;

/**
 * Empty: only the class name has to resolve for the shadow to load.
 */
public final class WallpaperDescription {
}
