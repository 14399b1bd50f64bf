package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.workout.model2.ActionStatus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.h1;
import io.realm.internal.RealmObjectProxy;

/**
 * Persisted task. The public store/fetch methods go through the overridable accessors rather than
 * the fields.
 */
public class TaskEntry extends RealmObject implements h1
{


	public TaskEntry()
	{
		// On a managed proxy, the object context must be injected before any accessor runs,
		// including the defaults below.
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		s3(ActionStatus.ToDo.toString());

		Q0(false);
	}

	/**
	 * Routes through the accessor so that a managed proxy can intercept the write instead of only
	 * the plain field changing.
	 */
	public void storeDescription(String description) {
	    d(description);
	}

	public String fetchTitle() {
	    return W5();
	}

	public String fetchStatus() {
	    return T();
	}

	public boolean fetchDone() {
	    return I3();
	}

	public void storeTitle(String title) {
	    V0(title);
	}

	public void storeStatus(String status) {
	    s3(status);
	}

	private boolean synched;
	@PrimaryKey
	private String exerciseId;
	private String status;
	private String json;

	public void storeDone(boolean done) {
	    Q0(done);
	}

	public String fetchDescription() {
	    return c();
	}

	@Override
	public boolean I3() {
		return synched;
	}

	@Override
	public void Q0(boolean done) {
		this.synched = done;
	}

	@Override
	public String T() {
		return status;
	}

	@Override
	public void V0(String title) {
		this.exerciseId = title;
	}

	@Override
	public String W5() {
		return exerciseId;
	}

	@Override
	public String c() {
		return json;
	}

	@Override
	public void d(String description) {
		this.json = description;
	}

	@Override
	public void s3(String status) {
		this.status = status;
	}


}
