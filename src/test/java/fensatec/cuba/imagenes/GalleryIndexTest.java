/*
 * Tests the gallery index screens, which show a grid of thumbnails, open a photo on tap and set a
 * photo as wallpaper on a long press, together with the up navigation they share with the
 * launcher. Its static helpers are also used by the other tests: waitFor polls for work done off
 * the main thread, colourOf reads an asset's top-left pixel to identify a photo, and wallpaper and
 * sendWallpaperChanged read the wallpaper and deliver the system broadcast.
 */
package fensatec.cuba.imagenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    /**
     * 73335 is missing because it has no index screen and opens its photos directly.
     */
    static final String[] INDEXED = { "73341", "73342", "73344", "73347", "73348", "73352", "73412",
            "73413", "73414" };

    /** Lets the decoding thread and the UI thread run until done says so. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep and a main looper idle, roughly five seconds, let a
        // background decode finish and its posted results run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never holds fails the test rather
        // than passing silently.
        assertTrue(done.getAsBoolean());
    }

    static int colourOf(String assetPath) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(assetPath)) {
            // The top-left pixel is enough to tell the photos of a folder apart in these
            // assertions.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    static Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    static void sendWallpaperChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling runs the receivers that the broadcast reached before the caller checks the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyIndexShowsItsThumbnails() throws Exception {
        for (String id : INDEXED) {
            Class<? extends Activity> screen =
                    Class.forName("fensatec.cuba.imagenes.Gallery" + id).asSubclass(Activity.class);
            Activity gallery = Robolectric.buildActivity(screen).setup().get();
            GridView grid = (GridView) gallery.findViewById(R.id.grid);
            // Each index grid holds three photos.
            assertEquals(3, grid.getCount());
            final ImageView last = (ImageView) grid.getChildAt(2).findViewById(R.id.thumbnail);
            // Integer division gives the side of a square cell, e.g. a width of 320 gives 106, and
            // the third cell then starts at 212.
            int side = gallery.getResources().getDisplayMetrics().widthPixels / 3;
            assertEquals(side, last.getLayoutParams().width);
            assertEquals(side, last.getLayoutParams().height);
            // Three cells side by side in the first row.
            assertEquals(2 * side, grid.getChildAt(2).getLeft());
            waitFor(() -> last.getDrawable() instanceof BitmapDrawable);
            // A cleared tag means the cell no longer waits for a photo.
            assertNull(last.getTag());
            String folder = "Gallery" + id + "/gallery_531748_533898_" + id + "/";
            assertEquals(colourOf(folder + "photo_3.jpg"),
                    ((BitmapDrawable) last.getDrawable()).getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void aTapOpensThePhotoAtItsPosition() {
        Gallery73347 gallery = Robolectric.buildActivity(Gallery73347.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid);
        // The clicked position travels as "index_position", and CLEAR_TOP lets an open content
        // screen for the gallery be reused.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery73347_Content.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the assertion rather than pass as position 0.
        assertEquals(2, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aLongPressSetsThePhotoAsWallpaper() throws Exception {
        Gallery73412 gallery = Robolectric.buildActivity(Gallery73412.class).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grid);
        // The listener is called directly with position 1, so photo_2 is the one set as wallpaper.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(1), 1, 1);
        // active marks that this screen started a wallpaper change and waits for its broadcast.
        assertTrue(gallery.active);
        assertEquals(colourOf("Gallery73412/gallery_531748_533898_73412/photo_2.jpg"),
                wallpaper().getPixel(0, 0));

        sendWallpaperChanged();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully),
                ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.active);

        // A change that this screen did not start shows nothing.
        ShadowToast.reset();
        sendWallpaperChanged();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aLoadedImageGoesOnlyToACellStillWaitingForIt() {
        ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
        BitmapDrawable image = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // The cell was recycled for b.jpg before a.jpg arrived.
        cell.setTag("b.jpg");
        // The callback draws into the cell only when the cell's tag still equals its own path, so
        // this stale result leaves the cell and its tag untouched.
        new ImageLoadCallback(cell, "a.jpg").onImageLoaded(image);
        assertNull(cell.getDrawable());
        assertEquals("b.jpg", cell.getTag());

        // A matching path sets the drawable and clears the tag, which tells the cell it is no
        // longer waiting.
        new ImageLoadCallback(cell, "b.jpg").onImageLoaded(image);
        assertSame(image, cell.getDrawable());
        assertNull(cell.getTag());
    }

    @Test
    public void upIsShownWhereTheManifestNamesAParentAndGoesThere() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher gets no up arrow, while the gallery index below does.
        assertFalse(new HomeAsUpHelper().shouldUseHomeAsUp(launcher, "none"));

        Gallery73341 gallery = Robolectric.buildActivity(Gallery73341.class).setup().get();
        assertTrue(new HomeAsUpHelper().shouldUseHomeAsUp(gallery, "none"));
        assertTrue((gallery.getActionBar().getDisplayOptions()
                & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        // The index finishes after going up, so it does not remain on the back stack above the
        // launcher.
        assertTrue(gallery.isFinishing());
    }
}
