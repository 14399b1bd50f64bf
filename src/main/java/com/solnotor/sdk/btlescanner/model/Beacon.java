/*
 * Describes a beacon by its proximity UUID, built through Builder, and turns it into an Android
 * ScanFilter. Equality rests on the UUID alone, so beacons can serve as set members or map keys.
 */
package com.solnotor.sdk.btlescanner.model;

import android.bluetooth.le.ScanFilter;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.UUID;

/**
 * A beacon to scan for, identified by the iBeacon proximity UUID it advertises.
 */
public class Beacon {

    private final UUID uuid;

    private Beacon(UUID uuid) {
        this.uuid = uuid;
    }

    public static Builder builder() {
        return new Builder();
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * A scan filter matching this beacon's iBeacon frame (or every advertisement without a UUID):
     * Apple's manufacturer data, the 0x02 0x15 iBeacon prefix and the 16-byte proximity UUID.
     */
    public ScanFilter toScanFilter() {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        if (uuid != null) {
            // 18 bytes: the two prefix bytes plus the UUID's 16, written most significant first
            // because ByteBuffer defaults to big-endian order.
            byte[] data = ByteBuffer.allocate(18).put((byte) 0x02).put((byte) 0x15)
                    .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
            builder.setManufacturerData(0x004C, data);
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        // Two beacons built without a UUID are equal, and hashCode then gives 0.
        return o instanceof Beacon && Objects.equals(uuid, ((Beacon) o).uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }

    public static final class Builder {
        private UUID uuid;

        public Builder setUuid(String uuid) {
            // UUID.fromString throws IllegalArgumentException on malformed text; if setUuid is
            // never called, build() gives a beacon with a null UUID.
            this.uuid = UUID.fromString(uuid);
            return this;
        }

        public Beacon build() {
            return new Beacon(uuid);
        }
    }
}
