/*
 * Drives each gallery's photo pager screen: opening at a given position, loading and scaling the
 * photo, swiping, toggling title and caption, setting the shown photo as wallpaper and going up.
 * open starts a screen with the "index_position" extra that the index grids send, and page finds a
 * pager child by the title it shows. Image loading runs off the main thread, so the tests use
 * GalleryIndexTest.waitFor and idle the main looper before they look at new pages.
 */
package fensatec.cuba.imagenes;

import static fensatec.cuba.imagenes.GalleryIndexTest.colourOf;
import static fensatec.cuba.imagenes.GalleryIndexTest.sendWallpaperChanged;
import static fensatec.cuba.imagenes.GalleryIndexTest.waitFor;
import static fensatec.cuba.imagenes.GalleryIndexTest.wallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryContentTest {
    /**
     * These ten ids make up the launcher's list; GalleryIndexTest.INDEXED holds the nine that have
     * an index screen.
     */
    static final String[] GALLERIES = { "73335", "73341", "73342", "73344", "73347", "73348",
            "73352", "73412", "73413", "73414" };

    static <T extends Activity> T open(Class<T> screen, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("index_position", position);
        // setup runs the activity through its start-up calls, so the pager and its first pages
        // exist when open returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The page of the pager that shows the photo at position */
    static View page(Activity content, int position) {
        // Only pages the pager holds as children are searched, so a position far from the current
        // item has no page to find.
        ViewPager pager = (ViewPager) content.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Titles count from one, so position 1 is matched by the title "Photo 2".
            if (((TextView) page.findViewById(R.id.title)).getText().equals("Photo " + (position + 1))) {
                return page;
            }
        }
        throw new AssertionError("no live page for position " + position);
    }

    static int infoVisibility(View page) {
        // The two views are shown and hidden together, so a single value stands for both.
        assertEquals(page.findViewById(R.id.title).getVisibility(),
                page.findViewById(R.id.caption).getVisibility());
        return page.findViewById(R.id.title).getVisibility();
    }

    @Test
    public void everyGalleryOpensAtThePositionGivenAndSwipes() throws Exception {
        for (String id : GALLERIES) {
            // Class names are built from the id, so a gallery in the list without its _Content
            // class fails here.
            Class<? extends Activity> screen = Class.forName("fensatec.cuba.imagenes.Gallery" + id
                    + "_Content").asSubclass(Activity.class);
            Activity content = open(screen, 1);
            ViewPager pager = (ViewPager) content.findViewById(R.id.pager);
            assertEquals(1, pager.getCurrentItem());
            View second = page(content, 1);
            assertEquals("Gallery " + id + ", photo 2",
                    ((TextView) second.findViewById(R.id.caption)).getText());
            final ImageView photo = (ImageView) second.findViewById(R.id.photo);
            // The bitmap is decoded off the main thread, so the drawable is polled until it
            // becomes a BitmapDrawable.
            waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
            // Comparing the top-left pixel with a direct decode of the asset shows that photo_2 is
            // on the page for position 1.
            assertEquals(colourOf("Gallery" + id + "/gallery_531748_533898_" + id + "/photo_2.jpg"),
                    ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
            // FIT_CENTER comes from the mode ordinal that the screen passes to
            // PhotoViewerFragment.
            assertEquals(ImageView.ScaleType.FIT_CENTER, photo.getScaleType());

            pager.setCurrentItem(2);
            // Idling the main looper lets the pager build the page for the new item before it is
            // looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("Gallery " + id + ", photo 3",
                    ((TextView) page(content, 2).findViewById(R.id.caption)).getText());
        }
    }

    @Test
    public void infoHidesAndShowsTitleAndCaption() {
        Gallery73413_Content content = open(Gallery73413_Content.class, 0);
        assertEquals(View.VISIBLE, infoVisibility(page(content, 0)));
        // The info item flips the screen's visible flag and applies it to every live page.
        shadowOf(content).clickMenuItem(R.id.info);
        assertFalse(content.visible);
        assertEquals(View.GONE, infoVisibility(page(content, 0)));
        assertEquals(View.GONE, infoVisibility(page(content, 1)));

        // A page made after the change follows it too.
        ((ViewPager) content.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Page 2 did not exist at the click, so it picks up the hidden state when it is created.
        assertEquals(View.GONE, infoVisibility(page(content, 2)));

        shadowOf(content).clickMenuItem(R.id.info);
        assertEquals(View.VISIBLE, infoVisibility(page(content, 2)));
        assertEquals(View.VISIBLE, infoVisibility(page(content, 1)));
    }

    @Test
    public void setAsWallpaperSendsTheShownPhoto() throws Exception {
        Gallery73344_Content content = open(Gallery73344_Content.class, 2);
        // Position 2 shows photo_3, so its asset becomes the system wallpaper, and
        // settingWallpaper stays true until the change broadcast arrives.
        shadowOf(content).clickMenuItem(R.id.set_wallpaper);
        assertTrue(content.settingWallpaper);
        assertEquals(colourOf("Gallery73344/gallery_531748_533898_73344/photo_3.jpg"),
                wallpaper().getPixel(0, 0));

        // The broadcast makes the screen's receiver show the success toast and clear
        // settingWallpaper.
        sendWallpaperChanged();
        assertEquals(content.getString(R.string.wallpaper_set_successfully),
                ShadowToast.getTextOfLatestToast());
        assertFalse(content.settingWallpaper);
    }

    @Test
    public void upGoesToTheGalleryIndexOrForGalleryWithoutOneToTheLauncher() {
        Gallery73342_Content content = open(Gallery73342_Content.class, 0);
        // Home on a gallery that has an index goes back to that index.
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertEquals(Gallery73342.class.getName(),
                shadowOf(content).getNextStartedActivity().getComponent().getClassName());

        // Gallery73335 has no index screen, so its home goes to the launcher instead.
        Gallery73335_Content only = open(Gallery73335_Content.class, 0);
        shadowOf(only).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(only).getNextStartedActivity().getComponent().getClassName());
    }
}
