// Stand-in for firebase-perf's FirebasePerfUrlConnection (not served): hands back the plain connection, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
