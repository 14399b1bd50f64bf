/*
 * Builds a fixed 13-byte beacon payload from a hex UUID string, an index, a connectable flag and a
 * distance. Values are set on the Builder, copied once by the private constructor, then serialized
 * by toBytes().
 */
package app.beacon.model;

public class BeaconPayload {

    private Integer index;
    private Float distance;
    private boolean connectable;
    private String uuidHex;

    /**
     * Decodes two hex digits per byte, high nibble first: "1a" gives (1 << 4) + 10 = 26. An
     * odd-length string throws on the second charAt.
     */
    private byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public static  Builder newBuilder() {
        return new Builder();
    }

    /**
     * Creates a serialized beacon payload of 13 bytes: uuid bytes, index with connectable bit,
     * distance and two fixed bytes.
     */
    public byte[] toBytes() {
        byte[] payload = new byte[13];
        byte[] uuidBytes = hexToBytes(uuidHex); // uuid
        // uuidHex must decode to at most 13 bytes, or arraycopy throws. Bytes 9 to 12 are written
        // after the copy, so they replace any UUID bytes at those positions.
        System.arraycopy(uuidBytes, 0 , payload, 0, uuidBytes.length);
        byte connectableByte = (byte) (connectable ? 0x80 : 0x00); // connectable bit
        // Example: index 3 with connectable set gives 0x03 | 0x80 = 0x83. A distance of 2.7
        // becomes 2. A null index or a null distance throws NullPointerException on unboxing.
        payload[9] = (byte) (index | connectableByte);
        payload[10] = distance.byteValue(); // distance
        payload[11] = 0x01;
        payload[12] = 0x01;
        return payload;
    }

    private BeaconPayload(Builder builder) {
        index = builder.index;
        distance = builder.distance;
        connectable = builder.connectable;
        uuidHex = builder.uuidHex;
    }

    public final static class Builder {
        private Integer index;
        private Float distance;
        private boolean connectable;
        private String uuidHex;

        public BeaconPayload build() {
            return new BeaconPayload(this);
        }

        public Builder setUuidHex(String hex) {
            this.uuidHex = hex;
            return this;
        }

        public Builder setIndex(Integer index) {
            this.index = index;
            return this;
        }

        public Builder setDistance(Float distance) {
            this.distance = distance;
            return this;
        }

        public Builder setConnectable(boolean connectable) {
            this.connectable = connectable;
            return this;
        }

        private Builder() {}
    }
}
