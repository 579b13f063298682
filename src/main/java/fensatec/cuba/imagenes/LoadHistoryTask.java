package fensatec.cuba.imagenes;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the history that PersistHistoryTask wrote. The records read go before any added since;
 * then the history is pruned and the activities are sorted again on the model's handler. With no
 * file there are no records to read.
 */
final class LoadHistoryTask implements Runnable {
    /** Owner */
    private final ActivityChooserModel model;

    LoadHistoryTask(ActivityChooserModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        final List<HistoricalRecord> records = new ArrayList<>();
        try {
            FileInputStream in = model.context.openFileInput(model.historyFileName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                    if (type == XmlPullParser.START_TAG
                            && PersistHistoryTask.TAG_HISTORICAL_RECORD.equals(parser.getName())) {
                        records.add(new HistoricalRecord(
                                ComponentName.unflattenFromString(parser.getAttributeValue(null,
                                        PersistHistoryTask.ATTRIBUTE_ACTIVITY)),
                                Long.parseLong(parser.getAttributeValue(null,
                                        PersistHistoryTask.ATTRIBUTE_TIME)),
                                Float.parseFloat(parser.getAttributeValue(null,
                                        PersistHistoryTask.ATTRIBUTE_WEIGHT))));
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException | XmlPullParserException e) {
            // No file, or the rest of it unreadable: the records read so far are kept.
        }
        synchronized (model.lock) {
            model.historyRecords.addAll(0, records);
            model.pruneHistory();
        }
        model.handler.post(new Runnable() {
            @Override
            public void run() {
                model.sortActivities();
            }
        });
    }
}
