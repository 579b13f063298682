/*
 * Tests how ActivityChooserModel orders the activities that answer a share intent, using the
 * weight of each activity's recorded choices. setUp registers three activities with the package
 * manager, and each test gets its own model through a distinct history file name, so its records
 * start empty. The tests then check the order after choices, a default, a listener that takes the
 * choice, a reload from the saved file and pruning past fifty records.
 */
package fensatec.cuba.imagenes;

import static fensatec.cuba.imagenes.GalleryIndexTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooserModelTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each ResolveInfo in setUp is registered for this same intent object, and each model is set
     * to it, so the package manager answers the models with those three.
     */
    private final Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg");

    /** The package manager's answer for share: a, b, c, in that order. */
    @Before
    public void setUp() {
        // Registration order becomes the package manager's order, which decides between activities
        // of equal weight.
        for (String name : new String[] { "a", "b", "c" }) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "pkg";
            info.activityInfo.name = "pkg." + name;
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(share, info);
        }
    }

    /**
     * getInstance is keyed by the file name, so reusing a name within one test returns the model
     * already holding that history.
     */
    private ActivityChooserModel model(String historyFileName) {
        ActivityChooserModel model = ActivityChooserModel.getInstance(context, historyFileName);
        model.setIntent(share);
        return model;
    }

    private static String order(ActivityChooserModel model) {
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < model.getActivityCount(); i++) {
            // substring(4) drops the "pkg." prefix, so the order reads as letters, e.g. "pkg.c"
            // gives "c".
            order.append(model.getActivity(i).activityInfo.name.substring(4));
        }
        return order.toString();
    }

    @Test
    public void choicesReorderTheActivities() {
        ActivityChooserModel model = model("choices");
        assertEquals("abc", order(model));
        // Index 2 of "abc" is c: the returned intent keeps the share action and gains c's
        // component, and c's one record puts it first.
        Intent chosen = model.chooseActivity(2);
        assertEquals(new ComponentName("pkg", "pkg.c"), chosen.getComponent());
        assertEquals(Intent.ACTION_SEND, chosen.getAction());
        assertEquals("cab", order(model));
        // b catches up with c: equal weights go in the package manager's order.
        model.chooseActivity(2);
        assertEquals("bca", order(model));
        // Index 0 is b, which already leads, so one more record for b leaves the order as it is.
        model.chooseActivity(0);
        assertEquals("bca", order(model));
    }

    @Test
    public void theDefaultActivityGoesFirst() {
        ActivityChooserModel model = model("default");
        model.chooseActivity(0);
        model.chooseActivity(0);
        // a has two records, yet after this call c leads and is reported as the default.
        model.setDefaultActivity(2);
        assertEquals("cab", order(model));
        assertEquals("pkg.c", model.getDefaultActivity().activityInfo.name);
    }

    @Test
    public void aListenerThatTakesTheChoiceLeavesNoRecord() {
        ActivityChooserModel model = model("listener");
        model.setOnChooseActivityListener(() -> true);
        // A listener that returns true takes the choice, so no intent comes back and neither the
        // records nor the order change.
        assertNull(model.chooseActivity(1));
        assertEquals(0, model.historyRecords.size());
        assertEquals("abc", order(model));
    }

    @Test
    public void theSavedHistoryIsReadBack() throws Exception {
        ActivityChooserModel writer = model("h");
        // The three choices make c, then b, then c the chosen one: c ends with two records and b
        // with one, giving "cba".
        writer.chooseActivity(2);
        writer.chooseActivity(2);
        writer.chooseActivity(1);

        // Another name for the same file: a model of its own, which reads the file.
        final ActivityChooserModel reader = model("h.xml");
        // The records are stored before the sort is posted to the main looper: wait for both.
        waitFor(() -> reader.historyRecords.size() == 3 && "cba".equals(order(reader)));
        for (int i = 0; i < 3; i++) {
            HistoricalRecord written = writer.historyRecords.get(i);
            HistoricalRecord read = reader.historyRecords.get(i);
            assertEquals(written.activity, read.activity);
            assertEquals(written.time, read.time);
            // A tolerance of zero needs the stored weight to come back exactly as written.
            assertEquals(written.weight, read.weight, 0.0F);
        }
    }

    @Test
    public void pastFiftyRecordsTheOldestGo() {
        ActivityChooserModel model = model("pruned");
        // After c at index 2 and a at index 1, a and c hold one record each and keep the package
        // manager's order, giving "acb".
        model.chooseActivity(2);
        model.chooseActivity(1);
        assertEquals("acb", order(model));
        // Two records plus 49 make 51, one past the limit of 50 that the next assertion checks.
        for (int i = 0; i < 49; i++) {
            model.chooseActivity(0);
        }
        assertEquals(50, model.historyRecords.size());
        // c's one record was the oldest: with no weight left, c goes back behind b.
        assertEquals("abc", order(model));
    }
}
