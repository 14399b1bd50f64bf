package com.solnotor.mywellness.hr.model;

import com.solnotor.mywellness.storage.Convertible;
import com.solnotor.mywellness.storage.ModelStorage;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.analytics.GraphicUtils;

import io.realm.RealmObject;
import io.realm.n0;

import java.util.ArrayList;
import java.util.List;

public class HrPathRecord extends RealmObject implements Convertible<HeartRateZone>, n0 {

    private String key;
    private int idcr;
    private int partitionDate;
    private String payload;

    public static HrPathRecord create(int idcp, int partitionDate, HeartRateZone heartRateZone) {
        HrPathRecord hrPathRecord = new HrPathRecord();
        hrPathRecord.b(idcp+"_"+partitionDate+"_"+heartRateZone.getName());
        hrPathRecord.J(idcp);
        hrPathRecord.l(partitionDate);
        hrPathRecord.setHeartRateZone(heartRateZone);
        return hrPathRecord;
    }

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
    public String a() {
        return key;
    }

    @Override
    public void b(String key) {
        this.key = key;
    }

    @Override
    public int t() {
        return idcr;
    }

    @Override
    public void J(int idcr) {
        this.idcr = idcr;
    }

    @Override
    public int k() {
        return partitionDate;
    }

    @Override
    public void l(int partitionDate) {
        this.partitionDate = partitionDate;
    }

    @Override
    public String getPayload() {
        return c();
    }

    @Override
    public void setPayload(String payload) {
        d(payload);
    }

    @Override
    public String c() {
        return payload;
    }

    @Override
    public void d(String payload) {
        this.payload = payload;
    }

    public HeartRateZone getHeartRateZone() {
        return ModelStorage.load(this, HeartRateZone.class);
    }

    public void setHeartRateZone(HeartRateZone heartRateZone) {
        ModelStorage.store(this, heartRateZone);
    }
}
