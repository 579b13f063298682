package fensatec.cuba.imagenes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for clicks on the photo gallery index grid.
 */
final class Gallery73413ItemClickListener implements AdapterView.OnItemClickListener {
	/** Owner */
	final Gallery73413 gallery;
	
	/**
	 * Construct the photo gallery index listener object.
	 * 
	 * @param gallery Owner activity
	 */
	Gallery73413ItemClickListener (Gallery73413 gallery) {
		/* Get reference to the owner activity */
		this.gallery = gallery;
	}

	/**
	 * Open the photo viewer activity at the clicked position.
	 */
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		/* Create an intent to start the photo viewer activity with the index position */
		try {
			// The viewer class is looked up by name on each click. If it is not found, the
			// exception is caught and the click does nothing.
			Class<?> contentClass = Class
					.forName("fensatec.cuba.imagenes.Gallery73413_Content");
			Intent photoViewerIntent = new Intent(gallery, contentClass);
			// If the viewer is already in the task, the activities above it are finished, so
			// another copy is not stacked.
			photoViewerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The grid position is passed as the photo to open, so the index and photo arrays must
			// list photos in the same order.
			photoViewerIntent.putExtra("index_position", position);
			
			/* Start photo viewer activity */
			ActivityLauncher.startActivity(gallery, photoViewerIntent);
		} catch (ClassNotFoundException e) {
		}
	}
}
