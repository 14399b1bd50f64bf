// Stand-in for the Facebook SDK's AccessToken (a sign-in service not on this device): holds the current Facebook session token, none until one is set.
package com.facebook;

public class AccessToken {

    /**
     * Held in memory only, while the Facebook SDK also stores the current token and restores it.
     */
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
