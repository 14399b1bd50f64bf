/*
 * Process-wide singleton that scans for beacons and, on each scan result, stops scanning and opens
 * a GATT connection to the found device, tracking open connections by Bluetooth address. The scan
 * callback and the connection listener pass errors, connect events and offline disconnects to
 * every registered ScanListener. init must run before startScan, connectDevice or getScanErrors,
 * since it sets the scanner and the context reference they use. When the last connection drops
 * with status 0 and the manager is not stopped, scanning restarts on its own.
 */
package app.beacon;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.beacon.model.BeaconPayload;
import app.scan.AdapterSource;
import app.scan.api.BeaconResult;
import app.scan.api.BeaconScanner;
import app.scan.api.BeaconScanCallback;

import com.solnotor.sdk.btlescanner.model.BleScanStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();
    private BeaconScanner scanner;
    /**
     * Holds only the application context; connectDevice reads it, so init must have set it first.
     */
    private WeakReference<Context> appContext;
    /**
     * Written by the callbacks and public methods, but read only in onDisconnected, where STOPPED
     * blocks the automatic rescan.
     */
    private ConnectionState state = ConnectionState.NONE;


    /**
     * Given to the scanner in init. An error resets state to INIT and goes to every listener; each
     * result goes to connectTo, which stops the scan before connecting.
     */
    private BeaconScanCallback scanCallback = new BeaconScanCallback() {
        @Override
        public void onError(BleScanStatus status) {
            Log.d("TGManager", "onError " + status.name());
            state = ConnectionState.INIT;
            for (ScanListener listener : listeners) {
                listener.onError(status);
            }
        }

        @Override
        public void onResult(BeaconResult result) {
            Log.d("TGManager", "onBeaconFound");
            connectTo(result.getDevice());
        }
    };

    public enum ConnectionState {
        NONE, INIT, SCANNING, CONNECTING, DISCONNECTED, CONNECTED, STOPPED
    }

    /**
     * onDeviceFound fires only when a connection drops with status 2, never for a scan result.
     */
    public interface ScanListener {
        void onError(BleScanStatus status);
        void onDeviceFound(BluetoothDevice device);
        void onConnected(BluetoothDevice device, String identity, int attribute, boolean notify);
    }

    /**
     * Passed to each FitnessConnection as it is created, so a new array set later does not reach
     * connections that already exist.
     */
    private byte[] loginData;
    /**
     * True runs connectDevice on a new looper thread; false runs it on the thread that delivered
     * the scan result.
     */
    private boolean autoConnect = true;
    /**
     * Not synchronized and iterated directly inside the callbacks, so it must not change while a
     * callback loop runs.
     */
    private ArrayList<ScanListener> listeners = new ArrayList<>();
    /**
     * Keyed by device address; an address with an entry is not connected again until
     * onDisconnected removes it.
     */
    private ConcurrentHashMap<String, FitnessConnection> connections = new ConcurrentHashMap<>();

    private BleManager() {

    }

    public static BleManager getInstance() {
        return  INSTANCE;
    }

    private void stopScan() {
        Log.d("TGManager", "stopScanService");
        if (scanner != null)
            scanner.stop();
    }

    /**
     * Shared by every FitnessConnection this manager creates.
     */
    private FitnessConnection.ConnectionListener connectionListener = new FitnessConnection.ConnectionListener() {
        @Override
        public void onDisconnected(FitnessConnection connection, int status) {
            Log.e("TGManager", "Disconnect from " + connection.getDevice().toString());
            // Status 2 comes from FitnessConnection when the login read yields attribute 0;
            // listeners get the device back through onDeviceFound.
            if (status == 2) { // offline
                for (ScanListener listener: listeners) {
                    listener.onDeviceFound(connection.getDevice());
                }
            }
            connections.remove(connection.getDevice().getAddress());
            // The entry is removed first so isEmpty sees this link gone. Only status 0 (a failed
            // handshake) rescans; status 1 from disconnectAll or 2 from offline equipment leaves
            // DISCONNECTED.
            if (state != ConnectionState.STOPPED && connections.isEmpty()) {
                if (status == 0) {
                    startScan();
                } else {
                    state = ConnectionState.DISCONNECTED;
                }
            }
        }


        @Override
        public void onConnected(FitnessConnection connection, String identity, int attribute, boolean notify) {
            Log.i("TGManager", "Connected to " + identity + " attr " + attribute);
            // A null identity becomes "" so listeners never receive null.
            if (TextUtils.isEmpty(identity)) {
                identity = "";
            }
            state = ConnectionState.CONNECTED;
            for (ScanListener listener:listeners) {
                listener.onConnected(connection.getDevice(), identity, attribute, notify);
            }
        }

    };



    private void connectTo(BluetoothDevice device) {
        Log.d("TGManager", "connectTo to " + device.toString());
        stopScan();
        state = ConnectionState.CONNECTING;
        if (autoConnect) {
            // The thread prepares a Looper before connectDevice, so the FitnessConnection built
            // there binds its event handler to it; Looper.loop then blocks, running handshake
            // messages until that looper is quit.
            new Thread("TGConnection") {
                @Override
                public void run() {
                    super.run();
                    Looper.prepare();
                    connectDevice(device);
                    Looper.loop();
                }
            }.start();
        } else {
            // Here the caller's thread must already have a Looper, since FitnessConnection's event
            // handler is bound to the current thread's looper.
            connectDevice(device);
        }
    }

    private void connectDevice(BluetoothDevice device) {
        // A repeat result for an address already in the map does nothing.
        FitnessConnection connection = connections.get(device.getAddress());
        if (connection == null) {

            connection = new FitnessConnection(device, connectionListener);
            connection.setLoginData(loginData);
            // The connection object is the GATT callback; false asks for a direct connection
            // rather than a background auto-connect.
            device.connectGatt(appContext.get(), false, connection);
            connections.put(device.getAddress(), connection);
        }
    }

    /**
     * stop sets STOPPED before the map is cleared, so disconnect callbacks that arrive later do
     * not start a rescan.
     */
    public void release() {
       // stop all Bluetooth related stuff
        stop(true);
        scanner = null;
        connections.clear();
        listeners.clear();
        appContext = null;
    }

    /**
     * Status 1 never triggers a rescan in onDisconnected.
     */
    public void disconnectAll() {
        for (FitnessConnection connection: connections.values()) {
            connection.disconnectWithStatus(1);
        }
    }

    /**
     * Returns whichever key the map enumerates first, which is not insertion order; null when
     * there are no connections.
     */
    public FitnessConnection getFirstConnection() {
        FitnessConnection connection = null;
        if (connections.size() > 0) {
            connection = connections.get(connections.keys().nextElement());
        }
        return connection;
    }

    /**
     * Calling it again replaces the scanner and context but keeps listeners and connections.
     */
    public BleManager init(Context context, boolean autoConnect) {

        Log.d("TGManager", "init");
        state = ConnectionState.INIT;
        this.autoConnect = autoConnect;

        appContext = new WeakReference<>(context.getApplicationContext());
        scanner = new app.scan.BeaconScanner(context, new AdapterSource(), new BeaconProvider());
        scanner.setCallback(scanCallback);
        return this;
    }

    public BleManager addListener(ScanListener listener) {
        listeners.add(listener);
        return this;
    }

    public BleManager removeListener(ScanListener listener) {
        listeners.remove(listener);
        return this;
    }

    public BleManager setData(byte[] data) {
        loginData = data;
        return this;
    }

    /**
     * Requires init; scanner is null before it and after release.
     */
    public List<BleScanStatus> getScanErrors() {
        return scanner.getErrors();
    }

    /**
     * Serializes the payload once; its bytes become loginData for later connections.
     */
    public BleManager setLoginPacket(BeaconPayload payload) {
        byte[] data = payload.toBytes();
        setData(data);
        return this;
    }

    /**
     * Also called from onDisconnected when the last link drops with status 0.
     */
    public void startScan() {
        Log.d("TGManager", "start");
        state = ConnectionState.SCANNING;
        scanner.start();
    }

    /**
     * With disconnectAll false, open connections stay up and only scanning stops.
     */
    public void stop(boolean disconnectAll) {
        Log.d("TGManager", "stop");
        state = ConnectionState.STOPPED;
        stopScan();

        if (disconnectAll && connections.size() > 0) {
            Log.d("TGManager", "stop connections too");
            disconnectAll();
        }
    }

}
