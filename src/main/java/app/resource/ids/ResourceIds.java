/*
 * Holds fixed integer id arrays, each followed by int constants that name positions within that
 * array, so a caller can address one entry by its position. The class has no methods; every member
 * is a public static final field. A constant ATTRS_n_INDEX_k equals k and only makes sense with
 * ATTRS_n, because the same id can sit at different positions in different arrays: 2130968943 is
 * position 3 in ATTRS_1 but position 1 in ATTRS_4. Every array is in ascending numeric order, and
 * some positions have no constant. Inserting or removing an entry shifts every later entry, so
 * each constant past that point would have to move with it.
 */
package app.resource.ids;

/**
 * Attribute id sets and the positions of their entries.
 */
public final class ResourceIds {

    /**
     * Eight ids, three small values followed by five large ones; the constants below name all
     * positions, 0 to 7.
     */
    public static final int[] ATTRS_1 = new int[]{16842964, 16843919, 16844096, 2130968943, 2130968969, 2130969212,
            2130969213, 2130969559};
    /**
     * Each position constant is a static final int set from a literal, so Java treats it as a
     * compile-time constant and copies its value into any class that uses it; changing a value
     * here reaches only the classes that are recompiled. The value is k for a name ending in
     * INDEX_k, so ATTRS_1_INDEX_3 picks 2130968943.
     */
    public static final int ATTRS_1_INDEX_0 = 0;
    public static final int ATTRS_1_INDEX_1 = 1;
    public static final int ATTRS_1_INDEX_2 = 2;
    public static final int ATTRS_1_INDEX_3 = 3;
    public static final int ATTRS_1_INDEX_4 = 4;
    public static final int ATTRS_1_INDEX_5 = 5;
    public static final int ATTRS_1_INDEX_6 = 6;
    public static final int ATTRS_1_INDEX_7 = 7;

    /**
     * Two consecutive ids, 2130969210 and 2130969211, at positions 0 and 1.
     */
    public static final int[] ATTRS_2 = new int[]{2130969210, 2130969211};
    public static final int ATTRS_2_INDEX_0 = 0;
    public static final int ATTRS_2_INDEX_1 = 1;

    /**
     * Seven ids, all named below; for example ATTRS_3_INDEX_4 picks 2130969263.
     */
    public static final int[] ATTRS_3 = new int[]{2130968669, 2130968680, 2130968682, 2130969053, 2130969263,
            2130969317, 2130969780};
    public static final int ATTRS_3_INDEX_0 = 0;
    public static final int ATTRS_3_INDEX_1 = 1;
    public static final int ATTRS_3_INDEX_2 = 2;
    public static final int ATTRS_3_INDEX_3 = 3;
    public static final int ATTRS_3_INDEX_4 = 4;
    public static final int ATTRS_3_INDEX_5 = 5;
    public static final int ATTRS_3_INDEX_6 = 6;

    /**
     * Eleven ids. The last three, at positions 8, 9 and 10, are exactly the entries of ATTRS_18,
     * where they sit at positions 0, 1 and 2 instead, so the two arrays' constants are not
     * interchangeable.
     */
    public static final int[] ATTRS_4 = new int[]{2130968677, 2130968943, 2130968979, 2130968980, 2130968981,
            2130968982, 2130968983, 2130969043, 2130969324, 2130969326, 2130969327};
    public static final int ATTRS_4_INDEX_0 = 0;
    public static final int ATTRS_4_INDEX_1 = 1;
    public static final int ATTRS_4_INDEX_2 = 2;
    public static final int ATTRS_4_INDEX_3 = 3;
    public static final int ATTRS_4_INDEX_4 = 4;
    public static final int ATTRS_4_INDEX_5 = 5;
    public static final int ATTRS_4_INDEX_6 = 6;
    public static final int ATTRS_4_INDEX_7 = 7;
    public static final int ATTRS_4_INDEX_8 = 8;
    public static final int ATTRS_4_INDEX_9 = 9;
    public static final int ATTRS_4_INDEX_10 = 10;

    /**
     * Twelve ids. The first two match the first two of ATTRS_4 and so share positions 0 and 1, but
     * from position 2 on the two arrays differ.
     */
    public static final int[] ATTRS_5 = new int[]{2130968677, 2130968943, 2130969100, 2130969103, 2130969105,
            2130969106, 2130969109, 2130969121, 2130969122, 2130969123, 2130969135, 2130969286};
    public static final int ATTRS_5_INDEX_0 = 0;
    public static final int ATTRS_5_INDEX_1 = 1;
    public static final int ATTRS_5_INDEX_2 = 2;
    public static final int ATTRS_5_INDEX_3 = 3;
    public static final int ATTRS_5_INDEX_4 = 4;
    public static final int ATTRS_5_INDEX_5 = 5;
    public static final int ATTRS_5_INDEX_6 = 6;
    public static final int ATTRS_5_INDEX_7 = 7;
    public static final int ATTRS_5_INDEX_8 = 8;
    public static final int ATTRS_5_INDEX_9 = 9;
    public static final int ATTRS_5_INDEX_10 = 10;
    public static final int ATTRS_5_INDEX_11 = 11;

    /**
     * Thirteen ids at positions 0 to 12, but the constants stop at 11, so the last entry,
     * 2130969484, has no named position; ATTRS_6_INDEX_11 picks 2130969481.
     */
    public static final int[] ATTRS_6 = new int[]{16843840, 2130968677, 2130968689, 2130968690, 2130968691,
            2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130969023, 2130969481, 2130969484};
    public static final int ATTRS_6_INDEX_0 = 0;
    public static final int ATTRS_6_INDEX_1 = 1;
    public static final int ATTRS_6_INDEX_2 = 2;
    public static final int ATTRS_6_INDEX_3 = 3;
    public static final int ATTRS_6_INDEX_4 = 4;
    public static final int ATTRS_6_INDEX_5 = 5;
    public static final int ATTRS_6_INDEX_6 = 6;
    public static final int ATTRS_6_INDEX_7 = 7;
    public static final int ATTRS_6_INDEX_8 = 8;
    public static final int ATTRS_6_INDEX_9 = 9;
    public static final int ATTRS_6_INDEX_10 = 10;
    public static final int ATTRS_6_INDEX_11 = 11;

    /**
     * Thirteen ids, of which only position 3, holding 2130968745, has a constant. Inserting or
     * removing any of the first three entries would move that id, and ATTRS_7_INDEX_3 would have
     * to change with it.
     */
    public static final int[] ATTRS_7 = new int[]{16843071, 16843072, 2130968744, 2130968745, 2130968746,
            2130968748, 2130968749, 2130968750, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866};
    /**
     * Positions 0 and 1 hold 16843071 and 16843072, the same pair that ATTRS_44 keeps at positions
     * 3 and 4.
     */
    public static final int ATTRS_7_INDEX_3 = 3;

    /**
     * Forty-one ids at positions 0 to 40, the second-largest array here. Positions 36 and 37 hold
     * 2130969481 and 2130969484, the same pair that makes up ATTRS_27.
     */
    public static final int[] ATTRS_8 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968771, 2130968772, 2130968773, 2130968774, 2130968776, 2130968777, 2130968778, 2130968780,
            2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968791, 2130968792,
            2130968793, 2130968795, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
            2130968806, 2130968958, 2130969041, 2130969059, 2130969064, 2130969441, 2130969481, 2130969484,
            2130969494, 2130969678, 2130969682};
    /**
     * ATTRS_8_INDEX_6 picks 2130968771, the first large id after the six small ones at positions 0
     * to 5.
     */
    public static final int ATTRS_8_INDEX_0 = 0;
    public static final int ATTRS_8_INDEX_1 = 1;
    public static final int ATTRS_8_INDEX_2 = 2;
    public static final int ATTRS_8_INDEX_3 = 3;
    public static final int ATTRS_8_INDEX_4 = 4;
    public static final int ATTRS_8_INDEX_5 = 5;
    public static final int ATTRS_8_INDEX_6 = 6;
    public static final int ATTRS_8_INDEX_7 = 7;
    public static final int ATTRS_8_INDEX_8 = 8;
    public static final int ATTRS_8_INDEX_9 = 9;
    public static final int ATTRS_8_INDEX_10 = 10;
    public static final int ATTRS_8_INDEX_11 = 11;
    public static final int ATTRS_8_INDEX_12 = 12;
    public static final int ATTRS_8_INDEX_13 = 13;
    public static final int ATTRS_8_INDEX_14 = 14;
    public static final int ATTRS_8_INDEX_15 = 15;
    public static final int ATTRS_8_INDEX_16 = 16;
    public static final int ATTRS_8_INDEX_17 = 17;
    public static final int ATTRS_8_INDEX_18 = 18;
    public static final int ATTRS_8_INDEX_19 = 19;
    public static final int ATTRS_8_INDEX_20 = 20;
    public static final int ATTRS_8_INDEX_21 = 21;
    public static final int ATTRS_8_INDEX_22 = 22;
    public static final int ATTRS_8_INDEX_23 = 23;
    public static final int ATTRS_8_INDEX_24 = 24;
    public static final int ATTRS_8_INDEX_25 = 25;
    public static final int ATTRS_8_INDEX_26 = 26;
    public static final int ATTRS_8_INDEX_27 = 27;
    public static final int ATTRS_8_INDEX_28 = 28;
    public static final int ATTRS_8_INDEX_29 = 29;
    public static final int ATTRS_8_INDEX_30 = 30;
    public static final int ATTRS_8_INDEX_31 = 31;
    public static final int ATTRS_8_INDEX_32 = 32;
    public static final int ATTRS_8_INDEX_33 = 33;
    public static final int ATTRS_8_INDEX_34 = 34;
    public static final int ATTRS_8_INDEX_35 = 35;
    public static final int ATTRS_8_INDEX_36 = 36;
    /**
     * Position 37 has no constant, so the run jumps from 36 to 38. ATTRS_8_INDEX_38 picks
     * 2130969494, and ATTRS_8_INDEX_40, the last valid position, picks 2130969682.
     */
    public static final int ATTRS_8_INDEX_38 = 38;
    public static final int ATTRS_8_INDEX_39 = 39;
    public static final int ATTRS_8_INDEX_40 = 40;

    /**
     * Seven ids; 2130969479 at position 4 and 2130969524 at position 6 also appear in ATTRS_21, at
     * positions 1 and 2 there.
     */
    public static final int[] ATTRS_9 = new int[]{2130968770, 2130968787, 2130968788, 2130968789, 2130969479,
            2130969522, 2130969524};
    public static final int ATTRS_9_INDEX_0 = 0;
    public static final int ATTRS_9_INDEX_1 = 1;
    public static final int ATTRS_9_INDEX_2 = 2;
    public static final int ATTRS_9_INDEX_3 = 3;
    public static final int ATTRS_9_INDEX_4 = 4;
    public static final int ATTRS_9_INDEX_5 = 5;
    public static final int ATTRS_9_INDEX_6 = 6;

    /**
     * Seventeen ids at positions 0 to 16, all named below; positions 3 to 9 hold the consecutive
     * run 2130968970 to 2130968976.
     */
    public static final int[] ATTRS_10 = new int[]{2130968810, 2130968811, 2130968867, 2130968970, 2130968971,
            2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130969266, 2130969458, 2130969460,
            2130969560, 2130969703, 2130969704, 2130969715};
    public static final int ATTRS_10_INDEX_0 = 0;
    public static final int ATTRS_10_INDEX_1 = 1;
    public static final int ATTRS_10_INDEX_2 = 2;
    public static final int ATTRS_10_INDEX_3 = 3;
    public static final int ATTRS_10_INDEX_4 = 4;
    public static final int ATTRS_10_INDEX_5 = 5;
    public static final int ATTRS_10_INDEX_6 = 6;
    public static final int ATTRS_10_INDEX_7 = 7;
    public static final int ATTRS_10_INDEX_8 = 8;
    public static final int ATTRS_10_INDEX_9 = 9;
    public static final int ATTRS_10_INDEX_10 = 10;
    public static final int ATTRS_10_INDEX_11 = 11;
    public static final int ATTRS_10_INDEX_12 = 12;
    public static final int ATTRS_10_INDEX_13 = 13;
    public static final int ATTRS_10_INDEX_14 = 14;
    public static final int ATTRS_10_INDEX_15 = 15;
    public static final int ATTRS_10_INDEX_16 = 16;

    /**
     * Two consecutive ids at positions 0 and 1.
     */
    public static final int[] ATTRS_11 = new int[]{2130969148, 2130969149};
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;

    /**
     * Five ids. Position 0, holding 2130968943, has no constant, so the named positions run from 1
     * to 4.
     */
    public static final int[] ATTRS_12 = new int[]{2130968943, 2130968977, 2130969041, 2130969494, 2130969502};
    public static final int ATTRS_12_INDEX_1 = 1;
    public static final int ATTRS_12_INDEX_2 = 2;
    public static final int ATTRS_12_INDEX_3 = 3;
    public static final int ATTRS_12_INDEX_4 = 4;

    /**
     * Two ids; the one at position 0, 2130968687, is also the sole entry of ATTRS_15.
     */
    public static final int[] ATTRS_13 = new int[]{2130968687, 2130968688};
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;

    /**
     * Seventeen ids at positions 0 to 16. Positions 13 and 14 hold 2130969481 and 2130969484 and
     * have no constants, so the named run skips from 12 to 15.
     */
    public static final int[] ATTRS_14 = new int[]{16842766, 2130968677, 2130968678, 2130968703, 2130968943,
            2130968958, 2130968984, 2130968985, 2130969041, 2130969054, 2130969265, 2130969398, 2130969441,
            2130969481, 2130969484, 2130969494, 2130969770};
    public static final int ATTRS_14_INDEX_0 = 0;
    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_14_INDEX_3 = 3;
    public static final int ATTRS_14_INDEX_4 = 4;
    public static final int ATTRS_14_INDEX_5 = 5;
    public static final int ATTRS_14_INDEX_6 = 6;
    public static final int ATTRS_14_INDEX_7 = 7;
    public static final int ATTRS_14_INDEX_8 = 8;
    public static final int ATTRS_14_INDEX_9 = 9;
    public static final int ATTRS_14_INDEX_10 = 10;
    public static final int ATTRS_14_INDEX_11 = 11;
    public static final int ATTRS_14_INDEX_12 = 12;
    public static final int ATTRS_14_INDEX_15 = 15;
    public static final int ATTRS_14_INDEX_16 = 16;

    /**
     * A one-entry array, so position 0 is its only valid index; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_15 = new int[]{2130968687};
    public static final int ATTRS_15_INDEX_0 = 0;

    /**
     * Two ids at positions 0 and 1.
     */
    public static final int[] ATTRS_16 = new int[]{2130969117, 2130969217};
    public static final int ATTRS_16_INDEX_0 = 0;
    public static final int ATTRS_16_INDEX_1 = 1;

    /**
     * Three ids, two small and one large, at positions 0 to 2.
     */
    public static final int[] ATTRS_17 = new int[]{16843017, 16843264, 2130969019};
    public static final int ATTRS_17_INDEX_0 = 0;
    public static final int ATTRS_17_INDEX_1 = 1;
    public static final int ATTRS_17_INDEX_2 = 2;

    /**
     * Three ids equal to the tail of ATTRS_4; here 2130969324 is position 0, whereas ATTRS_4 keeps
     * it at position 8.
     */
    public static final int[] ATTRS_18 = new int[]{2130969324, 2130969326, 2130969327};
    public static final int ATTRS_18_INDEX_0 = 0;
    public static final int ATTRS_18_INDEX_1 = 1;
    public static final int ATTRS_18_INDEX_2 = 2;

    /**
     * A one-entry array holding 16843296 at position 0.
     */
    public static final int[] ATTRS_19 = new int[]{16843296};
    public static final int ATTRS_19_INDEX_0 = 0;

    /**
     * Twenty-one ids at positions 0 to 20. Positions 1 to 4 hold the four consecutive ids that
     * open ATTRS_23, and the last four entries equal ATTRS_34.
     */
    public static final int[] ATTRS_20 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968677, 2130968678, 2130968876, 2130968943, 2130969058, 2130969060, 2130969061, 2130969062,
            2130969065, 2130969066, 2130969441, 2130969481, 2130969484, 2130969561, 2130969563};
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_20_INDEX_15 = 15;
    public static final int ATTRS_20_INDEX_16 = 16;
    /**
     * Positions 17 and 18, holding 2130969481 and 2130969484, have no constants, so the run jumps
     * from 16 to 19; ATTRS_20_INDEX_19 picks 2130969561.
     */
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_20_INDEX_20 = 20;

    /**
     * Three ids; the last two also appear in ATTRS_9, at positions 4 and 6 there.
     */
    public static final int[] ATTRS_21 = new int[]{2130968769, 2130969479, 2130969524};
    public static final int ATTRS_21_INDEX_0 = 0;
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_2 = 2;

    /**
     * Nine ids. Position 0, holding 16843277, has no constant, so the named positions run from 1
     * to 8.
     */
    public static final int[] ATTRS_22 = new int[]{16843277, 2130968897, 2130968898, 2130968899, 2130968900,
            2130969408, 2130969800, 2130969801, 2130969802};
    public static final int ATTRS_22_INDEX_1 = 1;
    public static final int ATTRS_22_INDEX_2 = 2;
    public static final int ATTRS_22_INDEX_3 = 3;
    public static final int ATTRS_22_INDEX_4 = 4;
    public static final int ATTRS_22_INDEX_5 = 5;
    public static final int ATTRS_22_INDEX_6 = 6;
    public static final int ATTRS_22_INDEX_7 = 7;
    public static final int ATTRS_22_INDEX_8 = 8;

    /**
     * Ten ids at positions 0 to 9. Positions 0 to 3 are the consecutive ids 16843191 to 16843194,
     * which ATTRS_20 holds at positions 1 to 4.
     */
    public static final int[] ATTRS_23 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969101, 2130969110,
            2130969111, 2130969118, 2130969119, 2130969123};
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    public static final int ATTRS_23_INDEX_3 = 3;
    public static final int ATTRS_23_INDEX_4 = 4;
    public static final int ATTRS_23_INDEX_5 = 5;
    public static final int ATTRS_23_INDEX_6 = 6;
    public static final int ATTRS_23_INDEX_7 = 7;
    public static final int ATTRS_23_INDEX_8 = 8;
    public static final int ATTRS_23_INDEX_9 = 9;

    /**
     * Ten ids at positions 0 to 9, with one small id first.
     */
    public static final int[] ATTRS_24 = new int[]{16843237, 2130968747, 2130968771, 2130968773, 2130969441,
            2130969481, 2130969484, 2130969554, 2130969561, 2130969563};
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    /**
     * Positions 5, 6 and 7, holding 2130969481, 2130969484 and 2130969554, have no constants, so
     * the run jumps from 4 to 8; ATTRS_24_INDEX_8 picks 2130969561.
     */
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;

    /**
     * Two ids. ATTRS_26 holds the same two values in the same order, so positions 0 and 1 pick
     * equal ids in both.
     */
    public static final int[] ATTRS_25 = new int[]{2130968735, 2130969772};
    public static final int ATTRS_25_INDEX_0 = 0;
    public static final int ATTRS_25_INDEX_1 = 1;

    /**
     * Same contents as ATTRS_25 but a separate array object, so the two compare unequal with ==
     * while Arrays.equals reports them equal.
     */
    public static final int[] ATTRS_26 = new int[]{2130968735, 2130969772};
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_1 = 1;

    /**
     * Two ids, 2130969481 and 2130969484. The same pair also sits inside ATTRS_6, ATTRS_8,
     * ATTRS_14, ATTRS_20, ATTRS_24, ATTRS_34 and ATTRS_42, at positions that vary by array.
     */
    public static final int[] ATTRS_27 = new int[]{2130969481, 2130969484};
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_1 = 1;

    /**
     * Two ids at positions 0 and 1. ATTRS_29 is this array with 16842804 put in front, which moves
     * each of these ids one position later there.
     */
    public static final int[] ATTRS_28 = new int[]{16844159, 2130969215};
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_1 = 1;

    /**
     * Three ids; 16844159 is position 1 here but position 0 in ATTRS_28, which shows why an index
     * constant belongs to one array only.
     */
    public static final int[] ATTRS_29 = new int[]{16842804, 16844159, 2130969215};
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_2 = 2;

    /**
     * Twenty-one ids at positions 0 to 20, all named below; several also appear in ATTRS_5 at
     * other positions, for example 2130969105 is position 8 here but 4 in ATTRS_5.
     */
    public static final int[] ATTRS_30 = new int[]{16842964, 16842973, 16843039, 2130968943, 2130969033,
            2130969100, 2130969102, 2130969104, 2130969105, 2130969106, 2130969107, 2130969110, 2130969111,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969120, 2130969123, 2130969286};
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_30_INDEX_13 = 13;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_30_INDEX_16 = 16;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_30_INDEX_19 = 19;
    public static final int ATTRS_30_INDEX_20 = 20;

    /**
     * A one-entry array whose sole id, 2130969080, sits at position 0.
     */
    public static final int[] ATTRS_31 = new int[]{2130969080};
    public static final int ATTRS_31_INDEX_0 = 0;

    /**
     * Another one-entry array, holding 2130968694 at position 0.
     */
    public static final int[] ATTRS_32 = new int[]{2130968694};
    public static final int ATTRS_32_INDEX_0 = 0;

    /**
     * Ten ids at positions 0 to 9. The values skip 2130968876, so positions 0 to 4 and 5 to 9 are
     * two separate runs of consecutive ids.
     */
    public static final int[] ATTRS_33 = new int[]{2130968871, 2130968872, 2130968873, 2130968874, 2130968875,
            2130968877, 2130968878, 2130968879, 2130968880, 2130968881};
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    public static final int ATTRS_33_INDEX_3 = 3;
    public static final int ATTRS_33_INDEX_4 = 4;
    public static final int ATTRS_33_INDEX_5 = 5;
    public static final int ATTRS_33_INDEX_6 = 6;
    public static final int ATTRS_33_INDEX_7 = 7;
    public static final int ATTRS_33_INDEX_8 = 8;
    public static final int ATTRS_33_INDEX_9 = 9;

    /**
     * Four ids equal to positions 17 to 20 of ATTRS_20; only positions 2 and 3 are named here,
     * picking 2130969561 and 2130969563.
     */
    public static final int[] ATTRS_34 = new int[]{2130969481, 2130969484, 2130969561, 2130969563};
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_34_INDEX_3 = 3;

    /**
     * Nineteen ids at positions 0 to 18, five small ones first.
     */
    public static final int[] ATTRS_35 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969031,
            2130969032, 2130969133, 2130969134, 2130969686, 2130969687, 2130969688, 2130969692, 2130969693,
            2130969694, 2130969725, 2130969726, 2130969727, 2130969728};
    public static final int ATTRS_35_INDEX_0 = 0;
    /**
     * Position 1, holding 16842788, has no constant, so the run goes from 0 straight to 2.
     */
    public static final int ATTRS_35_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_8 = 8;
    public static final int ATTRS_35_INDEX_9 = 9;
    public static final int ATTRS_35_INDEX_10 = 10;
    public static final int ATTRS_35_INDEX_11 = 11;
    public static final int ATTRS_35_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_13 = 13;
    public static final int ATTRS_35_INDEX_14 = 14;
    public static final int ATTRS_35_INDEX_15 = 15;
    public static final int ATTRS_35_INDEX_16 = 16;
    public static final int ATTRS_35_INDEX_17 = 17;
    public static final int ATTRS_35_INDEX_18 = 18;

    /**
     * Eight ids at positions 0 to 7, with the single small id first.
     */
    public static final int[] ATTRS_36 = new int[]{16843039, 2130968621, 2130968641, 2130968674, 2130968677,
            2130968678, 2130968943, 2130969261};
    public static final int ATTRS_36_INDEX_0 = 0;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_36_INDEX_2 = 2;
    public static final int ATTRS_36_INDEX_3 = 3;
    public static final int ATTRS_36_INDEX_4 = 4;
    public static final int ATTRS_36_INDEX_5 = 5;
    public static final int ATTRS_36_INDEX_6 = 6;
    public static final int ATTRS_36_INDEX_7 = 7;

    /**
     * A one-entry array; its id, 2130969772, is also position 1 of ATTRS_25 and ATTRS_26.
     */
    public static final int[] ATTRS_37 = new int[]{2130969772};
    public static final int ATTRS_37_INDEX_0 = 0;

    /**
     * Three small ids at positions 0 to 2; 16843087 is position 2 here, while ATTRS_8 keeps it at
     * position 4 and ATTRS_44 at position 5.
     */
    public static final int[] ATTRS_38 = new int[]{16842754, 16842994, 16843087};
    public static final int ATTRS_38_INDEX_0 = 0;
    public static final int ATTRS_38_INDEX_1 = 1;
    public static final int ATTRS_38_INDEX_2 = 2;

    /**
     * Twenty-five ids at positions 0 to 24. Positions 0 to 21 are the consecutive values
     * 2130969593 to 2130969614; 2130969615 is then skipped, so position 22 holds 2130969616 rather
     * than the next number in the run.
     */
    public static final int[] ATTRS_39 = new int[]{2130969593, 2130969594, 2130969595, 2130969596, 2130969597,
            2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605,
            2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613,
            2130969614, 2130969616, 2130969617, 2130969618};
    public static final int ATTRS_39_INDEX_0 = 0;
    public static final int ATTRS_39_INDEX_1 = 1;
    public static final int ATTRS_39_INDEX_2 = 2;
    public static final int ATTRS_39_INDEX_3 = 3;
    public static final int ATTRS_39_INDEX_4 = 4;
    public static final int ATTRS_39_INDEX_5 = 5;
    public static final int ATTRS_39_INDEX_6 = 6;
    public static final int ATTRS_39_INDEX_7 = 7;
    public static final int ATTRS_39_INDEX_8 = 8;
    public static final int ATTRS_39_INDEX_9 = 9;
    public static final int ATTRS_39_INDEX_10 = 10;
    public static final int ATTRS_39_INDEX_11 = 11;
    public static final int ATTRS_39_INDEX_12 = 12;
    public static final int ATTRS_39_INDEX_13 = 13;
    public static final int ATTRS_39_INDEX_14 = 14;
    public static final int ATTRS_39_INDEX_15 = 15;
    public static final int ATTRS_39_INDEX_16 = 16;
    public static final int ATTRS_39_INDEX_17 = 17;
    public static final int ATTRS_39_INDEX_18 = 18;
    public static final int ATTRS_39_INDEX_19 = 19;
    public static final int ATTRS_39_INDEX_20 = 20;
    public static final int ATTRS_39_INDEX_21 = 21;
    public static final int ATTRS_39_INDEX_22 = 22;
    public static final int ATTRS_39_INDEX_23 = 23;
    public static final int ATTRS_39_INDEX_24 = 24;

    /**
     * Sixteen ids at positions 0 to 15, twelve small ones followed by four large ones.
     */
    public static final int[] ATTRS_40 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969003, 2130969011, 2130969652,
            2130969681};
    public static final int ATTRS_40_INDEX_0 = 0;
    public static final int ATTRS_40_INDEX_1 = 1;
    public static final int ATTRS_40_INDEX_2 = 2;
    public static final int ATTRS_40_INDEX_3 = 3;
    public static final int ATTRS_40_INDEX_4 = 4;
    public static final int ATTRS_40_INDEX_5 = 5;
    public static final int ATTRS_40_INDEX_6 = 6;
    public static final int ATTRS_40_INDEX_7 = 7;
    public static final int ATTRS_40_INDEX_8 = 8;
    public static final int ATTRS_40_INDEX_9 = 9;
    public static final int ATTRS_40_INDEX_10 = 10;
    /**
     * Positions 11, 13 and 15 have no constants; ATTRS_40_INDEX_12 picks 2130969003 and
     * ATTRS_40_INDEX_14 picks 2130969652.
     */
    public static final int ATTRS_40_INDEX_12 = 12;
    public static final int ATTRS_40_INDEX_14 = 14;

    /**
     * A one-entry array holding 2130969679 at position 0.
     */
    public static final int[] ATTRS_41 = new int[]{2130969679};
    public static final int ATTRS_41_INDEX_0 = 0;

    /**
     * The largest array here, with sixty-two ids at positions 0 to 61. A change near its front
     * would shift nearly every entry and every constant that names one.
     */
    public static final int[] ATTRS_42 = new int[]{16842766, 16842906, 16843088, 2130968710, 2130968711,
            2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968950,
            2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968961, 2130968962, 2130968963,
            2130968964, 2130968965, 2130968966, 2130968967, 2130969037, 2130969038, 2130969039, 2130969040,
            2130969046, 2130969047, 2130969048, 2130969049, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969373, 2130969374, 2130969375, 2130969394, 2130969395, 2130969396, 2130969481,
            2130969484, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969570, 2130969571,
            2130969572};
    public static final int ATTRS_42_INDEX_0 = 0;
    public static final int ATTRS_42_INDEX_1 = 1;
    public static final int ATTRS_42_INDEX_2 = 2;
    public static final int ATTRS_42_INDEX_3 = 3;
    public static final int ATTRS_42_INDEX_4 = 4;
    public static final int ATTRS_42_INDEX_5 = 5;
    public static final int ATTRS_42_INDEX_6 = 6;
    public static final int ATTRS_42_INDEX_7 = 7;
    public static final int ATTRS_42_INDEX_8 = 8;
    public static final int ATTRS_42_INDEX_9 = 9;
    public static final int ATTRS_42_INDEX_10 = 10;
    public static final int ATTRS_42_INDEX_11 = 11;
    public static final int ATTRS_42_INDEX_12 = 12;
    public static final int ATTRS_42_INDEX_13 = 13;
    public static final int ATTRS_42_INDEX_14 = 14;
    public static final int ATTRS_42_INDEX_15 = 15;
    public static final int ATTRS_42_INDEX_16 = 16;
    public static final int ATTRS_42_INDEX_17 = 17;
    public static final int ATTRS_42_INDEX_18 = 18;
    public static final int ATTRS_42_INDEX_19 = 19;
    public static final int ATTRS_42_INDEX_20 = 20;
    public static final int ATTRS_42_INDEX_21 = 21;
    public static final int ATTRS_42_INDEX_22 = 22;
    public static final int ATTRS_42_INDEX_23 = 23;
    public static final int ATTRS_42_INDEX_24 = 24;
    public static final int ATTRS_42_INDEX_25 = 25;
    public static final int ATTRS_42_INDEX_26 = 26;
    public static final int ATTRS_42_INDEX_27 = 27;
    public static final int ATTRS_42_INDEX_28 = 28;
    public static final int ATTRS_42_INDEX_29 = 29;
    public static final int ATTRS_42_INDEX_30 = 30;
    public static final int ATTRS_42_INDEX_31 = 31;
    public static final int ATTRS_42_INDEX_32 = 32;
    public static final int ATTRS_42_INDEX_33 = 33;
    public static final int ATTRS_42_INDEX_34 = 34;
    public static final int ATTRS_42_INDEX_35 = 35;
    public static final int ATTRS_42_INDEX_36 = 36;
    public static final int ATTRS_42_INDEX_37 = 37;
    public static final int ATTRS_42_INDEX_38 = 38;
    public static final int ATTRS_42_INDEX_39 = 39;
    public static final int ATTRS_42_INDEX_40 = 40;
    public static final int ATTRS_42_INDEX_41 = 41;
    public static final int ATTRS_42_INDEX_42 = 42;
    public static final int ATTRS_42_INDEX_43 = 43;
    public static final int ATTRS_42_INDEX_44 = 44;
    public static final int ATTRS_42_INDEX_45 = 45;
    public static final int ATTRS_42_INDEX_46 = 46;
    public static final int ATTRS_42_INDEX_47 = 47;
    public static final int ATTRS_42_INDEX_48 = 48;
    public static final int ATTRS_42_INDEX_49 = 49;
    public static final int ATTRS_42_INDEX_50 = 50;
    public static final int ATTRS_42_INDEX_51 = 51;
    /**
     * Positions 52 and 53, holding 2130969481 and 2130969484, have no constants, so the run jumps
     * from 51 to 54; ATTRS_42_INDEX_61, the last valid position, picks 2130969572.
     */
    public static final int ATTRS_42_INDEX_54 = 54;
    public static final int ATTRS_42_INDEX_55 = 55;
    public static final int ATTRS_42_INDEX_56 = 56;
    public static final int ATTRS_42_INDEX_57 = 57;
    public static final int ATTRS_42_INDEX_58 = 58;
    public static final int ATTRS_42_INDEX_59 = 59;
    public static final int ATTRS_42_INDEX_60 = 60;
    public static final int ATTRS_42_INDEX_61 = 61;

    /**
     * Three ids at positions 0 to 2; 16842804 at position 0 also opens ATTRS_8, ATTRS_29 and
     * ATTRS_44.
     */
    public static final int[] ATTRS_43 = new int[]{16842804, 2130968956, 2130968957};
    public static final int ATTRS_43_INDEX_0 = 0;
    public static final int ATTRS_43_INDEX_1 = 1;
    public static final int ATTRS_43_INDEX_2 = 2;

    /**
     * Seven ids at positions 0 to 6, six small and one large; positions 3 and 4 hold 16843071 and
     * 16843072, the pair that opens ATTRS_7 at positions 0 and 1.
     */
    public static final int[] ATTRS_44 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968677};
    public static final int ATTRS_44_INDEX_0 = 0;
    public static final int ATTRS_44_INDEX_1 = 1;
    public static final int ATTRS_44_INDEX_2 = 2;
    public static final int ATTRS_44_INDEX_3 = 3;
    public static final int ATTRS_44_INDEX_4 = 4;
    public static final int ATTRS_44_INDEX_5 = 5;
    public static final int ATTRS_44_INDEX_6 = 6;

}
