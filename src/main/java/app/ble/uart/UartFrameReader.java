/*
 * Reassembles frames delivered one byte per characteristic update and parses each finished frame
 * as a received CommandModel. Each processValue call reads only the first byte of the current
 * value, while buffer and inFrame carry state between calls, so updates must be fed in arrival
 * order.
 */
package app.ble.uart;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import app.fitness.sdk.gatt.CharacteristicHandler;
import com.solnotor.sdk.technogymbtleuart.Exceptions.ExceptionCommandUart;
import com.solnotor.sdk.technogymbtleuart.model.CommandModel;
import com.solnotor.sdk.technogymbtleuart.model.CommandType;

public class UartFrameReader extends CharacteristicHandler {

  private boolean inFrame = false;
  private java.lang.String buffer = "";
  private CommandModel command = null;


  public UartFrameReader(BluetoothGattCharacteristic characteristic) {
    this.characteristic = characteristic;
  }

  @Override
  public boolean processValue() {
    return parseFrame();
  }

  // Collects bytes from '!' (frame start) up to '#' (frame end); returns true once a frame is complete.
  public boolean parseFrame() {

    byte[] packet = characteristic.getValue();

    switch (packet[0]) {
      case 0x21:
        // Clearing here means a second '!' drops any unfinished frame.
        buffer = "";
        buffer += String.valueOf((char) packet[0]);
        inFrame = true;
        break;
      case 0x23:
        buffer += String.valueOf((char) packet[0]);
        inFrame = false;

        command = new CommandModel();
        try {
          command.parse(buffer, CommandType.Received);
          return true;
        } catch (ExceptionCommandUart e) {
          // A parse failure is only logged, and true is still returned below.
          Log.d("ContentValues", "Error " + e.getMessage());
        }
        return true;

      default:
        // Bytes arriving before any '!' are dropped.
        if (inFrame) buffer += String.valueOf((char) packet[0]);
        break;
    }
    return false;
  }
}
