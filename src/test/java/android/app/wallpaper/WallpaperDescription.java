// Test-only stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which
// the SDK 35 runtime lacks. Nothing uses it; it only lets WallpaperManager.getInstance load.
package android.app.wallpaper;

public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
