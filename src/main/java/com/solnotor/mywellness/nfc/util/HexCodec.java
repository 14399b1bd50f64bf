/*
 * Converts an even-length hexadecimal string into bytes, two digits per byte. Odd lengths and
 * non-hex characters are rejected with IllegalArgumentException.
 */
package com.solnotor.mywellness.nfc.util;

/**
 * Turns a hexadecimal string (two digits a byte, either case) into its bytes, for the session
 * packets written to an equipment's NFC tag.
 */
public class HexCodec {

    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        // An empty string gives an empty array.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            // The first digit fills the top four bits; for example, A and 5 give 0xA5, stored as
            // the signed byte -91.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
