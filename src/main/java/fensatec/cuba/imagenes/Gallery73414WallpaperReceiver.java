package fensatec.cuba.imagenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * BroadcastReceiver to be used by the photo gallery index
 * activity for setting the photo as wallpaper.
 */
final class Gallery73414WallpaperReceiver extends BroadcastReceiver {
	/** Owner */
	final Gallery73414 gallery;
	
	/**
	 * Wallpaper receiver constructor.
	 */
	Gallery73414WallpaperReceiver(Gallery73414 gallery) {
		super();
		this.gallery = gallery;
	}

	/**
	 * Called when the wallpaper-set broadcast is received; shows a
	 * confirmation while the gallery index is active.
	 * 
	 * @param context The Broadcast context
	 * @param intent The Intent
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the owner is inactive are dropped, with no toast and no
		// onWallpaperSet call.
		if (this.gallery.active) {
			Toast.makeText(context, R.string.wallpaper_set_successfully,
					Toast.LENGTH_LONG).show();
			
			this.gallery.onWallpaperSet();
		}
	}
}
