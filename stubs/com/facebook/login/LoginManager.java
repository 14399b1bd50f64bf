// Stand-in for the Facebook SDK's LoginManager (a sign-in service not on this device): logging out drops the current Facebook token.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        // Only the token is cleared, while the SDK also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
