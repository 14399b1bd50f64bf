/*
 * Gathers the layout resource ids that the property rows, columns, number and time pickers, and
 * the edit and list dialogs are inflated from. Widgets can then refer to these fields instead of
 * to one app package's R class. Each field holds the value of the R entry it is assigned from. The
 * race row layout is kept apart from the plain property row.
 */
package com.solnotor.mywellness.resources.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Layout resource ids of the shared property widgets and dialogs.
 */
public final class PropertyLayoutIds {
    public static final int columnLayout = R.layout.view_property_column;
    public static final int editPropertyDialog = R.layout.fragment_dialog_edit_property;
    public static final int labelText = R.layout.item_property_label_text;
    public static final int listDialog = R.layout.fragment_dialog_list;
    public static final int numberPickerItem = R.layout.item_property_number_picker;
    public static final int propertyRow = R.layout.view_property_row;
    public static final int racePropertyRow = R.layout.view_race_property_row;
    public static final int summaryText = R.layout.item_property_summary_text;
    public static final int timePickerItem = R.layout.item_property_time_picker;
    public static final int timePickerLayout = R.layout.view_time_picker;
}
