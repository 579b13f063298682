/*
 * Checks that the launcher lists the ten galleries by name in GalleryContentTest order and that a
 * tap starts the right screen for each kind of gallery.
 */
package fensatec.cuba.imagenes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsTheGalleriesAndATapOpensTheRightScreen() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = launcher.getListView();
        assertEquals(10, list.getCount());
        assertEquals("Gallery 73335", list.getItemAtPosition(0));
        assertEquals("Gallery 73414", list.getItemAtPosition(9));

        // 73335 has no index screen: its photos open at once.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Gallery73335_Content.class.getName(), started.getComponent().getClassName());

        // Position 7 is 73412, which has an index screen, so the index opens rather than the
        // photos.
        list.performItemClick(null, 7, 7);
        started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Gallery73412.class.getName(), started.getComponent().getClassName());
    }
}
