/*
 * Declares a get/set pair for every persisted field of NotificationEntity: seven strings including
 * the id, three booleans and one Date. NotificationRealmProxy implements all of them against a
 * table row. The order of declarations here carries no meaning, but each getter and its setter
 * must keep the same type.
 */
package io.realm;

import java.util.Date;

/**
 * Field accessors of NotificationEntity that the Realm store reads and writes (generated model interface).
 */
public interface NotificationEntityRealmProxyInterface {
    void realmSet$category(String value);
    String realmGet$subtitle();
    boolean realmGet$isArchived();
    String realmGet$category();
    /**
     * This is the same java.util.Date type that realmSet$date takes under its imported short name.
     */
    java.util.Date realmGet$date();
    boolean realmGet$isRead();
    void realmSet$title(String value);
    void realmSet$isSynced(boolean value);
    void realmSet$subtitle(String value);
    void realmSet$body(String value);
    /**
     * In NotificationRealmProxy, id is the primary key, and its setter rejects any change once the
     * object has been created.
     */
    String realmGet$id();
    void realmSet$isArchived(boolean value);
    void realmSet$id(String value);
    void realmSet$date(Date value);
    String realmGet$payloadJson();
    void realmSet$payloadJson(String value);
    String realmGet$title();
    void realmSet$isRead(boolean value);
    void realmSet$link(String value);
    String realmGet$link();
    String realmGet$body();
    boolean realmGet$isSynced();
}
