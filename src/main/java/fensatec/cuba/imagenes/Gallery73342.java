/*
 * Lists one gallery's thumbnails as a grid. Each cell is as wide as the screen width split into
 * index_columns parts. A tap is handed to a click listener holding this activity. A long press
 * asks WallpaperSetter to use that photo, and wallpaperPending stays set until onWallpaperSet or a
 * failed asset read clears it. The wallpaper-change receiver is registered in onCreate and removed
 * in onDestroy.
 */
package fensatec.cuba.imagenes;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;

/**
 * Index screen: a grid of the gallery's thumbnails. A tap opens the photo; a long press sets it
 * as the wallpaper.
 */
public final class Gallery73342 extends Activity implements AdapterView.OnItemLongClickListener
{
	/**
	 * Pixel side of each square cell. With 720 pixels across and 4 columns it is 180;
	 * index_columns must be above zero or the division throws.
	 */
	int thumbnailSize;
	boolean wallpaperPending = false;
	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
	private Gallery73342WallpaperReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_index);
		getActionBar().setDisplayHomeAsUpEnabled(homeAsUpHelper.shouldUseHomeAsUp(this, "none"));
		// Square cells, as many across the screen as the grid has columns.
		thumbnailSize = getResources().getDisplayMetrics().widthPixels
				/ getResources().getInteger(R.integer.index_columns);
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new Gallery73342IndexAdapter(this, this));
		grid.setOnItemClickListener(new Gallery73342ItemClickListener(this));
		grid.setOnItemLongClickListener(this);
		receiver = new Gallery73342WallpaperReceiver(this);
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy()
	{
		// Undoes the registration from onCreate before the activity goes away.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		wallpaperPending = true;
		try
		{
			// The position the grid reports indexes photo_files, so the grid and the array must
			// list photos in the same order.
			WallpaperSetter.setFromAsset(this, "Gallery73342/gallery_531748_533898_73342/"
					+ getResources().getStringArray(R.array.Gallery73342_photo_files)[position]);
		}
		catch (IOException e)
		{
			// Nothing was set, so the flag goes back to false at once.
			wallpaperPending = false;
		}
		// True marks the long press as consumed, so no tap is handled for it.
		return true;
	}

	void onWallpaperSet()
	{
		wallpaperPending = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
