/*
 * Holds one work's output and a single WorkStatus; data and status return those same objects under
 * other names.
 */
package app.callback

/**
 * What a background work produced: the value it set and its error status.
 */
class WorkResult<in T> {
    var value: @UnsafeVariance T? = null

    /** The value, untyped. */
    val data: Any? get() = value

    val errorHolder = WorkStatus()

    val status: WorkStatus get() = errorHolder
}
