/*
 * Holds layout resource ids from the app's R class for the picker sheet, the section header and
 * card and cell views. Each is an id to inflate, not a view.
 */
package com.solnotor.mywellness.res.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The layouts of the ui kit's cells and sheets, looked up by name.
 */
public final class LayoutIds {
    public static final int pickerBottomSheetLayout = R.layout.tg_picker_bottom_sheet;
    public static final int sectionHeader = R.layout.section_header_view;
    public static final int agendaCardLayout = R.layout.agenda_card_view;
    public static final int challenge_user_score_cell_view = R.layout.challenge_user_score_cell_view;
    public static final int squarePictureInfoCell = R.layout.square_picture_info_cell_view;
    public static final int pictureInfoCard = R.layout.picture_info_card_view;
}
