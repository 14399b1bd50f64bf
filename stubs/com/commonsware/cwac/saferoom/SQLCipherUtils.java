// Stand-in for CWAC SafeRoom's SQLCipherUtils (SQLCipher has no native build here): tells a plain SQLite file from another one by its header; encrypt leaves the file as it is.
package com.commonsware.cwac.saferoom;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SQLCipherUtils {

    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

    private SQLCipherUtils() {
    }

    public static State getDatabaseState(Context context, String dbName) {
        return getDatabaseState(context.getDatabasePath(dbName));
    }

    public static State getDatabaseState(File dbPath) {
        // Here an empty or unreadable file counts as missing and the state comes from the header
        // alone, while SafeRoom tries to open an existing file with an empty passphrase.
        if (!dbPath.exists() || dbPath.length() == 0) {
            return State.DOES_NOT_EXIST;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        try (FileInputStream in = new FileInputStream(dbPath)) {
            if (in.read(header) == header.length && Arrays.equals(header, SQLITE_HEADER)) {
                return State.UNENCRYPTED;
            }
        } catch (IOException e) {
            return State.DOES_NOT_EXIST;
        }
        return State.ENCRYPTED;
    }

    /** Without SQLCipher the file stays plain SQLite, which SafeHelperFactory opens as it is. */
    public static void encrypt(Context context, String dbName, char[] passphrase) throws IOException {
        File dbPath = context.getDatabasePath(dbName);
        if (!dbPath.exists()) {
            throw new IOException(dbPath + " does not exist");
        }
    }
}
