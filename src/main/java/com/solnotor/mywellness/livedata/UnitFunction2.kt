package com.solnotor.mywellness.livedata

/** Callback for two values that does nothing. */
internal object UnitFunction2 : (Any?, Any?) -> Unit {
    /**
     * Empty body so callers can pass it where no action is wanted.
     */
    override fun invoke(p1: Any?, p2: Any?) {

    }
}
