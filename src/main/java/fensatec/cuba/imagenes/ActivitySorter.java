package fensatec.cuba.imagenes;

import java.util.List;

/**
 * Orders the activities of a model by its history.
 */
interface ActivitySorter {
    /**
     * Sorts the activities in place.
     *
     * @param activities The activities to sort.
     * @param historicalRecords The history, oldest first.
     */
    void sort(List<ActivityRecord> activities, List<HistoricalRecord> historicalRecords);
}
