/*
 * Realm record that stores one HeartRateZone for a given idcr and partition date, holding the zone
 * itself in a payload string. The zone is converted by ModelStorage, which takes this record as a
 * Convertible and reads it back the same way. The key joins idcr, partition date and zone name, so
 * each zone name gets its own record per idcr and date.
 */
package com.solnotor.mywellness.hr.model;

import com.solnotor.mywellness.storage.Convertible;
import com.solnotor.mywellness.storage.ModelStorage;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.analytics.GraphicUtils;

import io.realm.RealmObject;
import io.realm.HrPathRecordRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class HrPathRecord extends RealmObject implements Convertible<HeartRateZone>, HrPathRecordRealmProxyInterface {

    private String key;
    private int idcr;
    private int partitionDate;
    private String payload;

    public static HrPathRecord create(int idcp, int partitionDate, HeartRateZone heartRateZone) {
        HrPathRecord hrPathRecord = new HrPathRecord();
        // Key example: idcp 42, partitionDate 7 and a zone named "Z2" give "42_7_Z2"; two zones
        // with the same name for the same idcp and date get the same key.
        hrPathRecord.realmSet$key(idcp+"_"+partitionDate+"_"+heartRateZone.getName());
        hrPathRecord.realmSet$idcr(idcp);
        hrPathRecord.realmSet$partitionDate(partitionDate);
        // Key and ids are set first; the zone is then handed to ModelStorage together with this
        // record.
        hrPathRecord.setHeartRateZone(heartRateZone);
        return hrPathRecord;
    }

    /**
     * Always returns a new list, one record per zone in input order, and an empty list when
     * GraphicUtils.isNotEmpty rejects the input.
     */
    public static List<HrPathRecord> createList(int idcp, int partitionDate, List<HeartRateZone> heartRateZones) {
        List<HrPathRecord> dayRecords = new ArrayList<>();
        if (GraphicUtils.isNotEmpty(heartRateZones)) {
            for (HeartRateZone dayRecord : heartRateZones) {
                HrPathRecord hrPathRecord = HrPathRecord.create(idcp, partitionDate, dayRecord);
                dayRecords.add(hrPathRecord);
            }
        }
        return dayRecords;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public int realmGet$idcr() {
        return idcr;
    }

    @Override
    public void realmSet$idcr(int idcr) {
        this.idcr = idcr;
    }

    @Override
    public int realmGet$partitionDate() {
        return partitionDate;
    }

    @Override
    public void realmSet$partitionDate(int partitionDate) {
        this.partitionDate = partitionDate;
    }

    /**
     * Payload access goes through the realmGet$/realmSet$ accessors that the proxy interface
     * declares, not straight to the field.
     */
    @Override
    public String getPayload() {
        return realmGet$payload();
    }

    @Override
    public void setPayload(String payload) {
        realmSet$payload(payload);
    }

    @Override
    public String realmGet$payload() {
        return payload;
    }

    @Override
    public void realmSet$payload(String payload) {
        this.payload = payload;
    }

    /**
     * Every call asks ModelStorage to rebuild the zone from this record, so callers get a fresh
     * object each time.
     */
    public HeartRateZone getHeartRateZone() {
        return ModelStorage.load(this, HeartRateZone.class);
    }

    public void setHeartRateZone(HeartRateZone heartRateZone) {
        ModelStorage.store(this, heartRateZone);
    }
}
