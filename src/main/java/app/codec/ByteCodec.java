package app.codec;

/**
 * Byte helpers: 8.8 fixed-point values, big-endian unsigned integers, range
 * extraction, and hex strings (2 chars/byte).
 */
public class ByteCodec {

    // Hex digit tables.
    private static final char[] upperHexDigits = "0123456789ABCDEF".toCharArray();
    private static final char[] lowerHexDigits = "0123456789abcdef".toCharArray();

    /** Read a signed 8.8 fixed-point value: integer part at {@code offset}, fraction at {@code offset+1}:
     *  {@code bytes[offset] + (bytes[offset+1] & 0xFF) / 256f}. */
    public static float readFloat (byte[] bytes, int offset) {
        // The integer byte stays signed and only the fraction byte is masked, so bytes {0x01,
        // 0x80} give 1.5 and {0xFF, 0x80} give -0.5.
        return (bytes[offset]) + (0xFF & bytes[offset + 1]) / 256f;
    }

    /** Copy {@code bytes[from..to)}; returns null on a null array or an invalid range. */
    public static byte[] copyRange (byte[] bytes, int from, int to) {
        byte[] copy = null;
        // A null array or a negative bound yields null rather than an exception.
        if (bytes != null && from >= 0 && to >= 0) {
            int bytesToCopy = to - from;
            if (bytesToCopy < 0) {
                return copy;
            }
            // The end must not run past the array; to == length is allowed, so {1,2,3} with 1..3
            // copies {2,3}.
            if (bytes.length < (from + bytesToCopy)) {
                return copy;
            }
            copy = new byte[bytesToCopy];
            System.arraycopy(bytes, from, copy, 0, bytesToCopy);
        }
        return copy;
    }

    /** Read two bytes big-endian (high byte first) as an unsigned 16-bit value. */
    public static int readUnsignedShort (byte[] bytes, int offset) {
        // Masking each byte before shifting keeps sign extension out, so {0xFF, 0x01} gives 65281
        // rather than a negative value.
        return ((bytes[0 + offset] & 0xFF) << 8) | ((bytes[1 + offset] & 0xFF) << 0);
    }

    /** Read four bytes as an unsigned 32-bit big-endian value. */
    public static long readUnsignedInt (byte[] bytes, int offset) {
        // The result is a long because values above Integer.MAX_VALUE occur; {0xFF,0xFF,0xFF,0xFF}
        // gives 4294967295.
        return ((long) (bytes[0 + offset] & 0xFF) << 24)
                | ((long) (bytes[1 + offset] & 0xFF) << 16)
                | ((long) (bytes[2 + offset] & 0xFF) << 8)
                | ((long) (bytes[3 + offset] & 0xFF) << 0);
    }

    /**
     * Returns two hex digits per byte with no separator, for example {0x0A, 0xFF} gives "0aff" in
     * lower case; a null array gives null.
     */
    public static String toHex (byte[] digest, boolean upperCase) {
        if (digest == null) {
            return null;
        }
        char[] digits;
        if (upperCase) digits = upperHexDigits;
        else           digits = lowerHexDigits;
        char[] hexValue = new char[digest.length * 2];
        for (int index = 0; index < digest.length; index++) {
            int dest = 2 * index;
            // The mask keeps the signed byte from spreading into high bits, so the high nibble
            // stays within 0..15 and indexes the table.
            int high = (digest[index] & 0xF0) >> 4;
            int low  = (digest[index] & 0xF);
            hexValue[dest]     = digits[high];
            hexValue[dest + 1] = digits[low];
        }
        return new String(hexValue);
    }
}
