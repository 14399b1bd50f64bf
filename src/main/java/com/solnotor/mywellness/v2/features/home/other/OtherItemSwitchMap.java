/*
 * Holds a table indexed by ItemType ordinal that gives each of eight item types its own branch
 * number, from BUTTON as 1 to CARD_FULL as 8. A switch on an item type can then choose its handler
 * with one array read.
 */
package com.solnotor.mywellness.v2.features.home.other;

import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface.ItemType;

public final class OtherItemSwitchMap {
    public static final int[] $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType;

    static {
        // Sized from ItemType.values(), so any ItemType ordinal indexes inside the array; a
        // constant left unassigned here reads as 0.
        int[] iArr = new int[ItemType.values().length];
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType = iArr;
        iArr[ItemType.BUTTON.ordinal()] = 1;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.SWITCH.ordinal()] = 2;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.ITEM.ordinal()] = 3;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.TITLE.ordinal()] = 4;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.TEXT.ordinal()] = 5;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.IMAGE.ordinal()] = 6;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.CARD.ordinal()] = 7;
        $SwitchMap$com$solnotor$mywellness$v2$features$home$other$data$OtherInterface$ItemType[ItemType.CARD_FULL.ordinal()] = 8;
    }
}
