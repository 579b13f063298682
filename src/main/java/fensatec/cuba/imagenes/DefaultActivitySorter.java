package fensatec.cuba.imagenes;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Weighs each activity by the sum of the weights of the history records that name it, and puts
 * the heaviest first; equal weights keep the package manager's order.
 */
final class DefaultActivitySorter implements ActivitySorter {
    /** Heaviest first, then in the package manager's order */
    private static final Comparator<ActivityRecord> HEAVIEST_FIRST = new Comparator<ActivityRecord>() {
        @Override
        public int compare(ActivityRecord lhs, ActivityRecord rhs) {
            int byWeight = Float.compare(rhs.weight, lhs.weight);
            return byWeight != 0 ? byWeight : lhs.queryIndex - rhs.queryIndex;
        }
    };

    @Override
    public void sort(List<ActivityRecord> activities, List<HistoricalRecord> historicalRecords) {
        for (ActivityRecord activity : activities) {
            ActivityInfo info = activity.resolveInfo.activityInfo;
            ComponentName name = new ComponentName(info.packageName, info.name);
            activity.weight = 0.0F;
            for (HistoricalRecord record : historicalRecords) {
                if (name.equals(record.activity)) {
                    activity.weight += record.weight;
                }
            }
        }
        Collections.sort(activities, HEAVIEST_FIRST);
    }
}
