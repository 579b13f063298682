/*
 * Opens the gallery's content screen at the tapped grid position. The class is looked up by name
 * and started with CLEAR_TOP, which closes any activities above an existing instance in the task,
 * and the position is passed as the index_position extra.
 */
package fensatec.cuba.imagenes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery73342ItemClickListener implements AdapterView.OnItemClickListener
{

	Gallery73342ItemClickListener(Gallery73342 gallery)
	{
		this.gallery = gallery;
	}

    final Gallery73342 gallery;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		try
		{
			Class contentClass = Class.forName("fensatec.cuba.imagenes.Gallery73342_Content");
			Intent intent = new Intent(gallery, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			ActivityLauncher.startActivity(gallery, intent);
		}
		catch (ClassNotFoundException impossible)
		{
		}
	}
}
