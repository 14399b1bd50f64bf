/*
 * Three tables are each sized to BubbleAlignment.values().length and filled once at class load,
 * and each turns an alignment ordinal into a switch case number. The first covers only the four
 * centered alignments. The other two list the same twelve alignments in the same order with the
 * same numbers, 1 to 12. Any alignment a table does not list reads as the default 0.
 */
package com.solnotor.mywellness.v2.features.coach.chat.view;

// Maps bubble alignments to case indexes for the switch statements that use them.
public final class BubbleAlignmentSwitchMap {
    /**
     * It is created at its declaration, which runs before the static block because static
     * initializers run in textual order.
     */
    public static final int[] alignmentMap = new int[BubbleAlignment.values().length];
    public static final int[] alignmentMap2;
    public static final int[] alignmentMap3;

    static {
        // Only centered alignments get cases here, so LEFT_TOP, for example, reads 0 and matches
        // none of cases 1 to 4.
        alignmentMap[BubbleAlignment.LEFT_CENTER.ordinal()] = 1;
        alignmentMap[BubbleAlignment.RIGHT_CENTER.ordinal()] = 2;
        alignmentMap[BubbleAlignment.TOP_CENTER.ordinal()] = 3;
        alignmentMap[BubbleAlignment.BOTTOM_CENTER.ordinal()] = 4;
        // This final field has no initializer, so it must be assigned here before any entries are
        // written.
        alignmentMap2 = new int[BubbleAlignment.values().length];
        alignmentMap2[BubbleAlignment.LEFT_TOP.ordinal()] = 1;
        alignmentMap2[BubbleAlignment.LEFT_CENTER.ordinal()] = 2;
        alignmentMap2[BubbleAlignment.LEFT_BOTTOM.ordinal()] = 3;
        alignmentMap2[BubbleAlignment.RIGHT_TOP.ordinal()] = 4;
        alignmentMap2[BubbleAlignment.RIGHT_CENTER.ordinal()] = 5;
        alignmentMap2[BubbleAlignment.RIGHT_BOTTOM.ordinal()] = 6;
        alignmentMap2[BubbleAlignment.TOP_LEFT.ordinal()] = 7;
        alignmentMap2[BubbleAlignment.TOP_CENTER.ordinal()] = 8;
        alignmentMap2[BubbleAlignment.TOP_RIGHT.ordinal()] = 9;
        alignmentMap2[BubbleAlignment.BOTTOM_LEFT.ordinal()] = 10;
        alignmentMap2[BubbleAlignment.BOTTOM_CENTER.ordinal()] = 11;
        alignmentMap2[BubbleAlignment.BOTTOM_RIGHT.ordinal()] = 12;
        alignmentMap3 = new int[BubbleAlignment.values().length];
        alignmentMap3[BubbleAlignment.LEFT_TOP.ordinal()] = 1;
        alignmentMap3[BubbleAlignment.LEFT_CENTER.ordinal()] = 2;
        alignmentMap3[BubbleAlignment.LEFT_BOTTOM.ordinal()] = 3;
        alignmentMap3[BubbleAlignment.RIGHT_TOP.ordinal()] = 4;
        alignmentMap3[BubbleAlignment.RIGHT_CENTER.ordinal()] = 5;
        alignmentMap3[BubbleAlignment.RIGHT_BOTTOM.ordinal()] = 6;
        alignmentMap3[BubbleAlignment.TOP_LEFT.ordinal()] = 7;
        alignmentMap3[BubbleAlignment.TOP_CENTER.ordinal()] = 8;
        alignmentMap3[BubbleAlignment.TOP_RIGHT.ordinal()] = 9;
        alignmentMap3[BubbleAlignment.BOTTOM_LEFT.ordinal()] = 10;
        alignmentMap3[BubbleAlignment.BOTTOM_CENTER.ordinal()] = 11;
        alignmentMap3[BubbleAlignment.BOTTOM_RIGHT.ordinal()] = 12;
    }
}
