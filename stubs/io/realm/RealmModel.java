// Stand-in for Realm's io.realm.RealmModel (no native core here): marks a class the in-memory store can hold.
package io.realm;

public interface RealmModel {
}
