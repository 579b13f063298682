package fensatec.cuba.imagenes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's one cache of images decoded from its assets. An image not cached yet is decoded off
 * the UI thread and handed to its callback on the UI thread.
 */
final class BitmapCache {
	private static BitmapCache instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Executor executor = Executors.newSingleThreadExecutor();
	/** Sized in bytes: an eighth of the memory the VM may use */
	private final LruCache<String, BitmapDrawable> cache =
			new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String assetPath, BitmapDrawable drawable) {
					return drawable.getBitmap().getByteCount();
				}
			};

	private BitmapCache(Context context) {
		this.context = context;
	}

	static synchronized BitmapCache getInstance(Context context) {
		if (instance == null) {
			instance = new BitmapCache(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the cached image at once. Otherwise returns null, and the image, once decoded, goes
	 * to the callback; an asset that can't be read gives the callback nothing.
	 */
	BitmapDrawable loadBitmap(final String assetPath, final ImageLoadCallback callback) {
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable;
				try {
					InputStream in = context.getAssets().open(assetPath);
					try {
						drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
					} finally {
						in.close();
					}
				} catch (IOException e) {
					return;
				}
				cache.put(assetPath, drawable);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}
}
