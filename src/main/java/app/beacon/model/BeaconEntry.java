/*
 * Pairs the first BeaconResult seen for a device with a sighting count that starts at 1 and rises
 * by one per repeat.
 */
package app.beacon.model;

import app.scan.api.BeaconResult;

public class BeaconEntry {

    private final BeaconResult beacon;
    private int count;

    public BeaconEntry(BeaconResult beacon) {
        this.beacon = beacon;
        this.count = 1;
    }

    public void incrementCount() {
        count++;
    }

    public BeaconResult getBeacon() { return beacon; }

    public int getCount() { return count; }
}
