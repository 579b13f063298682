/*
 * Shows one gallery's photos in a swipeable pager that opens at the index_position extra, or at
 * the first photo when the extra is absent. The options menu can toggle the info overlay on every
 * page built so far, or set the photo on screen as the wallpaper. wallpaperPending stays true from
 * that request until onWallpaperSet runs or reading the asset throws. A receiver for
 * ACTION_WALLPAPER_CHANGED is registered in onCreate and removed in onDestroy.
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
public final class Gallery73335_Content extends FragmentActivity
{
	boolean infoVisible = true;
	/**
	 * Scale type kept as its enum ordinal, starting at FIT_CENTER, and package-visible like
	 * infoVisible.
	 */
	int displayMode = ImageView.ScaleType.FIT_CENTER.ordinal();
	boolean wallpaperPending = false;
	private final HomeAsUpHelper homeAsUpHelper = new HomeAsUpHelper();
	private Gallery73335WallpaperReceiver receiver;
	private Gallery73335ContentPagerAdapter adapter;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_content);
		getActionBar().setDisplayHomeAsUpEnabled(homeAsUpHelper.shouldUseHomeAsUp(this, "none"));
		adapter = new Gallery73335ContentPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Comes after setAdapter because ViewPager ignores a current item while it has no adapter.
		// An index past the end is clamped to the last page.
		pager.setCurrentItem(getIntent().getIntExtra("index_position", 0));
		receiver = new Gallery73335WallpaperReceiver(this);
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected void onDestroy()
	{
		// Undoes the registration made in onCreate; a receiver left registered would outlive this
		// activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Package-visible so other code in this package can end the pending state once a change is
	 * reported.
	 */
	void onWallpaperSet()
	{
		wallpaperPending = false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.content, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		case R.id.info:
			// New pages read the flag through the adapter; the live ones are told here.
			infoVisible = !infoVisible;
			for (int i = 0; i < adapter.getCount(); i++)
			{
				// Null for a page the adapter has not built yet; such a page is skipped.
				PhotoViewerFragment page = (PhotoViewerFragment) adapter.getFragment(i);
				if (page != null)
				{
					page.setInfoVisible(infoVisible);
				}
			}
			return true;
		case R.id.set_wallpaper:
			wallpaperPending = true;
			try
			{
				// The photo's file name is taken from photo_files at the pager's current index, so
				// that array must list the photos in page order.
				WallpaperSetter.setFromAsset(this, "Gallery73335/gallery_531748_533898_73335/"
						+ getResources().getStringArray(R.array.Gallery73335_photo_files)[pager.getCurrentItem()]);
			}
			catch (IOException e)
			{
				// The asset could not be read, so nothing is pending; the menu item still counts
				// as handled.
				wallpaperPending = false;
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
