package com.solnotor.mywellness.widget.recycler.h6ah4i;

/**
 * Data of an expandable list: groups, each with its children; subclasses supply all behaviour.
 */
public abstract class ExpandableAdapterBase<TGroupData, TChildData> {

    public abstract int countGroups();

    public abstract TGroupData groupAt(int groupPosition);

    public abstract int countChildren(int groupPosition);

    public abstract TChildData childAt(int groupPosition, int childPosition);
}
