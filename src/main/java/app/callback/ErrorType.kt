/*
 * Tells callers whether a background work finished normally or threw.
 */
package app.callback

/**
 * Outcome of a background work.
 */
enum class ErrorType {
    NO_ERRORS,
    /** The work threw; the exception is in the result's error holder. */
    EXCEPTION
}
