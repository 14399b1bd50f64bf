/*
 * Realm object pairing a name with a RealmList of SetEntry objects, with no primary key; both
 * values are reached only through the realmGet$/realmSet$ accessors.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.WorkoutGroupRealmProxyInterface;

public class WorkoutGroup extends RealmObject implements WorkoutGroupRealmProxyInterface
{
    private String name;

    public WorkoutGroup()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the raw RealmList type declared by the proxy interface, while the field is typed
     * RealmList<SetEntry>, so callers get an unparameterised list here.
     */
    @Override
    public RealmList realmGet$sets()
    {
        return sets;
    }

    @Override
    public void realmSet$sets(RealmList sets)
    {
        this.sets = sets;
    }

    /**
     * Null until realmSet$sets assigns a list.
     */
    private RealmList<SetEntry> sets;

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }
}
