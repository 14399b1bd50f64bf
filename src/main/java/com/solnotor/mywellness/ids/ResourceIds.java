package com.solnotor.mywellness.ids;

public final class ResourceIds {

    /**
     * Values are kept in this exact order; callers index the array by position.
     */
    public static final int[] IDS = {2113994752, 2113994757, 2113994758, 2113994759, 2113994760, 2113994761, 2113994762, 2113994763, 2113994764, 2113994765, 2113994766, 2113994767, 2113994768, 2113994769, 2113994770, 2113994771, 2113994772, 2113994773, 2113994774};
}
