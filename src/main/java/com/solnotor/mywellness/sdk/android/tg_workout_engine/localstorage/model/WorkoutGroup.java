package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.p1;

/**
 * Persisted named group that owns an ordered list of SetEntry rows.
 */
public class WorkoutGroup extends RealmObject implements p1
{
    private String name;

    public WorkoutGroup()
    {
        // Inject the context before sets or name are touched on a managed instance.
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList m6()
    {
        return sets;
    }

    @Override
    public void c1(RealmList sets)
    {
        this.sets = sets;
    }

    /**
     * Null until c1 assigns a list.
     */
    private RealmList<SetEntry> sets;

    @Override
    public void y(String name)
    {
        this.name = name;
    }

    @Override
    public String q()
    {
        return name;
    }
}
