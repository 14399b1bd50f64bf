/*
 * Reads and writes one auth token through the content provider at ITEM_URI, in its "AuthToken"
 * column. getAuthToken returns that column from the first row of the query, or null when there are
 * no rows; setAuthToken sends an update with no selection.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AuthTokenProvider {
    public static final Uri ITEM_URI = Uri.parse("content://com.solnotor.android.wow.mywellness.AUTHORITY/item");

    public static String getAuthToken(Context context) {
        final Cursor cursor = context.getContentResolver().query(ITEM_URI,
                new String[]{"AuthToken"}, null, null, null);
        try {
            if (!cursor.moveToNext())
                return null;
            return cursor.getString(cursor.getColumnIndex("AuthToken"));
        } finally {
            cursor.close();
        }
    }

    public static void setAuthToken(Context context, String authToken) {
        ContentValues values = new ContentValues();
        values.put("AuthToken", authToken);
        context.getContentResolver().update(ITEM_URI, values, null, null);
    }
}
