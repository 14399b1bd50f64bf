/*
 * Concatenates two byte arrays into a new array that holds first's bytes followed by second's.
 */
package com.solnotor.mywellness.nfc.util;

public class ByteArrayUtils {

    public static byte[] concat(byte[] first, byte[] second) {
        int totalLength = first.length + second.length;
        if (totalLength > 0) {
            byte[] result = new byte[totalLength];
            int i;
            for (i = 0; i < first.length; i++) result[i] = first[i];
            for (i = 0; i < second.length; i++) result[first.length + i] = second[i];

            return result;
        }
        // Two empty inputs give null rather than a zero-length array.
        return null;
    }
}
