/*
 * Opens the Gallery73412 content activity for a tapped index cell, passing the tapped position as
 * the "index_position" extra. FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an
 * existing instance. If the class cannot be loaded, the tap does nothing.
 */
package fensatec.cuba.imagenes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery73412IndexClickListener implements AdapterView.OnItemClickListener {
	final Gallery73412 gallery;
	
	Gallery73412IndexClickListener(Gallery73412 index) {
		gallery = index;
	}
	
	
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		
		try {
			final Class<?> contentClass = Class.forName("fensatec.cuba.imagenes.Gallery73412_Content");
			final Intent contentIntent = new Intent(gallery, contentClass);
			contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			contentIntent.putExtra("index_position", position);
			ActivityLauncher.startActivity(gallery, contentIntent);
		} 
		catch (ClassNotFoundException e) {
			
		}

	}
}
