/*
 * Declares a single String property, value2, read by getValue2 and replaced by setValue2.
 */
package io.realm;

/**
 * Accessors of the "ServiceString" column, implemented by the Tag2 model over its field and by its
 * proxy ServiceStringRealmProxy over the row.
 */
public interface ServiceStringRealmProxyInterface {
    String getValue2();

    void setValue2(String value);
}
