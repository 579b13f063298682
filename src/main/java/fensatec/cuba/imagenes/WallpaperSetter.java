package fensatec.cuba.imagenes;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets a photo of the app's assets as the wallpaper, for the index and content screens. The system
 * answers with Intent.ACTION_WALLPAPER_CHANGED, which the screens' receivers wait for.
 */
final class WallpaperSetter {
	private WallpaperSetter() {
	}

	static void setFromAsset(Context context, String assetPath) throws IOException {
		InputStream in = context.getAssets().open(assetPath);
		try {
			WallpaperManager.getInstance(context).setStream(in);
		} finally {
			in.close();
		}
	}
}
