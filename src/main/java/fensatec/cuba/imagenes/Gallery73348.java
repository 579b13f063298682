/*
 * Lists one gallery's thumbnails in a grid whose square cells split the screen width into
 * index_columns parts. A tap is passed to the index click listener. A long press hands the photo
 * at that position to WallpaperSetter, and settingWallpaper stays set until onWallpaperSet or a
 * failed asset read clears it. The wallpaper-change receiver lives from onCreate to onDestroy.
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
public final class Gallery73348 extends Activity implements AdapterView.OnItemLongClickListener {
	/**
	 * Pixel side of each cell. With 720 pixels and 4 columns it is 180; index_columns must be
	 * positive or the division throws.
	 */
	int thumbnailSize;
	boolean settingWallpaper = false;
	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
	private Gallery73348WallpaperReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_index);
		getActionBar().setDisplayHomeAsUpEnabled(homeAsUpHelper.shouldUseHomeAsUp(this, "none"));
		// Square cells, as many across the screen as the grid has columns.
		thumbnailSize = getResources().getDisplayMetrics().widthPixels
				/ getResources().getInteger(R.integer.index_columns);
		final GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new Gallery73348IndexAdapter(this, this));
		grid.setOnItemClickListener(new Gallery73348IndexClickListener(this));
		grid.setOnItemLongClickListener(this);
		receiver = new Gallery73348WallpaperReceiver(this);
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the receiver goes away with the activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
		settingWallpaper = true;
		try {
			final String[] fileNames = getResources().getStringArray(R.array.Gallery73348_photo_files);
			// Grid positions index fileNames directly, so the array must match the grid's order.
			WallpaperSetter.setFromAsset(this, "Gallery73348/gallery_531748_533898_73348/" + fileNames[position]);
		} catch (IOException e) {
			// Nothing was set, so the request does not stay pending.
			settingWallpaper = false;
		}
		// Returning true consumes the long press, so no tap is handled for it.
		return true;
	}

	void onWallpaperSet() {
		settingWallpaper = false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Goes to the parent activity declared for this screen in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
