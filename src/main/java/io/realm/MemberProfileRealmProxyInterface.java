/*
 * Declares realmGet$/realmSet$ pairs over a profile record: six strings (id, name, email, address,
 * city, phone), four ints, two booleans, a list of NamedKey and a Date. Each pair shares one value
 * type, so code written against the interface can read and write every column without knowing the
 * concrete class behind it.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.services.local.model.NamedKey;

import java.util.Date;

/**
 * Accessors of the "ServiceDetails" columns, implemented by the MemberProfile model over its fields
 * and by its proxy ServiceDetailsRealmProxy over the row.
 */
public interface MemberProfileRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$email();

    void realmSet$email(String value);

    String realmGet$address();

    void realmSet$address(String value);

    String realmGet$city();

    void realmSet$city(String value);

    String realmGet$phone();

    void realmSet$phone(String value);

    int realmGet$level();

    void realmSet$level(int value);

    int realmGet$points();

    void realmSet$points(int value);

    boolean realmGet$active();

    void realmSet$active(boolean value);

    int realmGet$sessions();

    void realmSet$sessions(int value);

    boolean realmGet$notified();

    void realmSet$notified(boolean value);

    int realmGet$visits();

    void realmSet$visits(int value);

    /**
     * Entries are typed as a RealmList rather than a plain List, the same type the setter takes
     * back.
     */
    RealmList<NamedKey> realmGet$entries();

    void realmSet$entries(RealmList<NamedKey> value);

    /**
     * Date is a reference type, so unlike the int and boolean columns the signature allows null.
     */
    Date realmGet$expiresOn();

    void realmSet$expiresOn(Date value);
}
