/*
 * Holds two fixed UUIDs, one named for a GATT service and one for a characteristic.
 */
package app.ble.util;

import java.util.UUID;

public class BleUuids {

  public static final UUID serviceUuid = UUID.fromString("6f26de4b-dcef-4459-9465-931f1b144c20");
  public static final UUID characteristicUuid = UUID.fromString("df1eb8e4-1753-4bb9-a6a6-e018040af0a3");

}
