/*
 * Collects the view ids that the shared property widgets, dialogs and base screens look up. The
 * ids cover the property title, value and unit, the race title and value, the minute and second
 * pickers, the dialog list, the edit table, the loading and offline layers with their retry
 * button, and a general container. Taking the ids from one package's R class lets callers
 * elsewhere depend on this class instead.
 */
package com.solnotor.mywellness.resources.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * View ids looked up in the shared property widgets, dialogs and base screens.
 */
public final class ViewIds {
    public static final int dialogList = R.id.dialog_list;
    public static final int minutePicker = R.id.minute_picker;
    public static final int loadingLayer = R.id.loading_layer;
    public static final int offlineLayer = R.id.offline_layer;
    public static final int retryButton = R.id.retry_button;
    public static final int propertyTitle = R.id.property_title;
    public static final int propertyUnit = R.id.property_unit;
    public static final int propertyValue = R.id.property_value;
    public static final int raceTitle = R.id.race_title;
    public static final int raceValue = R.id.race_value;
    public static final int secondPicker = R.id.second_picker;
    public static final int tableEditProperty = R.id.table_edit_property;
    public static final int container = R.id.container;
}
