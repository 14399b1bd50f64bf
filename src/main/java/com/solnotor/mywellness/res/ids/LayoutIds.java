package com.solnotor.mywellness.res.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The layouts of the ui kit's cells and sheets, looked up by name.
 */
public final class LayoutIds {
    public static final int pickerBottomSheetLayout = R.layout.tg_picker_bottom_sheet;
    public static final int sectionHeader = R.layout.section_header_view;
}
