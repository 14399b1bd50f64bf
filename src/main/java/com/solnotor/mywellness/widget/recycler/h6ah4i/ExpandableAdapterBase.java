package com.solnotor.mywellness.widget.recycler.h6ah4i;

/**
 * Generic base with no members; subclasses supply all behaviour.
 */
public abstract class ExpandableAdapterBase<TGroupData, TChildData> {
}
