/*
 * Persists per-data-type date ranges and period completion flags in the private "results_data"
 * SharedPreferences file, and reads and writes KeyedCounterRecord rows in Realm. Range keys are
 * "from_" or "to_" followed by the type number, and completion keys are "complete_" followed by
 * the period key. Each Realm method opens its own instance from Application.realmConfiguration and
 * closes it before returning, so no Realm state lives between calls.
 */
package com.solnotor.mywellness.resultsdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnotor.mywellness.Application;
import com.solnotor.mywellness.storage.realm.model.KeyedCounterRecord;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Date;

public class ResultsStore {

    private Context context;

    private SharedPreferences preferences;

    public ResultsStore(Context context) {
        // Keeping the application context means the store does not hold on to an Activity or other
        // short-lived context.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("results_data", Context.MODE_PRIVATE);
    }

    public void saveRange(int dataType, int from, int to) {
        String keyFrom = "from_" + dataType;
        String keyTo = "to_" + dataType;
        // Start and end go through separate apply() calls, each queued asynchronously.
        preferences.edit().putInt(keyFrom, from).apply();
        preferences.edit().putInt(keyTo, to).apply();
    }

    public boolean clearAll() {
        // commit() writes synchronously and returns whether the write succeeded, unlike the
        // apply() calls used elsewhere.
        return preferences.edit().clear().commit();
    }

    public int[] getRange(int dataType) {
        String keyFrom = "from_" + dataType;
        String keyTo = "to_" + dataType;
        // A bound that was never saved reads back as -1; ValuesTrendsReceiver treats a -1 start as
        // no stored range.
        int from = preferences.getInt(keyFrom, -1);
        int to = preferences.getInt(keyTo, -1);
        return new int[]{from, to};
    }

    public boolean hasEntry(int date) {
        Realm realm = Realm.getInstance(Application.realmConfiguration);
        RealmQuery<KeyedCounterRecord> query = realm.where(KeyedCounterRecord.class);
        // Looks for any record whose partitionDate equals the given date; only its presence is
        // checked, after the Realm is closed, and none of its fields are read.
        query.equalTo("partitionDate", date);
        KeyedCounterRecord keyedCounterRecord = query.findFirst();
        realm.close();
        return keyedCounterRecord != null;
    }

    /** Whether every activity of the period under this key (ChartDateUtils.getPeriodKey) has been downloaded. */
    public boolean isPeriodComplete(String periodKey) {
        return preferences.getBoolean("complete_" + periodKey, false);
    }

    public void setPeriodComplete(String periodKey) {
        preferences.edit().putBoolean("complete_" + periodKey, true).apply();
    }

    public void addLogbookEntry(final int count) {
        Realm realm = Realm.getInstance(Application.realmConfiguration);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The record is built from the fixed key "logbook", the given count and the
                // current time in epoch milliseconds.
                realm.insertOrUpdate(new KeyedCounterRecord("logbook", count, new Date().getTime()));
            }
        });
        realm.close();
    }

}
