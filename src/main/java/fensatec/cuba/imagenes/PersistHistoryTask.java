/*
 * Writes a snapshot of the model's history records to the file named by historyFileName, as XML,
 * replacing what was there. The tag and attribute names below are read back by LoadHistoryTask, so
 * both classes depend on this format. The lock is held only while copying the list, so the file
 * write does not block other work on the records.
 */
package fensatec.cuba.imagenes;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history records to its history file in the app's files, as XML:
 * {@code <historical-records><historical-record activity="pkg/.Cls" time="..." weight="..."/>...}.
 */
final class PersistHistoryTask implements Runnable {
    /**
     * Renaming any of these leaves files written earlier unreadable by LoadHistoryTask.
     */
    static final String TAG_HISTORICAL_RECORDS = "historical-records";
    static final String TAG_HISTORICAL_RECORD = "historical-record";
    static final String ATTRIBUTE_ACTIVITY = "activity";
    static final String ATTRIBUTE_TIME = "time";
    static final String ATTRIBUTE_WEIGHT = "weight";

    /** Owner */
    private final ActivityChooserModel model;

    PersistHistoryTask(ActivityChooserModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        final List<HistoricalRecord> records;
        synchronized (model.lock) {
            // The copy is made under the lock, so the write is not affected by records added or
            // pruned while it runs.
            records = new ArrayList<>(model.historyRecords);
        }
        try {
            // MODE_PRIVATE replaces any existing file rather than appending to it.
            FileOutputStream out = model.context.openFileOutput(model.historyFileName,
                    Context.MODE_PRIVATE);
            try {
                XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, TAG_HISTORICAL_RECORDS);
                for (HistoricalRecord record : records) {
                    serializer.startTag(null, TAG_HISTORICAL_RECORD);
                    // flattenToString gives the package/class form that
                    // ComponentName.unflattenFromString reads back.
                    serializer.attribute(null, ATTRIBUTE_ACTIVITY, record.activity.flattenToString());
                    serializer.attribute(null, ATTRIBUTE_TIME, String.valueOf(record.time));
                    // String.valueOf of 1.0f gives "1.0", which Float.parseFloat reads back as the
                    // same value.
                    serializer.attribute(null, ATTRIBUTE_WEIGHT, String.valueOf(record.weight));
                    serializer.endTag(null, TAG_HISTORICAL_RECORD);
                }
                serializer.endTag(null, TAG_HISTORICAL_RECORDS);
                serializer.endDocument();
            } finally {
                // This runs in finally, so the file is closed even when the serializer throws
                // partway through. A reader then keeps the records written before the break.
                out.close();
            }
        } catch (IOException e) {
            // The records stay in memory; the next choice writes them all again.
        }
    }
}
