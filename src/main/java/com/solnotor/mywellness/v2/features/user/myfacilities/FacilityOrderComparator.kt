/*
 * Sorts ConsentSetting items so mandatory ones come first, because false, the negated flag of a
 * mandatory item, compares below true.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import com.solnotor.mywellness.api.model.ConsentSetting
import java.util.Comparator

class FacilityOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as ConsentSetting).isMandatory.not(), (o2 as ConsentSetting).isMandatory.not())
    }
}
