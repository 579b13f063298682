package fensatec.cuba.imagenes;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: the galleries by name. A tap opens the gallery's index screen; 73335, which
 * has none, opens at its first photo.
 */
public final class MainActivity extends ListActivity {
	/** The screen each entry of the gallery_names array opens, in the same order */
	private static final Class<?>[] GALLERIES = { Gallery73335_Content.class, Gallery73341.class,
			Gallery73342.class, Gallery73344.class, Gallery73347.class, Gallery73348.class,
			Gallery73352.class, Gallery73412.class, Gallery73413.class, Gallery73414.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.gallery_names)));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		ActivityLauncher.startActivity(this, new Intent(this, GALLERIES[position]));
	}
}
