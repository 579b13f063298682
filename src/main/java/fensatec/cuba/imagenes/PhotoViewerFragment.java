package fensatec.cuba.imagenes;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a gallery's photo pager: the photo, with its title and caption below it. The mode is
 * the ordinal of the ImageView.ScaleType that scales the photo.
 */
public final class PhotoViewerFragment extends Fragment {
	private static final String ASSET_PATH = "asset_path";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String INFO_VISIBLE = "info_visible";
	private static final String MODE = "mode";

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean infoVisible, int mode) {
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(INFO_VISIBLE, infoVisible);
		args.putInt(MODE, mode);
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_page, container, false);
		ImageView photo = (ImageView) page.findViewById(R.id.photo);
		photo.setScaleType(ImageView.ScaleType.values()[args.getInt(MODE)]);
		// As in the index grids: the tag names the path the photo waits for until it is shown.
		String assetPath = args.getString(ASSET_PATH);
		photo.setTag(assetPath);
		BitmapDrawable drawable = BitmapCache.getInstance(getActivity())
				.loadBitmap(assetPath, new ImageLoadCallback(photo, assetPath));
		if (drawable != null) {
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
		((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView) page.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		showInfo(page, args.getBoolean(INFO_VISIBLE));
		return page;
	}

	/**
	 * Shows or hides the title and caption of this live page.
	 */
	void setInfoVisible(boolean infoVisible) {
		showInfo(getView(), infoVisible);
	}

	private static void showInfo(View page, boolean infoVisible) {
		int visibility = infoVisible ? View.VISIBLE : View.GONE;
		page.findViewById(R.id.title).setVisibility(visibility);
		page.findViewById(R.id.caption).setVisibility(visibility);
	}
}
