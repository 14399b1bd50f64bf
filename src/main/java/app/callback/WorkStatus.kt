/*
 * Starts as NO_ERRORS with no exception; WorkScheduler sets both on failure.
 */
package app.callback

/**
 * Whether a background work failed, and how.
 */
class WorkStatus {
    var errorType: ErrorType = ErrorType.NO_ERRORS
    var exception: Throwable? = null

    val type: ErrorType get() = errorType
}
