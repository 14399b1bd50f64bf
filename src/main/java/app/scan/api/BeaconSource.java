/*
 * A filter stage: every result goes to offer, and only the beacons it chooses reach the single
 * listener.
 */
package app.scan.api;

/**
 * Receives every scan result and reports the beacon it chooses to its listener.
 */
public interface BeaconSource<T> {

    interface Listener<T> {
        void onBeaconFound(T beacon);
    }

    void offer(T beacon);

    void setListener(Listener<T> listener);

    void start();

    void stop();
}
