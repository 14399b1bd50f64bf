package app.beacon;

public class ByteReader {
    /**
     * Reads a 16-bit length from bytes 1 and 2. Byte 0 selects order: 0x1 gives little endian,
     * e.g. {1, 0x10, 0x02} is 0x0210 = 528, anything else big endian. Needs at least 2 bytes, or 3
     * when not little endian.
     */
    public static int readLength(byte[] array) {
        int result;

        int maxSize = array.length;
        // first byte 0x1: little endian value, otherwise big endian
        if (array[0] == 0x1) {
            result = (array[1] & 0xFF);
            if (maxSize > 2) result += (array[2] & 0xFF) * 256;
        } else {
            result = (array[2] & 0xFF) + ((array[1] & 0xFF) * 256);
        }

        return result;
    }
}
