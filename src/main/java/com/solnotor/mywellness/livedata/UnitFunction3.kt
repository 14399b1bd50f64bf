package com.solnotor.mywellness.livedata

/** Callback for three values that does nothing. */
internal object UnitFunction3 : (Any?, Any?, Any?) -> Unit {
    /**
     * Empty body so callers can pass it where no action is wanted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {

    }
}
