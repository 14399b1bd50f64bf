/*
 * Checks a decimal checksum string against a message's byte sum modulo divisor; a non-numeric
 * checksum yields false.
 */
package app.ble.util;

public class ChecksumVerifier {

  // The checksum is the sum of the message bytes modulo the divisor.
  public static boolean verifyChecksum(String message, String checksum, int divisor) {
    String checksumValue = checksum;
    try {
      int verifyChecksum = Integer.valueOf(checksumValue).intValue();
      int calculatedModulus = 0;


      // Bytes use the default charset; "AB" sums 65 + 66 = 131, so divisor 100 expects "31".
      for (byte b : message.getBytes()) {
        calculatedModulus += b;
      }


      if (calculatedModulus % divisor == verifyChecksum) {
        return true;
      } else {
        return false;
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return false;
  }
}
