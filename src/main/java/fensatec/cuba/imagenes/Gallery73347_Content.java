/*
 * Shows a gallery's photos one per page, opened at index_position or at page 0 without it. The
 * info menu item flips visible and hands the new value to every page built so far. The wallpaper
 * item passes the current page's asset to WallpaperSetter, and settingWallpaper stays true until
 * onWallpaperSet or an IOException clears it. A wallpaper-change receiver is tied to the span from
 * onCreate to onDestroy.
 */
package fensatec.cuba.imagenes;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Content screen: the gallery's photos in a pager, opened at the index_position extra.
 */
public final class Gallery73347_Content extends FragmentActivity {
	boolean visible = true;
	/**
	 * Scale type kept as an ordinal, first FIT_CENTER; package-visible.
	 */
	int viewerOptions = ImageView.ScaleType.FIT_CENTER.ordinal();
	boolean settingWallpaper = false;
	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
	private Gallery73347ContentWallpaperReceiver receiver;
	private Gallery73347ContentPagerAdapter adapter;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_content);
		getActionBar().setDisplayHomeAsUpEnabled(homeAsUpHelper.shouldUseHomeAsUp(this, "none"));
		adapter = new Gallery73347ContentPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Comes after setAdapter, since ViewPager ignores a current item with no adapter. An
		// out-of-range index is clamped to the last page.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		receiver = new Gallery73347ContentWallpaperReceiver(this);
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy() {
		// Matches onCreate's registerReceiver so each created activity unregisters once.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	void onWallpaperSet() {
		settingWallpaper = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.content, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.info:
			// New pages read the flag through the adapter; the live ones are told here.
			visible = !visible;
			for (int i = 0; i < adapter.getCount(); i++) {
				// Pages not yet created return null and are passed over.
				final PhotoViewerFragment page = (PhotoViewerFragment) adapter.getFragment(i);
				if (page != null) page.setInfoVisible(visible);
			}
			return true;
		case R.id.set_wallpaper:
			settingWallpaper = true;
			try {
				final String[] fileNames = getResources().getStringArray(R.array.Gallery73347_photo_files);
				// The current page index picks the file, so fileNames must follow page order.
				WallpaperSetter.setFromAsset(this, "Gallery73347/gallery_531748_533898_73347/" + fileNames[pager.getCurrentItem()]);
			} catch (IOException e) {
				// The read failed, so the flag resets while the item is still reported as handled.
				settingWallpaper = false;
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
