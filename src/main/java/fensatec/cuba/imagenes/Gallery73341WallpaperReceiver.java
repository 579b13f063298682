/*
 * Shows a success toast and notifies the gallery when a broadcast arrives, but only while the
 * gallery has a wallpaper change pending.
 */
package fensatec.cuba.imagenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery73341WallpaperReceiver extends BroadcastReceiver
{
	
	Gallery73341WallpaperReceiver(Gallery73341 gallery) 
	{
		super();
		this.gallery = gallery;
	}

	final Gallery73341 gallery ;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Broadcasts that arrive while no change is pending do nothing.
		if (gallery.wallpaperPending)
        {
	       	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
    		gallery.onWallpaperSet();
        }
	}


}
