/*
 * Handles any received broadcast only while the content activity's settingWallpaper flag is true:
 * it shows a long success toast, then calls onWallpaperSet. Otherwise it does nothing.
 */
package fensatec.cuba.imagenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery73352ContentWallpaperReceiver extends BroadcastReceiver {
	final Gallery73352_Content content;
	
	Gallery73352ContentWallpaperReceiver(Gallery73352_Content photoviewer) {
		content = photoviewer;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (content.settingWallpaper) {
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			content.onWallpaperSet();
		}
	}
}
