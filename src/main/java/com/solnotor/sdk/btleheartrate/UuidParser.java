/*
 * Turns the raw bytes of an advertised service UUID into a ParcelUuid, choosing the UuidCodec
 * conversion by the array's length.
 */
package com.solnotor.sdk.btleheartrate;

import android.os.ParcelUuid;

import app.codec.UuidCodec;

import java.util.UUID;

/**
 * Service UUIDs of advertising data, 16, 32 or 128 bits long in little-endian order.
 */
final class UuidParser {

    private UuidParser() {
    }

    static ParcelUuid parseUuid(byte[] uuidBytes) {
        UUID uuid;
        // Example: a 2-byte array goes to fromBytes16 and a 16-byte one to fromBytes128; 3 bytes
        // throws IllegalArgumentException, and a null array throws NullPointerException.
        switch (uuidBytes.length) {
            case 2:
                uuid = UuidCodec.fromBytes16(uuidBytes);
                break;
            case 4:
                uuid = UuidCodec.fromBytes32(uuidBytes);
                break;
            case 16:
                uuid = UuidCodec.fromBytes128(uuidBytes);
                break;
            default:
                throw new IllegalArgumentException("uuid length " + uuidBytes.length + " is not 2, 4 or 16");
        }
        return new ParcelUuid(uuid);
    }
}
