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
 * Photo gallery pager activity: one page per photo, opened at the
 * index_position extra.
 */
public final class Gallery73414_Content extends FragmentActivity {
	/** Whether the photo title and caption are shown */
	boolean visible = true;

	/** Ordinal of the ImageView.ScaleType of the photos */
	int viewerMode = ImageView.ScaleType.FIT_CENTER.ordinal();

	/** Set while a wallpaper change started here is pending */
	boolean active = false;

	/** Decides whether the action bar shows Up */
	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();

	/** Receiver for the wallpaper-changed broadcast */
	private Gallery73414ContentWallpaperReceiver wallpaperReceiver;

	/** Photo pages */
	private Gallery73414PagerAdapter pagerAdapter;

	/** Photo pager */
	private ViewPager pager;

	/**
	 * Create the photo pager and register the wallpaper receiver.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_content);
		getActionBar().setDisplayHomeAsUpEnabled(this.homeAsUpHelper.shouldUseHomeAsUp(this, "none"));

		this.pagerAdapter = new Gallery73414PagerAdapter(this, getSupportFragmentManager());
		this.pager = (ViewPager) findViewById(R.id.pager);
		this.pager.setAdapter(this.pagerAdapter);
		this.pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));

		this.wallpaperReceiver = new Gallery73414ContentWallpaperReceiver(this);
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
	 * Called by the wallpaper receiver once the wallpaper is set.
	 */
	final void onWallpaperSet() {
		this.active = false;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.content, menu);
		return true;
	}

	/**
	 * Up, show or hide the photo info, or set the shown photo as wallpaper.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.info:
			/* New pages read the flag through the adapter; the live ones are told here */
			this.visible = !this.visible;
			for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
				PhotoViewerFragment page = (PhotoViewerFragment) this.pagerAdapter.getCachedFragment(i);
				if (page != null) {
					page.setInfoVisible(this.visible);
				}
			}
			return true;
		case R.id.set_wallpaper:
			this.active = true;
			try {
				String[] filenames = getResources().getStringArray(R.array.Gallery73414_photo_files);
				WallpaperSetter.setFromAsset(this,
					"Gallery73414" + "/" + "gallery_531748_533898_73414" + "/" + filenames[this.pager.getCurrentItem()]);
			} catch (IOException e) {
				this.active = false;
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
