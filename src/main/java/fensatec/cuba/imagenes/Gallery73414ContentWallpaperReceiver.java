package fensatec.cuba.imagenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * BroadcastReceiver to be used by the photo gallery pager
 * activity for setting a photo as wallpaper.
 */
final class Gallery73414ContentWallpaperReceiver extends BroadcastReceiver {
	/** Owner */
	final Gallery73414_Content content;
	
	/**
	 * Wallpaper receiver constructor.
	 */
	Gallery73414ContentWallpaperReceiver(Gallery73414_Content content) {
		super();
		this.content = content;
	}

	/**
	 * Called when the wallpaper-set broadcast is received; shows a
	 * confirmation while the photo pager is active.
	 * 
	 * @param context The Broadcast context
	 * @param intent The Intent
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the pager activity is inactive are dropped, so no toast
		// appears and onWallpaperSet is not called.
		if (this.content.active) {
			Toast.makeText(context, R.string.wallpaper_set_successfully,
					Toast.LENGTH_LONG).show();
			this.content.onWallpaperSet();
		}
	}
}
