// Stand-in for Realm's io.realm.RealmList (no native core here): a list field of a model; a stored one copies added models into its store.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();
    private RealmStore store;
    private RealmConfiguration configuration;
    /** Managed by a generated proxy: the row's list cell, its item class and Realm. */
    private Class<E> clazz;
    private OsList osList;
    private BaseRealm realm;

    public RealmList() {
    }

    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    public OsList getOsList() {
        return osList;
    }

    private boolean isModelList() {
        return RealmModel.class.isAssignableFrom(clazz);
    }

    @SuppressWarnings("unchecked")
    private E row(int location) {
        realm.checkIfValid();
        if (isModelList()) {
            return (E) realm.get((Class<? extends RealmModel>) clazz, osList.getRowKey(location), false, Collections.<String>emptyList());
        }
        return (E) osList.getValue(location);
    }

    /** An item's row key, after copying an unmanaged object into the Realm. */
    private long rowKey(E object) {
        RealmModel model = (RealmModel) object;
        if (!RealmObject.isManaged(model)) {
            model = ((Realm) realm).copyToRealm(model);
        }
        return ((RealmObjectProxy) model).realmGet$proxyState().getRow$realm().getIndex();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        Collections.addAll(items, objects);
    }

    void manage(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public boolean isManaged() {
        return store != null || osList != null;
    }

    /** isManaged, under the name generated proxies call it by. */
    public boolean r() {
        return isManaged();
    }

    public boolean isValid() {
        // Always true in this stub, whereas in Realm a managed list reports false once its Realm
        // is closed or its parent object is deleted, and only an unmanaged list is always valid.
        return true;
    }

    private E stored(E object) {
        if (store != null && object instanceof RealmModel) {
            return store.copyIn(object, true, new IdentityHashMap<>(), configuration);
        }
        return object;
    }

    @Override
    public E get(int location) {
        if (osList != null) {
            return row(location);
        }
        return items.get(location);
    }

    @Override
    public int size() {
        if (osList != null) {
            return (int) osList.size();
        }
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        if (osList != null) {
            if (isModelList()) {
                osList.insertRow(location, rowKey(object));
            } else {
                osList.insertValue(location, object);
            }
        } else {
            items.add(location, stored(object));
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (osList != null) {
            E old = row(location);
            if (isModelList()) {
                osList.setRow(location, rowKey(object));
            } else {
                osList.setValue(location, object);
            }
            return old;
        }
        return items.set(location, stored(object));
    }

    @Override
    public E remove(int location) {
        modCount++;
        if (osList != null) {
            E old = row(location);
            osList.remove(location);
            return old;
        }
        return items.remove(location);
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    /** Deletes every object of this list from its store and empties the list. */
    public boolean deleteAllFromRealm() {
        if (osList != null) {
            if (isEmpty()) {
                return false;
            }
            for (E item : new ArrayList<>(this)) {
                if (item instanceof RealmModel) {
                    RealmObject.deleteFromRealm((RealmModel) item);
                }
            }
            osList.removeAll();
            modCount++;
            return true;
        }
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        if (items.isEmpty()) {
            return false;
        }
        for (E item : new ArrayList<>(items)) {
            if (item instanceof RealmModel && RealmObject.isManaged((RealmModel) item)) {
                RealmObject.deleteFromRealm((RealmModel) item);
            }
        }
        items.clear();
        modCount++;
        return true;
    }
}
