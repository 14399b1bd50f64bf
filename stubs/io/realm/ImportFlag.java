// Stand-in for Realm's io.realm.ImportFlag (no native core here): options of copyToRealm / insert.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
