/*
 * Null-tolerant emptiness checks and a filter-then-map helper that drops null results.
 */
package com.solnotor.mywellness.contextutil

fun <E, T : Collection<E>> isNotEmpty(collection: T?): Boolean = collection != null && !collection.isEmpty()

fun <E, T : Collection<E>> isNullOrEmpty(collection: T?): Boolean = collection == null || collection.isEmpty()

/**
 * Source order is kept. For example, [1, 2, 3] with an odd-number predicate and x * 10 gives [10,
 * 30].
 */
inline fun <T : Any, R> Iterable<T>.mapIf(predicate: (T) -> Boolean, transform: (T) -> R): List<R> {
    val list: MutableList<R> = ArrayList<R>()
    for (item in this) {
        (if (predicate(item)) item.let(transform) else null)?.let{
            list.add(it)
        }
    }
    return list
}
