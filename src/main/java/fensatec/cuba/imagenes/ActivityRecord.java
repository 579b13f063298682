package fensatec.cuba.imagenes;

import android.content.pm.ResolveInfo;

/**
 * An activity that can handle the model's intent, with the weight that the sorter gave it.
 */
final class ActivityRecord {
    /** The activity as the package manager resolved it */
    final ResolveInfo resolveInfo;

    /** The sum of the weights of its history records, as of the last sort */
    float weight;

    ActivityRecord(ActivityChooserModel model, ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
