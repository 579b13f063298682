package fensatec.cuba.imagenes;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps the activities that can handle an intent, ordered by
 * the history of earlier choices.
 */
class ActivityChooserModel extends DataSetObservable {
    /** Whether the history records changed since they were last saved */
    boolean historyDirty = true;

    /** Log tag for this class */
    static final String LOG_TAG = ActivityChooserModel.class.getSimpleName();

    /** History records */
    final List<HistoricalRecord> historyRecords = new ArrayList<>();

    /** Context */
    final Context context;

    /** history filename */
    final String historyFileName;

    /** Lock object */
    final Object lock = new Object();

    /** Handler bound to the creating thread */
    final Handler handler = new Handler();

    /** The intent for querying activities to display */
    private Intent intent;

    /** Data sorter object */
    private ActivitySorter sorter = new DefaultActivitySorter();
    /** Original array of activity choices */
    private final List<ActivityRecord> activities = new ArrayList<>();
    /** Maximum number of history records kept */
    private int historySize = 50;
    /** Whether the history may be read from file */
    private boolean canReadHistory = true;
    /** Whether reading the history has been started */
    private boolean historyReadStarted = false;
    private OnChooseActivityListener listener;

    /** Lock guarding the model registry */
    private static final Object sRegistryLock = new Object();
    /** Registry of all models */
    private static final Map<String, ActivityChooserModel> sDataModelRegistry = new HashMap<>();

    /** Single-thread executor for the history tasks */
    private static final Executor sExecutor = Executors.newSingleThreadExecutor();

    /**
     * Get an instance for a specified history file name.
     *
     * @param context The application context.
     * @param historyFileName The history file name.
     *
     * @return The model for the history file name.
     */
    public static ActivityChooserModel getInstance(Context context, String historyFileName) {
        ActivityChooserModel dataModel;
        // The registry lock covers both lookup and creation, so callers passing the same name
        // always share one model.
        synchronized(sRegistryLock) {
            dataModel = sDataModelRegistry.get(historyFileName);
            if (dataModel == null) {
                dataModel = new ActivityChooserModel(context, historyFileName);
                sDataModelRegistry.put(historyFileName, dataModel);
            }
            synchronized(dataModel.lock) {
                /* Start reading the history if it may be read */
                if (dataModel.canReadHistory && dataModel.historyDirty) {
                    dataModel.canReadHistory = false;
                    // This is set even when no file will be read, so addHistoricalRecord does not
                    // throw for a model without a file.
                    dataModel.historyReadStarted = true;
                    // An empty or null name means no file work at all; the history then lives only
                    // in memory.
                    if (!TextUtils.isEmpty(dataModel.historyFileName)) {
                        // The single-thread executor runs load and persist tasks in the order they
                        // are submitted, so a persist cannot run ahead of an earlier load.
                        sExecutor.execute(new LoadHistoryTask(dataModel));
                    }
                }
            }
        }
        return dataModel;
    }

    /**
     * Use {@link #getInstance} to get an instance.
     */
    private ActivityChooserModel(Context context, String historyFileName) {
        // The model sits in a static registry and outlives any activity, so only the application
        // context is kept.
        this.context = context.getApplicationContext();
        // For example, "history" becomes "history.xml", while "history.xml", null and empty names
        // are kept as given. The registry still keys on the name as passed.
        if (!TextUtils.isEmpty(historyFileName)
                && !historyFileName.endsWith(".xml")) {
            this.historyFileName = historyFileName + ".xml";
        } else {
            this.historyFileName = historyFileName;
        }
    }

    /**
     * Adds a historical record.
     *
     * @param historicalRecord The record to add.
     * @return True if the record was added.
     */
    private boolean addHistoricalRecord(HistoricalRecord historicalRecord) {
        synchronized (lock) {
            // A successful add prunes to the size limit, schedules a persist, and then re-sorts
            // the activities.
            final boolean added = historyRecords.add(historicalRecord);
            if (added) {
                historyDirty = true;
                pruneHistory();
                synchronized(lock) {
                    // Throws if no read was ever started for this model; getInstance starts one
                    // before it returns the model.
                    if (!historyReadStarted) {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }
                    if (historyDirty) {
                        // The dirty flag is cleared once the persist is queued. Setting
                        // canReadHistory lets the next getInstance call schedule a fresh read.
                        historyDirty = false;
                        canReadHistory = true;
                        if (!TextUtils.isEmpty(historyFileName)) {
                            sExecutor.execute(new PersistHistoryTask(this));
                        }
                    }
                }
                // The sort runs after the record is stored, so the new choice is already counted
                // in the order.
                sortActivities();
            }
            return added;
        }
    }

    /**
     * Sorts the activities.
     */
    final void sortActivities() {
        synchronized (lock) {
            // With no sorter or no activities, nothing is sorted and observers are not notified.
            if (sorter != null && !activities.isEmpty()) {
                // The history is passed read-only, so the sorter can reorder activities but cannot
                // change the records.
                sorter.sort(activities, Collections.unmodifiableList(historyRecords));
                notifyChanged();
            }
        }
    }

    /**
     * Prunes the history records which are beyond the historical size.
     */
    final void pruneHistory() {
        final List<HistoricalRecord> historyRecords = this.historyRecords;
        // Records are appended, so the oldest are at the front. For example, 53 records with a
        // limit of 50 drop the first 3.
        final int pruneCount = historyRecords.size() - historySize;
        if (pruneCount <= 0) {
            return;
        }
        historyDirty = true;
        for (int i = 0; i < pruneCount; i++) {
            historyRecords.remove(0);
        }
    }

    public final int getActivityCount() {
        synchronized (lock) {
            return activities.size();
        }
    }

    /**
     * Matching is by identity, so only a ResolveInfo taken from this model matches; any other
     * returns -1.
     */
    public final int getActivityIndex(ResolveInfo activity) {
        List<ActivityRecord> activities = this.activities;
        final int activityCount = activities.size();
        for (int i = 0; i < activityCount; i++) {
            ActivityRecord currentActivity = activities.get(i);
            if (currentActivity.resolveInfo == activity) {
                return i;
            }
        }
        return -1;
    }

    public final ResolveInfo getActivity(int index) {
        synchronized (lock) {
            return activities.get(index).resolveInfo;
        }
    }

    /**
     * Sets the intent for which to choose a activity.
     * <p>
     * <strong>Note:</strong> Clients must set the intent before getting any activities.
     * </p>
     *
     * @param intent The intent.
     */
    public final void setIntent(Intent intent) {
        synchronized (lock) {
            // The same intent instance returns early without a new query, while an equal but
            // distinct intent is queried again.
            if (this.intent == intent) {
                return;
            }
            this.intent = intent;
            activities.clear();
            if (this.intent != null) {
                List<ResolveInfo> resolveInfos = context.getPackageManager()
                        .queryIntentActivities(this.intent, 0);
                final int resolveInfoCount = resolveInfos.size();
                for (int i = 0; i < resolveInfoCount; i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    activities.add(new ActivityRecord(this, resolveInfo));
                }
                sortActivities();
            }
            if (activities.isEmpty()) {
                // sortActivities skips an empty list, so observers are notified here to see the
                // cleared list.
                notifyChanged();
            }
        }
    }

    public final void setOnChooseActivityListener(OnChooseActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Chooses a activity to handle the current intent.
     * <p>
     * <strong>Note:</strong> Calling this method requires a model populated with activities.
     * </p>
     *
     * @param index The index of the activity to choose.
     * @return An intent to start the chosen activity, or null if the listener handled the choice.
     */
    public final Intent chooseActivity(int index) {
        // The index must be in range, otherwise List.get throws.
        ActivityRecord activity = activities.get(index);
        ComponentName chosenName = new ComponentName(
                activity.resolveInfo.activityInfo.packageName,
                activity.resolveInfo.activityInfo.name);
        Intent choiceIntent = new Intent(intent);
        choiceIntent.setComponent(chosenName);
        if (listener != null) {
            // When the listener returns true, no history record is added and null is returned.
            if (listener.onChooseActivity()) {
                return null;
            }
        }
        // Each ordinary choice adds a record with weight 1.0.
        addHistoricalRecord(new HistoricalRecord(chosenName,
                System.currentTimeMillis(), 1.0F));
        return choiceIntent;
    }

    public final ResolveInfo getDefaultActivity() {
        synchronized (lock) {
            // After sorting, the first entry is the default; an empty list gives null.
            if (!activities.isEmpty()) {
                return activities.get(0).resolveInfo;
            }
        }
        return null;
    }

    public final void setDefaultActivity(int index) {
        ActivityRecord newDefaultActivity = activities.get(index);
        // Throws on an empty list. For example, an old default weight of 4.0 and a chosen weight
        // of 2.0 give a record of 4.0 - 2.0 + 5.0 = 7.0.
        ActivityRecord oldDefaultActivity = activities.get(0);
        final float weight;
        if (oldDefaultActivity != null) {
            // Add a record with weight enough to boost the chosen at the top.
            weight = oldDefaultActivity.weight - newDefaultActivity.weight + 5.0F;
        } else {
            weight = 1.0F;
        }
        ComponentName defaultName = new ComponentName(
                newDefaultActivity.resolveInfo.activityInfo.packageName,
                newDefaultActivity.resolveInfo.activityInfo.name);
        addHistoricalRecord(new HistoricalRecord(defaultName, System.currentTimeMillis(),
                weight));
    }
}
