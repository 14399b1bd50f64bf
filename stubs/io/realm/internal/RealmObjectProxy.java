// Stand-in for Realm's io.realm.internal.RealmObjectProxy: a generated proxy subclass of a model, bound to a row of an in-memory table.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    /** Binds the proxy to the Realm and row of the thread's object context (called from the model's constructor). */
    default void realm$injectObjectContext() {
        // Realm leaves this abstract; this stub's default loops through h3 and injectObjectContext
        // back here, so a proxy must override one of them.
        h3();
    }

    default ProxyState<?> realmGet$proxyState() {
        return s5();
    }

    // The same under the names other generated proxies implement them by.
    default void h3() {
        injectObjectContext();
    }

    default ProxyState<?> s5() {
        return getProxyState();
    }

    default void injectObjectContext() {
        realm$injectObjectContext();
    }

    default ProxyState<?> getProxyState() {
        return realmGet$proxyState();
    }

    /** An unmanaged copy made by createDetachedCopy, with the depth it was made at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
            this.a = minDepth;
            this.b = object;
        }
    }
}
