/*
 * Handles characteristic updates by ignoring them: processValue never reads the value and always
 * returns false.
 */
package app.ble.uart;

import android.bluetooth.BluetoothGattCharacteristic;

import app.fitness.sdk.gatt.CharacteristicHandler;

public class EmptyUartReader extends CharacteristicHandler {

  public EmptyUartReader(BluetoothGattCharacteristic characteristic) {
    this.characteristic = characteristic;
  }

  @Override
  public boolean processValue() {
    return false;
  }
}
