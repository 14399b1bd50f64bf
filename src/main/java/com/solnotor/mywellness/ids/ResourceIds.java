/*
 * Gathers view resource ids in one final class: an int array of fixed literals plus named
 * constants that each copy the R.id value of the same name.
 */
package com.solnotor.mywellness.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class ResourceIds {

    /**
     * Nineteen literal values; nothing in this class ties them to the named constants below, so a
     * change to the layout ids does not change this array.
     */
    public static final int[] IDS = {2113994752, 2113994757, 2113994758, 2113994759, 2113994760, 2113994761, 2113994762, 2113994763, 2113994764, 2113994765, 2113994766, 2113994767, 2113994768, 2113994769, 2113994770, 2113994771, 2113994772, 2113994773, 2113994774};

    /**
     * Each alias keeps the R.id name, so a renamed layout id must be renamed here too or this
     * class stops compiling.
     */
    public static final int categoryImage = R.id.categoryImage;
    public static final int categoryType = R.id.categoryType;
    public static final int event_date = R.id.event_date;
    public static final int event_date_layout = R.id.event_date_layout;
    public static final int event_duration = R.id.event_duration;
    public static final int event_image = R.id.event_image;
    public static final int event_level = R.id.event_level;
    public static final int event_music = R.id.event_music;
    public static final int event_trainer = R.id.event_trainer;
    public static final int event_type = R.id.event_type;
    public static final int hr_view = R.id.hr_view;
    public static final int results_button = R.id.results_button;
    public static final int revolution_event = R.id.revolution_event;
    public static final int revolution_event_ended = R.id.revolution_event_ended;
}
