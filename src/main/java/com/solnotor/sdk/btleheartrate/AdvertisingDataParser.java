/*
 * Walks raw BLE advertising bytes as a run of length-type-value fields and collects the service
 * UUIDs they advertise as ParcelUuid values. parseServiceUuids drives the loop and passes each
 * UUID-list field to addUuids, which slices it into fixed-size pieces and converts each one with
 * UuidParser.parseUuid. Other field types are read into locals or maps that stay inside the call,
 * so only the UUID list is returned. The result is null for null input, when no UUID is found, or
 * when any exception is thrown while parsing.
 */
package com.solnotor.sdk.btleheartrate;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertisingDataParser {
		
	/**
	 * Returns a new array of len bytes taken from src at from; System.arraycopy throws when the
	 * range runs past src, and the caller's catch turns that into a null result.
	 */
	private static byte[] copyRange(byte[] src, int from, int len) {
		byte[] result = new byte[len];
		System.arraycopy(src, from, result, 0, len);
		return result;
	}

	public static List<ParcelUuid> parseServiceUuids (byte[] advertisedData) {
		List<ParcelUuid> result = null;
        if (advertisedData == null) return null;
        int offset = 0;

        // get the supported services
        List<ParcelUuid> serviceList = new ArrayList<ParcelUuid>();

        // field meaning values (see bluetooth spec for details)
        SparseArray<byte[]> manufacturerSpecificData = new SparseArray<>();
        Map<ParcelUuid, byte[]> serviceSpecificData = new HashMap<>();

        try {
            while (offset < advertisedData.length) {
                // get the field size
                int fieldSize = advertisedData[offset++] & 0xFF;

                // null data, so we can stop, there is no more advertised data here
                if (fieldSize == 0) break;
                // The length byte also counts the type byte, so a length of 3 leaves 2 payload
                // bytes.
                int dataSize = fieldSize - 1;
                int fieldType = advertisedData[offset++] & 0xFF;

                switch (fieldType) {
                    case 0x01: {
                        byte flags = advertisedData[offset];
                        break;
                    }

                    case 0x02: // partial list of 16-bit UUIDs
                    case 0x03:
                        // A 4-byte payload of 16-bit UUIDs yields two entries.
                        addUuids(advertisedData, offset, dataSize, 2, serviceList);
                        break;

                    case 0x04: // partial list of 32 bit service UUIDs
                    case 0x05: // full list of 32 bit service UUIDs
                        addUuids(advertisedData, offset, dataSize, 4, serviceList);
                        break;

                    case 0x06: // partial list of 128-bit UUIDs
                    case 0x07: // full list of 128-bit UUIDs
                        addUuids(advertisedData, offset, dataSize, 16, serviceList);
                        break;

                    case 0x08:
                    case 0x09: {
                        String name = new String(copyRange(advertisedData, offset, dataSize));
                        break;
                    }

                    case 0x0A: {
                        byte txPower = advertisedData[offset];
                        break;
                    }

                    case 0xFF: { // Manufacturer Specific data
                    	
                    	
                        // The first two payload bytes form a little-endian key, so bytes 0x34 then
                        // 0x12 give 0x1234; the rest of the payload is stored under it.
                        int key = ((advertisedData[offset + 1] & 0xFF) << 8) + (advertisedData[offset] & 0xFF);
                        byte[] data = copyRange(advertisedData, offset + 2, dataSize - 2);
                        
                     
                        manufacturerSpecificData.put(key, data);
                        break;
                    }

                    case 0x16: { // Service Data
                        // Service data begins with a 16-bit UUID, and the remaining dataSize - 2
                        // bytes are its payload.
                        byte[] uuidBytes = copyRange(advertisedData, offset, 2);
                        ParcelUuid serviceUuid = UuidParser.parseUuid(uuidBytes);
                        byte[] serviceData = copyRange(advertisedData, offset + 2, dataSize - 2);
                        
                        
                        serviceSpecificData.put(serviceUuid, serviceData);
                        break;
                    }
                }

                // advance to the next field
                offset += dataSize;
            }

            // An empty list is also reported as null, so callers cannot tell "no UUIDs" apart from
            // "unreadable data".
            if (serviceList.isEmpty()) {
                return result;
            }
            
            result = serviceList;

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * fieldSize is the payload length, and each pass consumes UUID_SIZE bytes until it reaches
     * zero; for example, a 6-byte 16-bit list runs three times.
     */
    private static int addUuids(byte[] advertisedData, int offset, int fieldSize, int UUID_SIZE, List<ParcelUuid> serviceList) {
        while (fieldSize > 0) {
            byte[] uuidBytes = copyRange(advertisedData, offset, UUID_SIZE);
            serviceList.add(UuidParser.parseUuid(uuidBytes));
            fieldSize -= UUID_SIZE;
            offset += UUID_SIZE;
        }

        return offset;
    }
	
}
