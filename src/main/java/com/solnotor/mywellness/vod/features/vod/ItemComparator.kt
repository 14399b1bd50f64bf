/*
 * Orders items by Trainer name; each argument is cast to Trainer before comparing.
 */
package com.solnotor.mywellness.vod.features.vod

import com.solnotor.mywellness.vod.data.local.model.Trainer
import java.util.Comparator

class ItemComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Trainer).name, (b as Trainer).name)
}
