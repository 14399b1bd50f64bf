/*
 * Collects scan results that pass a signal-strength check and advertise beaconUuid, counting
 * sightings per device address in two maps: one for devices that also advertise
 * fitnessMachineUuid, one for the rest. Each accepted result arms one delayed message on the main
 * looper. When it fires two seconds later, the handler picks the strongest repeated device,
 * preferring the fitness map whenever it is non-empty, and hands that device to the listener.
 * start() must run before offer(), since start() creates the handler and the maps. stop() clears
 * both maps and drops any pending message.
 */
package app.beacon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import app.beacon.model.BeaconEntry;
import app.scan.api.BeaconResult;
import app.scan.api.BeaconSource;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BeaconProvider implements BeaconSource<BeaconResult> {
    private static final UUID beaconUuid = UUID.fromString("ae4a2645-916e-4d6b-8884-500b6a2e244c");
    private static final UUID fitnessMachineUuid = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb");
    private BeaconSource.Listener<BeaconResult> listener;
    private ConcurrentHashMap<String, BeaconEntry> nearbyFitnessBeacons;
    private ConcurrentHashMap<String, BeaconEntry> otherBeacons;
    private Handler handler;

    /**
     * Runs on the main looper. Only what == 1 is handled and returns true. If both maps are empty
     * the result is null, and nothing is delivered; the same happens when no listener is set.
     */
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                BeaconResult beacon = BeaconProvider.this.findNearestBeacon();
                if (beacon != null && BeaconProvider.this.listener != null) {
                    BeaconProvider.this.listener.onBeaconFound(beacon);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * The fitness map wins whenever it holds any entry, even if a stronger device sits in
     * otherBeacons.
     */
    private BeaconResult findNearestBeacon() {
        if (this.nearbyFitnessBeacons.size() > 0) {
            Log.d("TGProvider", "findNearestBeacon with FitnessMachineService");
            return this.nearestBeacon(this.nearbyFitnessBeacons);
        }
        Log.d("TGProvider", "findNearestBeacon");
        return this.nearestBeacon(this.otherBeacons);
    }

    private BeaconResult nearestBeacon(ConcurrentHashMap<String, BeaconEntry> beacons) {
        BeaconResult beacon = null;
        for (BeaconEntry entry : beacons.values()) {
            // The first entry iterated is taken whatever its count. A later entry replaces it only
            // if it was seen at least twice and has a higher rssi. Example: A (count 1, rssi -50)
            // then B (count 3, rssi -45) gives B. B then A also gives B. A alone gives A. Map
            // order is unspecified, so an empty map gives null.
            if (beacon == null || (entry.getCount() >= 2 && beacon.getRssi() < entry.getBeacon().getRssi())) {
                beacon = entry.getBeacon();
                Log.d("TGProvider", String.format("New nearest beacon found %s, with rssi %d", beacon.getDevice().getAddress(), beacon.getRssi()));
            }
        }
        return beacon;
    }

    /**
     * Walks the advertised service UUIDs; a null or empty list counts as absent. hasBeaconUuid
     * below follows the same pattern for beaconUuid.
     */
    private boolean hasFitnessMachineService(BeaconResult beacon) {
        if (beacon.getServiceUuids() != null && beacon.getServiceUuids().size() > 0) {
            for (ParcelUuid puuid : beacon.getServiceUuids()) {
                if (puuid.getUuid().equals(fitnessMachineUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasBeaconUuid(BeaconResult beacon) {
        if (beacon.getServiceUuids() != null && beacon.getServiceUuids().size() > 0) {
            for (ParcelUuid uuid : beacon.getServiceUuids()) {
                if (uuid.getUuid().equals(beaconUuid)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A weaker advertised transmit power gets a looser threshold. With txPower -59, an rssi of -52
     * passes because it is at least -55. With txPower -45, the same -52 fails because it is below
     * -40.
     */
    private boolean isInRange(BeaconResult beacon) {
        if (beacon.getTxPower() < -50) {
            return beacon.getRssi() >= -55;
        } else {
            return beacon.getRssi() >= -40;
        }
    }

    @Override
    public void offer(BeaconResult beacon) {
        if (isInRange(beacon) && hasBeaconUuid(beacon)) {
            BeaconEntry entry;
            Log.d("TGProvider", "elaborateBeacon " + beacon.getDevice().getAddress());
            String address = beacon.getDevice().getAddress();
            if (hasFitnessMachineService(beacon)) {
                Log.d("TGProvider", "Beacon hasFitnessMachineService");
                // The stored BeaconResult stays the one from the first sighting. Repeats only
                // raise the count, so nearestBeacon compares first-seen rssi values.
                entry = this.nearbyFitnessBeacons.get(address);
                if (entry == null) {
                    entry = new BeaconEntry(beacon);
                } else {
                    entry.incrementCount();
                }
                this.nearbyFitnessBeacons.put(address, entry);
            } else {
                Log.d("TGProvider", "Beacon not hasFitnessMachineService");
                entry = this.otherBeacons.get(address);
                if (entry == null) {
                    entry = new BeaconEntry(beacon);
                } else {
                    entry.incrementCount();
                }
                this.otherBeacons.put(address, entry);
            }

            // Only one evaluation is pending at a time. Results gather for two seconds after the
            // first accepted one, and later offers in that window do not push the deadline back.
            if (!this.handler.hasMessages(1)) {
                this.handler.sendEmptyMessageDelayed(1, 2000L);
            }
        } else {
            // A rejected result removes the device from otherBeacons only. An entry in
            // nearbyFitnessBeacons stays until stop() or start().
            this.otherBeacons.remove(beacon.getDevice().getAddress());
        }
    }

    @Override
    public void setListener(BeaconSource.Listener<BeaconResult> listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        Log.d("TGProvider", "start");

        this.handler = new Handler(Looper.getMainLooper(), this.handlerCallback);

        if (this.otherBeacons == null) {
            this.otherBeacons = new ConcurrentHashMap<>();
        } else {
            this.otherBeacons.clear();
        }

        if (this.nearbyFitnessBeacons == null) {
            this.nearbyFitnessBeacons = new ConcurrentHashMap<>();
        } else {
            this.nearbyFitnessBeacons.clear();
        }
    }

    @Override
    public void stop() {
        Log.d("TGProvider", "stop");
        if (this.otherBeacons != null) {
            this.otherBeacons.clear();
        }
        if (this.nearbyFitnessBeacons != null) {
            this.nearbyFitnessBeacons.clear();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }
}
