/*
 * Shows a success toast and notifies the content screen when a broadcast arrives, but only while
 * that screen has a wallpaper change pending.
 */
package fensatec.cuba.imagenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class Gallery73342ContentWallpaperReceiver extends BroadcastReceiver
{
	
	Gallery73342ContentWallpaperReceiver(Gallery73342_Content content) 
	{
		super();
		this.content = content;
	}

	final Gallery73342_Content content ;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Broadcasts that arrive while no change is pending do nothing at all.
		if (content.wallpaperPending)
        {
	       	Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
    		content.onWallpaperSet();
        }
	}


}
