package app.codec;

import java.util.UUID;

/**
 * Bluetooth-SIG UUID reconstruction from raw identifier bytes (16-bit,
 * 32-bit, and full 128-bit values). The 16/32-bit short forms are expanded onto
 * the SIG base UUID {@code xxxxxxxx-0000-1000-8000-00805f9b34fb}; by default the
 * bytes are read in reversed (little-endian wire) order.
 */
public class UuidCodec {

    // region 128 bits uuids

    public static UUID fromBytes128 (byte[] bytes) {
        // Reads from offset 0 in the default reversed byte order.
        return fromBytes128At(bytes, 0);
    }

    public static UUID fromBytes128At (byte[] bytes, int offset) {
        // The default is reversed because the wire order is little-endian.
        return fromBytes128Ordered(bytes, offset, true);
    }

    /** Build a 128-bit UUID from {@code bytes[pos..pos+15]}. When {@code reverse} is
     *  true the bytes are emitted last-to-first (little-endian wire order); otherwise
     *  in forward order. Returns null on a null array, negative offset, or a range that
     *  would run past the end. */
    public static UUID fromBytes128Ordered (byte[] bytes, int pos, boolean reverse) {
        UUID uuid = null;
        // A full 16-byte window must fit: the array needs more than pos+15 bytes, and the last
        // check keeps pos+15 from overflowing int.
        if (bytes != null && pos >= 0 && bytes.length > (pos + 15) && Integer.MAX_VALUE - 15 >= pos) {
            if (reverse) {
                // The last byte becomes the first hex pair, so a wire buffer ending in 0xFB starts
                // the UUID string with "fb".
                uuid = UUID.fromString(String.format("%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
                        (bytes[pos + 15] & 0xFF), (bytes[pos + 14] & 0xFF), (bytes[pos + 13] & 0xFF), (bytes[pos + 12] & 0xFF),
                        (bytes[pos + 11] & 0xFF), (bytes[pos + 10] & 0xFF),
                        (bytes[pos + 9] & 0xFF),  (bytes[pos + 8] & 0xFF),
                        (bytes[pos + 7] & 0xFF),  (bytes[pos + 6] & 0xFF),
                        (bytes[pos + 5] & 0xFF),  (bytes[pos + 4] & 0xFF),  (bytes[pos + 3] & 0xFF),  (bytes[pos + 2] & 0xFF),  (bytes[pos + 1] & 0xFF),  (bytes[pos + 0] & 0xFF)));
            } else {
                // Bytes map straight onto the 8-4-4-4-12 groups in their stored order.
                uuid = UUID.fromString(String.format("%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
                        (bytes[pos + 0] & 0xFF),  (bytes[pos + 1] & 0xFF),  (bytes[pos + 2] & 0xFF),  (bytes[pos + 3] & 0xFF),
                        (bytes[pos + 4] & 0xFF),  (bytes[pos + 5] & 0xFF),
                        (bytes[pos + 6] & 0xFF),  (bytes[pos + 7] & 0xFF),
                        (bytes[pos + 8] & 0xFF),  (bytes[pos + 9] & 0xFF),
                        (bytes[pos + 10] & 0xFF),  (bytes[pos + 11] & 0xFF),  (bytes[pos + 12] & 0xFF),  (bytes[pos + 13] & 0xFF),  (bytes[pos + 14] & 0xFF),  (bytes[pos + 15] & 0xFF)));
            }
        }
        return uuid;
    }
    // endregion

    // region 16 bit uuids

    public static UUID fromBytes16 (byte[] bytes) {
        // Reads from offset 0 in the default reversed byte order.
        return fromBytes16At(bytes, 0);
    }

    public static UUID fromBytes16At (byte[] bytes, int offset) {
        return fromBytes16Ordered(bytes, offset, true);
    }

    /** Build a 16-bit UUID from {@code bytes[offset..offset+1]} by expanding onto the SIG
     *  base UUID. With {@code reverse} true the two bytes are emitted second-then-first. */
    public static UUID fromBytes16Ordered (byte[] bytes, int offset, boolean reverse) {
        UUID uuid = null;
        // Two bytes must fit after offset; the MAX_VALUE check keeps offset+1 from overflowing.
        if (bytes != null && offset >= 0 && bytes.length > (offset+1) && Integer.MAX_VALUE != offset) {
            int first;
            int second;
            if (reverse) {
                // Little-endian wire order: bytes {0x0D, 0x18} give the short value 0x180D.
                first = bytes[1 + offset] & 0xFF;
                second = bytes[0 + offset] & 0xFF;
            } else {
                first = bytes[0 + offset] & 0xFF;
                second = bytes[1 + offset] & 0xFF;
            }
            // The two leading zero bytes fill the top half of the 32-bit slot, so 0x180D becomes
            // 0000180d-0000-1000-8000-00805f9b34fb.
            uuid = toBaseUuid(0, 0, first, second);
        }
        return uuid;
    }
    // endregion

    // region 32 bit uuids

    public static UUID fromBytes32 (byte[] bytes) {
        // Reads from offset 0 in the default reversed byte order.
        return fromBytes32At(bytes, 0);
    }

    public static UUID fromBytes32At (byte[] bytes, int offset) {
        return fromBytes32Ordered(bytes, offset, true);
    }

    /** Build a 32-bit UUID from {@code bytes[offset..offset+3]} by expanding onto the SIG
     *  base UUID. With {@code reverse} true the four bytes are emitted last-to-first. */
    public static UUID fromBytes32Ordered (byte[] bytes, int offset, boolean reverse) {
        UUID uuid = null;
        // Four bytes must fit after offset, with offset+3 kept below int overflow.
        if (bytes != null && offset >= 0 && bytes.length > (offset + 3) && Integer.MAX_VALUE - 3 >= offset) {
            int first;
            int second;
            int third;
            int fourth;
            if (reverse) {
                first = bytes[3 + offset] & 0xFF;
                second = bytes[2 + offset] & 0xFF;
                third = bytes[1 + offset] & 0xFF;
                fourth = bytes[0 + offset] & 0xFF;
            } else {
                first = bytes[0 + offset] & 0xFF;
                second = bytes[1 + offset] & 0xFF;
                third = bytes[2 + offset] & 0xFF;
                fourth = bytes[3 + offset] & 0xFF;
            }
            uuid = toBaseUuid(first, second, third, fourth);
        }
        return uuid;
    }
    // endregion

    // region private
    /** Expand four short-UUID bytes onto the Bluetooth SIG base UUID
     *  {@code xxxxxxxx-0000-1000-8000-00805f9b34fb}. */
    private static UUID toBaseUuid (int byte0, int byte1, int byte2, int byte3) {
        // All four values must be within 0..255 so that each takes exactly two hex digits and the
        // string stays a valid UUID.
        return UUID.fromString(String.format("%02x%02x%02x%02x-0000-1000-8000-00805f9b34fb",
                byte0, byte1, byte2, byte3));
    }
    // endregion
}
