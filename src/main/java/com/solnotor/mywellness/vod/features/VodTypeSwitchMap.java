/*
 * Maps each AggregatorType ordinal to a fixed label: Vod is 1, Event is 2 and Category is 3. Any
 * other constant stays 0, the int array default.
 */
package com.solnotor.mywellness.vod.features;

import com.solnotor.mywellness.vod.data.local.model.Aggregator.AggregatorType;

public final class VodTypeSwitchMap {
    public static final int[] aggregatorTypeOrdinals;

    static {
        int[] ordinals = new int[AggregatorType.values().length];
        aggregatorTypeOrdinals = ordinals;
        ordinals[AggregatorType.Vod.ordinal()] = 1;
        ordinals[AggregatorType.Event.ordinal()] = 2;
        ordinals[AggregatorType.Category.ordinal()] = 3;
    }
}
