/*
 * Contract for reading and replacing a single stored token string.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

public interface TokenStore {


    String getToken();

    void setToken(String token);
}
