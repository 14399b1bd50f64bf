/*
 * Realm row for a task keyed by exerciseId, holding a status string, a synched flag and a json
 * text. The wrapper names differ from the columns they touch: storeTitle and fetchTitle use
 * exerciseId, storeDescription and fetchDescription use json, and storeDone and fetchDone use
 * synched.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.model;

import com.solnotor.mywellness.workout.model2.ActionStatus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.TaskEntryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TaskEntry extends RealmObject implements TaskEntryRealmProxyInterface
{


	public TaskEntry()
	{
		if (this instanceof RealmObjectProxy)
		{
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$status(ActionStatus.ToDo.toString());

		realmSet$synched(false);
	}

	public void storeDescription(String description) {
	    realmSet$json(description);
	}

	public String fetchTitle() {
	    return realmGet$exerciseId();
	}

	public String fetchStatus() {
	    return realmGet$status();
	}

	public boolean fetchDone() {
	    return realmGet$synched();
	}

	/**
	 * title is written to exerciseId, the primary key, so each TaskEntry needs a distinct title to
	 * be a separate row in Realm.
	 */
	public void storeTitle(String title) {
	    realmSet$exerciseId(title);
	}

	public void storeStatus(String status) {
	    realmSet$status(status);
	}

	private boolean synched;
	@PrimaryKey
	private String exerciseId;
	private String status;
	private String json;

	public void storeDone(boolean done) {
	    realmSet$synched(done);
	}

	public String fetchDescription() {
	    return realmGet$json();
	}

	@Override
	public boolean realmGet$synched() {
		return synched;
	}

	@Override
	public void realmSet$synched(boolean synched) {
		this.synched = synched;
	}

	@Override
	public String realmGet$status() {
		return status;
	}

	@Override
	public void realmSet$exerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}

	@Override
	public String realmGet$exerciseId() {
		return exerciseId;
	}

	@Override
	public String realmGet$json() {
		return json;
	}

	@Override
	public void realmSet$json(String json) {
		this.json = json;
	}

	@Override
	public void realmSet$status(String status) {
		this.status = status;
	}


}
