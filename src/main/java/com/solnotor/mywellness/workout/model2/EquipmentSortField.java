/*
 * Enum of equipment sort choices; each constant's text equals its name and is returned by
 * toString.
 */
package com.solnotor.mywellness.workout.model2;

/**
 * Sort order for requests. It has one real value.
 */
public enum EquipmentSortField {
	
	
	SortByEquipmentName("SortByEquipmentName"),
	/**
	 * Gson serializes this as the text _Undefined, which the receiving side may not accept.
	 */
	_Undefined("_Undefined");
	
	/**
	 * Used only by toString; Gson ignores it.
	 */
	private final java.lang.String mValue;
	
	EquipmentSortField(java.lang.String value) {
		this.mValue = value;
	}
	@Override
	public java.lang.String toString() {
		return this.mValue;
	}
}
