/*
 * Declares get and set accessors for the ProfileEntry fields: userId, firstName, lastName, email,
 * phone, address and avatarUrl as Strings, plus active.
 */
package io.realm;

/**
 * Field accessors of ProfileEntry that the Realm store reads and writes (generated model interface).
 */
public interface ProfileEntryRealmProxyInterface {
    void realmSet$email(String value);
    void realmSet$address(String value);
    String realmGet$userId();
    void realmSet$userId(String value);
    String realmGet$avatarUrl();
    void realmSet$avatarUrl(String value);
    String realmGet$email();
    void realmSet$lastName(String value);
    String realmGet$phone();
    String realmGet$lastName();
    String realmGet$address();
    void realmSet$phone(String value);
    /**
     * active uses the Boolean wrapper, so this getter can return null as well as true or false.
     */
    Boolean realmGet$active();
    String realmGet$firstName();
    void realmSet$active(Boolean value);
    void realmSet$firstName(String value);
}
