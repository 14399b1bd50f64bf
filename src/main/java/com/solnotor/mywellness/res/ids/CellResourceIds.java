/*
 * Copies the view ids of cells and sheets from the app's R class into static fields, so code can
 * name these views through this class. Each field holds the same int as its R.id entry. A lookup
 * with it finds a view only in a layout that declares that id, and findViewById returns null
 * elsewhere.
 */
package com.solnotor.mywellness.res.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The view ids of the ui kit's cells and sheets, looked up by name.
 */
public final class CellResourceIds {
    public static final int textMessage = R.id.textMessage;
    public static final int pickerLayout = R.id.pickerLayout;
    public static final int buttonCancel = R.id.buttonCancel;
    public static final int buttonConfirm = R.id.buttonConfirm;
    public static final int titleBarTitle = R.id.titleBarTitle;
    public static final int titleBarSubtitle = R.id.titleBarSubtitle;
    public static final int titleBarSeeAll = R.id.titleBarSeeAll;
    /**
     * From here the fields keep the snake_case names of their ids.
     */
    public static final int cell_image = R.id.cell_image;
    public static final int cell_title = R.id.cell_title;
    public static final int cell_subtitle = R.id.cell_subtitle;
    public static final int cell_button = R.id.cell_button;
    public static final int cell_info = R.id.cell_info;
    public static final int cell_badge = R.id.cell_badge;
    public static final int cell_count_down = R.id.cell_count_down;
    public static final int cell_frame = R.id.cell_frame;
    public static final int cell_trainer_image = R.id.cell_trainer_image;
    public static final int cell_rank = R.id.cell_rank;
    public static final int cell_unit = R.id.cell_unit;
    public static final int cell_container = R.id.cell_container;
    public static final int cell_image_container = R.id.cell_image_container;
}
