/*
 * Pairs an integer idCr with an integer partitionDate. Both are boxed and null when their JSON key
 * is missing.
 */
package com.solnotor.mywellness.workout.model2;

public class IdCrPartition {
	@com.google.gson.annotations.SerializedName("idCr")
	protected java.lang.Integer idCr;
	@com.google.gson.annotations.SerializedName("partitionDate")
	protected java.lang.Integer partitionDate;
	public java.lang.Integer getIdCr() {
	return this.idCr;
	}
	public java.lang.Integer getPartitionDate() {
	return this.partitionDate;
	}
}
