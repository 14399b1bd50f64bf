/*
 * GATT callback for one device that runs a login handshake: after service discovery it finds the
 * login and identity characteristics, subscribes to identity notifications and writes the stored
 * login bytes, then reads the login characteristic back to get an attribute value. Most steps are
 * queued as messages on eventHandler, bound to the looper of the thread that built the object, so
 * the GATT calls run there rather than in the Bluetooth callbacks. A nonzero attribute reports
 * onConnected to the listener on the main thread; zero or a failed step disconnects with a status
 * code that onScanStopped hands to the listener. The fitness-library listener methods only log.
 */
package app.beacon;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.solnotor.sdk.fitnessmachineservice.model.FitnessBtDevice;

import fitness.characteristic.StatusChangeCharacteristic;

import java.util.List;
import java.util.UUID;

public class FitnessConnection extends fitness.BaseGattCallback implements fitness.listener.MachineEventListener<Object>, fitness.listener.BluetoothDeviceListener {


    /**
     * Matched against each discovered service; the login characteristic is required, the identity
     * one is optional.
     */
    private static final UUID LOGIN_CHARACTERISTIC_UUID = UUID.fromString("cf69e44f-4f89-44eb-a642-773e3acdb2dc");
    private static final UUID IDENTITY_CHARACTERISTIC_UUID = UUID.fromString("1d160b86-073b-11e8-ba89-0ed5f89f718b");
    @Override
    public void onDeviceFound(FitnessBtDevice fitnessDevice) {

    }

    /**
     * Both methods are called on the main thread through mainHandler; code is the last value given
     * to disconnectWithStatus.
     */
    public interface ConnectionListener {
        void onDisconnected(FitnessConnection connection, int code);
        void onConnected(FitnessConnection connection, String identity, int attribute, boolean notify);
    }

    /**
     * Set to null in onScanStopped after the disconnect has been delivered.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Built during field initialization with the constructing thread's looper, so the constructor
     * must run on a thread that has one. Message what values: 0 disconnect with arg1 as status, 1
     * write login, 2 read login, 3 subscribe identity.
     */
    private Handler eventHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // disconnect
                    disconnectWithStatus(msg.arg1);
                    break;
                case 1: // try write login characteristic
                    // True only when every write attempt was refused; the handshake then gives up
                    // with status 0.
                    if (writeLoginCharacteristic()) {
                        disconnectWithStatus(0);
                    }
                    break;
                case 2: // try read the characteristic
                    // True only when every read attempt was refused, which also ends with status
                    // 0.
                    if (retryReadLogin()) {
                        disconnectWithStatus(0);
                    }
                    break;
                case 3:
                    subscribeIdentity();
                    break;
                default:
                    return false;
            }
            return true;
        }
    });

    private BluetoothDevice device;
    private ConnectionListener listener;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic loginCharacteristic;
    private BluetoothGattCharacteristic identityCharacteristic;
    private byte[] loginData;
    private String identity = "";
    /**
     * Derived from the login characteristic's bytes; zero is treated as offline equipment.
     */
    private int attribute = 0;
    /**
     * Defaults to 0, so a teardown without disconnectWithStatus reports 0 and lets the manager
     * rescan.
     */
    private int status = 0;

    /**
     * Set only after a successful discovery, so later discovery callbacks are ignored.
     */
    private boolean servicesDiscovered = false;

    /**
     * Registers itself for the fitness library's machine and device callbacks and wraps the device
     * in a FitnessBtDevice of UNDEFINED type.
     */
    public FitnessConnection(BluetoothDevice device, ConnectionListener listener) {
        super();
        attachMachineListener(this);
        attachDeviceListener(this);
        FitnessBtDevice fitnessDevice = new FitnessBtDevice();
        fitnessDevice.setDevice(device);
        fitnessDevice.setAvailability(true);
        fitnessDevice.setType(com.solnotor.sdk.fitnessmachineservice.model.DeviceType.UNDEFINED);
        setFitnessDevice(fitnessDevice);
        this.device = device;
        this.listener = listener;
    }

    /**
     * Always posts message 0 with event as arg1, so sendEvent(2) means disconnect with status 2,
     * not message 2.
     */
    private void sendEvent(int event) {
        eventHandler.sendMessage(Message.obtain(eventHandler, 0, event, 0));
    }

    private void postWriteLogin() {
        eventHandler.sendEmptyMessage(1);
    }

    private void postReadLogin() {
        eventHandler.sendEmptyMessage(2);
    }

    private void postSubscribeIdentity() {
        eventHandler.sendEmptyMessage(3);
    }

    /**
     Starts reading the login characteristic, retrying up to 10 times; returns true when all retries failed.
     */
    private boolean retryReadLogin() {
        Log.d("TGConnection", "Started read login loginCharacteristic");
        int retry = 0;
        // readCharacteristic is called before the retry<10 check, so it runs up to 11 times: 10
        // refusals raise retry to 10 and the 11th call ends the loop. Each refusal sleeps 200 ms,
        // blocking the calling thread. With gatt or the characteristic null the loop never runs
        // and false is returned.
        while((gatt != null && loginCharacteristic != null) && (!gatt.readCharacteristic(loginCharacteristic) && retry < 10)) {
            retry++;
            Log.d("TGConnection", "Retry to read loginCharacteristic. 200ms - retry = " + retry);
            try {
                Log.d("TGConnection", "Wait Read data 500ms");
                Thread.sleep(200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return retry >= 10;
    }

    /**
     * Same 11-attempt pattern as retryReadLogin with 500 ms sleeps; returns false when gatt or the
     * characteristic is null, so message 1 does not disconnect in that case.
     */
    private boolean writeLoginCharacteristic() {
        int retry = 0;
        if (loginCharacteristic != null && gatt != null) {
            Log.d("TGConnection", "Write login Characteristic");
            // Write without response; loginData is copied into the characteristic on every call.
            loginCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            loginCharacteristic.setValue(loginData);
            while(gatt != null && loginCharacteristic != null && (!gatt.writeCharacteristic(loginCharacteristic) && retry < 10)) {
                retry++;
                Log.d("TGConnection", "Retry to write login Characteristic. 200ms - retry = " + retry);
                try {
                    Log.d("TGConnection", "Wait Write data 500ms");
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d("TGConnection", "Can't Start write login loginCharacteristic or gatt null value");
        }

        return retry >= 10;
    }

    /**
     * Enabling notification locally is not enough on its own; the peripheral starts sending only
     * after the Client Characteristic Configuration descriptor below is written with the enable
     * value.
     */
    private void subscribeIdentity() {
        if (gatt != null) {
            if (identityCharacteristic != null) {

                Log.d("TGConnection", "subscribing Identity Characteristic");
                identityCharacteristic.setWriteType( BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                if (gatt.setCharacteristicNotification(identityCharacteristic, true)) {
                    Log.i("TGConnection", "setCharacteristicNotification");
                } else {
                    Log.e("TGConnection", "error setCharacteristicNotification");
                }

                UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

                BluetoothGattDescriptor descriptor = identityCharacteristic.getDescriptor(uuid);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }
    }

    public void setLoginData(byte[] loginData) {
        this.loginData = loginData;
    }

    public String getIdentity() {
        return identity;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The code stays in status until onScanStopped hands it to the listener.
     */
    public void disconnectWithStatus(int code) {
        this.status = code;
        disconnect();
    }

    @Override
    public void onConnected(Object o) {
        Log.d("TGConnection", "Fitness onWriteSuccesfull");
    }

    @Override
    public void onDisconnected(Object o) {
        Log.d("TGConnection", "Fitness onReadFailed " + o.toString());
    }

    /**
     * Status-change data is dropped; any other non-null data is only logged.
     */
    @Override
    public void onDataReceived(Object data) {
        if (data == null) {
            return;
        }

        if (!(data instanceof StatusChangeCharacteristic)) {
            Log.d("TGConnection", "onNotify " + data.toString());
        }


    }

    @Override
    public void onError(Object o) {
        Log.d("TGConnection", "Fitness onWriteFailed " + o.toString());
    }

    @Override
    public void onTimeout(Object o) {
        Log.d("TGConnection", "Fitness onReadSuccesfull " + o.toString());
    }


    /**
     * Every handshake step checks this reference for null before using it.
     */
    @Override
    public void onGattConnected(BluetoothGatt gatt, FitnessBtDevice device) {
        Log.d("TGConnection", "connected");
        this.gatt = gatt;
    }

    /**
     * Tears the link down: queued handshake steps are dropped, references cleared, and the
     * listener told on the main thread. eventHandler and mainHandler are null afterwards, so no
     * step may be posted after this.
     */
    @Override
    public void onScanStopped() {
        Log.i("TGConnection", "disconnected");
        eventHandler.removeCallbacksAndMessages(null);
        eventHandler = null;
        gatt = null;
        identityCharacteristic = null;
        loginCharacteristic = null;

        // Quitting a non-main looper ends Looper.loop on the connection thread; the main looper is
        // never quit.
        if (Looper.myLooper() != null) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Looper.myLooper().quit();
            }
        }

        // status is read when the runnable runs, giving the last code recorded by
        // disconnectWithStatus.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDisconnected(FitnessConnection.this, status);
                listener = null;
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
        });
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The identity notification is the signal that the login write was accepted; its bytes are
        // decoded with the platform default charset before the login read is queued.
        if (characteristic.getUuid().equals(IDENTITY_CHARACTERISTIC_UUID)) {
            Log.i("TGConnection", "CharacteristicChanged for IDENTITY");
            identity = new String(characteristic.getValue());
            postReadLogin();
        }
        super.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (characteristic.getUuid().equals(LOGIN_CHARACTERISTIC_UUID)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("TGConnection", "success reading login characteristic");
                byte[] raw = characteristic.getValue();
                attribute = ByteReader.readLength(raw);
                // sendEvent(2) disconnects with status 2, which the manager turns into
                // onDeviceFound for listeners.
                if (attribute == 0) {
                    Log.d("TGConnection", "equipment is offline, disconnect");
                    sendEvent(2);
                } else {
                    // The connected event is posted whatever this returns. When it returns false,
                    // sendEvent(1) then disconnects with status 1, so no rescan follows.
                    final boolean notify = subscribeToStatus(fitness.GattConstants.STATUS_OP);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConnected(FitnessConnection.this, identity, attribute, notify);
                        }
                    });
                    if (!notify) {
                        sendEvent(1);
                    }
                }
            } else {
                // retryReadLogin runs directly here, not through eventHandler, so its sleeps block
                // this callback's thread.
                Log.e("TGConnection", "error reading login characteristic");
                // When retryReadLogin returns true, no read could be queued and the link is closed
                // with status 0, after which the manager may rescan.
                boolean wasError = retryReadLogin();
                if (wasError) {
                    // Returning skips the superclass callback for this failed read.
                    sendEvent(0);
                    return;
                }
            }
        }
        super.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A failed login write disconnects with status 0.
        if (characteristic.getUuid().equals(LOGIN_CHARACTERISTIC_UUID)) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i("TGConnection", "success write login characteristic");
                if (identityCharacteristic == null) {
                    // No identity characteristic to notify: read the login characteristic directly
                    Log.i("TGConnection", "identity characteristic is null so read the data");
                    postReadLogin();
                } else {
                    // The identity notification triggers the read
                    Log.d("TGConnection", "Waiting the notification from the identity characteristic");
                }
            } else {
                Log.e("TGConnection", "error writing login loginCharacteristic");
                sendEvent(0);
            }
        }

        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (!servicesDiscovered) {
            boolean loginSuccess = false;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                servicesDiscovered = true;
                List<BluetoothGattService> services = gatt.getServices();
                // A characteristic found in a later service overwrites one from an earlier
                // service.
                for (int i = 0; i < services.size(); i += 1) {
                    BluetoothGattService service = services.get(i);


                    BluetoothGattCharacteristic loginChar = service.getCharacteristic(LOGIN_CHARACTERISTIC_UUID);
                    BluetoothGattCharacteristic identityChar = service.getCharacteristic(IDENTITY_CHARACTERISTIC_UUID);

                    if (loginChar != null) {
                        Log.i("TGConnection", "Login Characteristic found");
                        loginCharacteristic = loginChar;
                    }

                    if (identityChar != null) {
                        Log.i("TGConnection", "Identity Characteristic found");
                        identityCharacteristic = identityChar;
                    }

                }

                if (loginCharacteristic != null) {
                    loginSuccess = true;
                    // Both steps are queued in this order, so the identity subscription is
                    // attempted before the login write.
                    postSubscribeIdentity();
                    postWriteLogin();
                }
            }

            // Failed discovery or no login characteristic disconnects with status 0.
            if (!loginSuccess) {
                Log.e("TGConnection", "characteristics not found");
                sendEvent(0);
            }
        }
        super.onServicesDiscovered(gatt, status);
    }
}
