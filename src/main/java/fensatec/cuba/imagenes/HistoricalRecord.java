package fensatec.cuba.imagenes;

import android.content.ComponentName;

/**
 * One choice in the history: which activity was chosen, when, and how much it counts.
 */
final class HistoricalRecord {
    /** The chosen activity */
    final ComponentName activity;

    /** When it was chosen, in milliseconds since the epoch */
    final long time;

    /** How much the choice counts in the order */
    final float weight;

    HistoricalRecord(ComponentName activity, long time, float weight) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
