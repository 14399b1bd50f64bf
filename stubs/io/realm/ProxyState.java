// Part of the Realm stand-in (no native core here): the Realm, row and construction flags a generated proxy reads and writes through.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public final class ProxyState<E extends RealmModel> {

    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean underConstruction = true;
    private boolean acceptDefaultValue;
    private List<String> excludeFields = Collections.emptyList();

    public ProxyState() {
        this.model = null;
    }

    public ProxyState(E model) {
        this.model = model;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
        excludeFields = null;
    }

    /** A value stored into a managed object must be managed by the same Realm. */
    public void checkValidObject(RealmModel value) {
        if (!RealmObject.isValid(value) || !RealmObject.isManaged(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != getRealm$realm()
                && !((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm().getPath().equals(getRealm$realm().getPath())) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }

    public boolean isLoaded() {
        // Always true in this stub; in Realm a proxy whose row is still pending from an
        // asynchronous query reports false until that row has loaded.
        return true;
    }

    // The names some generated proxies call these by.
    public BaseRealm getRealm() {
        return realm;
    }

    public void setRealm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow() {
        return row;
    }

    public void setRow(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> getExcludeFields() {
        return excludeFields;
    }

    public void setExcludeFields(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public BaseRealm e() {
        return realm;
    }

    public void m(BaseRealm realm) {
        this.realm = realm;
    }

    public Row f() {
        return row;
    }

    public void n(Row row) {
        this.row = row;
    }

    public boolean c() {
        return acceptDefaultValue;
    }

    public void j(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> d() {
        return excludeFields;
    }

    public void l(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean g() {
        return underConstruction;
    }

    public void k() {
        setConstructionFinished();
    }

    public void b(RealmModel value) {
        checkValidObject(value);
    }
}
