// Test host support: Robolectric 4.18's WallpaperManager shadow names this Android 16 class, which the SDK 35
// android-all jar lacks; without it WallpaperManager fails to load in the tests. Nothing uses its members.
package android.app.wallpaper;

public final class WallpaperDescription {
}
