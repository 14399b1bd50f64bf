/*
 * Stores the card id in its own private preferences file, which clear empties completely.
 */
package com.solnotor.mywellness.sdk.android.nfc.hce.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the id that the phone advertises when it acts as the member's NFC card.
 */
public class NfcCardStorage {

    private static final String PREF_NAME = "nfc_card";

    private final SharedPreferences prefs;

    public NfcCardStorage(Context context) {
        this.prefs = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void storeId(String id) {
        // commit writes synchronously, so the id is on disk when storeId returns.
        prefs.edit().putString("card_id", id).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
