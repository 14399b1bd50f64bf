/*
 * Reads and builds NFC tag data. createRecord wraps raw bytes in an NDEF MIME record, and
 * parseQueryParams turns a URL query into a JSONObject of string values. getConnectionStatus and
 * extractId read keys from such an object, and extractId falls back to slicing the id out of the
 * URL path.
 */
package com.solnotor.mywellness.nfc.util;

import android.nfc.NdefRecord;
import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solnotor.mywellness.sync.state.ConnectionState;

public class NfcRecordUtils {

    private static final Charset usAscii = Charset.forName("US-ASCII");

    private static final String logTag = "com.solnotor.mywellness.u.a.t.a.a.f.c";

    public NfcRecordUtils() {
    }

    public static NdefRecord createRecord(byte[] data) {
        // The MIME type is octet-stream encoded as US-ASCII, the record id is empty, and data is
        // the payload.
        return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "application/octet-stream".getBytes(usAscii), new byte[0], data);
    }

    public static String extractId(JSONObject queryParams, String url) {
        String result;
        if (queryParams.has("http://" + url)) {
            try {
                JSONArray idArray = queryParams.getJSONArray("http://" + url);
                result = idArray.getString(idArray.length() - 1);
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (!TextUtils.isEmpty(url)) {
            try {
                // Takes the text between the last '/' and the last '?', e.g. host/item/42?m=1
                // gives 42; without a '?', substring throws, the URL is logged and null is
                // returned.
                result = url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('?'));
                return result;
            } catch (Exception e) {
                Log.w(logTag, "Invalid ID : " + e.getMessage());
                Log.w(logTag, "URL : " + url);
            }
        }
        return null;
    }


    public static ConnectionState getConnectionStatus(JSONObject queryParams) {
        // m with et gives CONNECTED and m alone gives NOT_CONNECTED; without m the result is DUMB
        // whatever et holds.
        if (queryParams.has("m")) {
            if (queryParams.has("et"))
                return ConnectionState.CONNECTED;
            else
                return ConnectionState.NOT_CONNECTED;
        }

        return ConnectionState.DUMB;
    }

    public static JSONObject parseQueryParams(String uri) {
        JSONObject queryParams = new JSONObject();
        if (!TextUtils.isEmpty(uri) && uri.contains("?")) {
            uri = uri.substring(uri.indexOf('?') + 1);
            StringTokenizer tokens = new StringTokenizer(uri, "&");
            while (tokens.hasMoreElements()) {
                String queryEl = tokens.nextToken();
                String[] elements = queryEl.split("=");
                // Only tokens that split into exactly two parts are kept: m=1 stays, while flag,
                // a=b=c and a= are skipped; a repeated key keeps its last value.
                if (elements.length == 2)
                    try {
                        queryParams.put(elements[0], elements[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }

        return queryParams;
    }
}
