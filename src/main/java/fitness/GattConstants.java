package fitness;

import java.util.UUID;

/**
 * UUIDs of the Fitness Machine Service (Bluetooth SIG) and its characteristics.
 */
public final class GattConstants {

    public static final UUID FITNESS_MACHINE_SERVICE = UUID.fromString("00001826-0000-1000-8000-00805f9b34fb");
    public static final UUID ROWER_DATA = UUID.fromString("00002ad1-0000-1000-8000-00805f9b34fb");
    public static final UUID CONTROL_POINT = UUID.fromString("00002ad9-0000-1000-8000-00805f9b34fb");
    public static final UUID STATUS_OP = UUID.fromString("00002ada-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private GattConstants() {
    }
}
