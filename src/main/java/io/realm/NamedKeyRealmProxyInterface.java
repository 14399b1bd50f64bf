/*
 * Declares get and set pairs for the id, name and key string columns, so the model and its proxy
 * can both be read and written through this one type.
 */
package io.realm;

/**
 * Accessors of the "ServiceProductGroup" columns, implemented by the NamedKey model over its fields
 * and by its proxy ServiceProductGroupRealmProxy over the row.
 */
public interface NamedKeyRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$key();

    void realmSet$key(String value);
}
