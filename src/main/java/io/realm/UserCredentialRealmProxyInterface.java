/*
 * Declares a getter and a setter for each of UserCredential's two String fields, name and token,
 * for a proxy class to implement.
 */
package io.realm;

/**
 * Field accessors of UserCredential that the Realm store reads and writes (generated model interface).
 */
public interface UserCredentialRealmProxyInterface {
    String realmGet$name();
    void realmSet$token(String value);
    String realmGet$token();
    void realmSet$name(String value);
}
