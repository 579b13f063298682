package fensatec.cuba.imagenes;

import android.content.pm.ResolveInfo;

/**
 * An activity that can handle the model's intent, with the weight that the sorter gave it.
 */
final class ActivityRecord {
    /** The activity as the package manager resolved it */
    final ResolveInfo resolveInfo;

    /** Its place in the package manager's answer, which breaks ties between equal weights */
    final int queryIndex;

    /** The sum of the weights of its history records, as of the last sort */
    float weight;

    /**
     * The model adds its records in the package manager's order, so the count it has so far is
     * this one's place.
     */
    ActivityRecord(ActivityChooserModel model, ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
        this.queryIndex = model.getActivityCount();
    }
}
