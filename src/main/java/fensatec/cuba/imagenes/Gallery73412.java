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
 * Photo gallery index activity: a grid of the album thumbnails.
 * A tap opens the photo viewer; a long press sets the photo as wallpaper.
 */
public final class Gallery73412 extends Activity implements AdapterView.OnItemLongClickListener {
	/** Thumbnail height and width in pixels */
	int thumbnailSize;

	/** Set while a wallpaper change started here is pending */
	boolean active = false;

	/** Decides whether the action bar shows Up */
	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

	/** Receiver for the wallpaper-changed broadcast */
	private Gallery73412WallpaperReceiver wallpaperReceiver;

	/**
	 * Create the index grid and register the wallpaper receiver.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_index);
		getActionBar().setDisplayHomeAsUpEnabled(this.homeAsUpHelper.shouldUseHomeAsUp(this, "none"));

		/* Square thumbnails, as many across the screen as the grid has columns */
		this.thumbnailSize = getResources().getDisplayMetrics().widthPixels
			/ getResources().getInteger(R.integer.index_columns);

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new Gallery73412IndexAdapter(this, this));
		grid.setOnItemClickListener(new Gallery73412IndexClickListener(this));
		grid.setOnItemLongClickListener(this);

		this.wallpaperReceiver = new Gallery73412WallpaperReceiver(this);
		registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	/**
	 * Unregister the wallpaper receiver.
	 */
	@Override
	protected final void onDestroy() {
		unregisterReceiver(this.wallpaperReceiver);
		super.onDestroy();
	}

	/**
	 * Set the photo at the long-pressed position as wallpaper.
	 */
	public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		this.active = true;
		try {
			String[] filenames = getResources().getStringArray(R.array.Gallery73412_photo_files);
			WallpaperSetter.setFromAsset(this,
				"Gallery73412" + "/" + "gallery_531748_533898_73412" + "/" + filenames[position]);
		} catch (IOException e) {
			this.active = false;
		}
		return true;
	}

	/**
	 * Called by the wallpaper receiver once the wallpaper is set.
	 */
	final void onWallpaperSet() {
		this.active = false;
	}

	/**
	 * Up returns to the parent named in the manifest.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
