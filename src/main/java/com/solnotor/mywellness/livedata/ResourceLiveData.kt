/*
 * Adapts LiveData streams of Resource values into a MediatorLiveData. The addResource variants
 * unwrap one Resource stream, report its state to optional loading and error holders or callbacks,
 * and store the payload. combineTwo and combineThree merge plain streams through a predicate. The
 * zipResources family waits for every Resource source and folds their statuses into one Resource.
 * Each helper registers its sources with addSource, so work runs only while the mediator is
 * observed and callbacks run on the main thread, and per-call state lives in local variables
 * captured by the source lambdas.
 */
package com.solnotor.mywellness.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource

/**
 * Forwards each Resource from data into this mediator: LOADING keeps the error flag false, SUCCESS
 * stores the payload, and ERROR raises the flag with the resource's message.
 */
fun <T> MediatorLiveData<T>.addResource(
    data: LiveData<Resource<T>>,
    loading: MutableLiveData<Boolean>? = null,
    error: MutableLiveData<Pair<Boolean, String?>>? = null,
) {
    // postValue defers each update to the main thread and dispatches only the last value posted
    // before it runs, so the early true posted first is normally replaced by the state-specific
    // post below.
    addSource(data) { d ->
        d?.let {
            loading?.postValue(true)
            when (d.status) {
                LoadState.LOADING -> {
                    loading?.postValue(true)
                    error?.postValue(false to d.message)
                }
                LoadState.SUCCESS -> {
                    loading?.postValue(false)
                    error?.postValue(false to d.message)
                    // Set synchronously, so observers of the mediator see the payload before the
                    // posted loading and error values arrive; a SUCCESS with null data is stored
                    // as null.
                    value = d.data
                }
                LoadState.ERROR -> {
                    loading?.postValue(false)
                    error?.postValue(true to d.message)
                }
            }
        } ?: error?.postValue(true to null)
    }
}

/**
 * Same flow as the one-type version, but the payload is mapped through onSuccess before it becomes
 * the mediator's value, and LOADING leaves the error holder untouched, so an earlier error flag
 * stays up until SUCCESS or ERROR.
 */
fun <I, O> MediatorLiveData<O>.addResource(
    data: LiveData<Resource<I>>,
    loading: MutableLiveData<Boolean>? = null,
    error: MutableLiveData<Pair<Boolean, String?>>? = null,
    onSuccess: (I) -> O
) {
    addSource(data) { d ->
        d?.let {
            loading?.postValue(true)
            when (d.status) {
                LoadState.LOADING -> {
                    loading?.postValue(true)
                }
                LoadState.SUCCESS -> {
                    loading?.postValue(false)
                    error?.postValue(false to d.message)
                    // SUCCESS must carry non-null data: the !! throws before onSuccess runs
                    // otherwise.
                    value = onSuccess(d.data!!)
                }
                LoadState.ERROR -> {
                    loading?.postValue(false)
                    error?.postValue(true to d.message)
                }
            }
        } ?: error?.postValue(true to null)
    }
}

/**
 * Nothing is posted here: both callbacks run synchronously inside the source observer, and the
 * mediator's value changes only if onSuccess sets it. onError is called on every non-null
 * Resource, with false as the flag for LOADING and SUCCESS, so it also clears an earlier error.
 */
fun <I, O> MediatorLiveData<O>.addResourceNoPost(
    data: LiveData<Resource<I>>,
    onLoading: (Boolean) -> Unit,
    onError: (I?, Pair<Boolean, String?>) -> Unit,
    onSuccess: (I) -> Unit,
) {
    addSource(data) { d ->
        d?.let {
            // Every emission first reports not-loading, so for one LOADING resource onLoading sees
            // false and then true.
            onLoading(false)
            when (d.status) {
                LoadState.LOADING -> {
                    onLoading(true)
                    onError(d.data, false to d.message)
                }
                LoadState.SUCCESS -> {
                    onLoading(false)
                    onError(d.data, false to d.message)
                    // The cast is unchecked for the erased type I, so a SUCCESS with null data
                    // reaches onSuccess as null instead of failing here.
                    onSuccess(d.data as I)
                }
                LoadState.ERROR -> {
                    // ERROR reports through onError with the resource's data; a null resource
                    // reports an error with null data.
                    onLoading(false)
                    onError(d.data, true to d.message)
                }
            }
        } ?: onError(null, true to null)
    }
}

/**
 * Recomputes on every emission of a, b or c from their current values, and a source that has not
 * emitted yet reads as null. Example: a emits 1 while b and c are empty, so transform(1, null,
 * null) runs, the default predicate is false and nothing is emitted; once b and c hold values,
 * result fills the returned LiveData.
 */
fun <A, B, C, D> combineThree(a: LiveData<A>,
                              b: LiveData<B>,
                              c: LiveData<C>,
                              transform: (A, B, C) -> Unit = { _, _, _ -> },
                              predicate: (A, B, C) -> Boolean = { first, second, third -> first != null && second != null && third != null },
                              result: (A, B, C) -> D): LiveData<D> {
    val data = MediatorLiveData<D>()

    fun update() {
        // transform runs before the predicate and on every emission, including ones with missing
        // values, so it must tolerate nulls.
        transform(a.value as A, b.value as B, c.value as C)
        if (predicate(a.value as A, b.value as B, c.value as C)) {
            // Set directly, not posted, because update is called only from addSource callbacks,
            // which run on the main thread.
            data.value = result(a.value as A, b.value as B, c.value as C)
        }
    }

    data.addSource(a) { update() }
    data.addSource(b) { update() }
    data.addSource(c) { update() }

    return data
}

/**
 * Two-source form of combineThree with the same rules: transform runs on each emission, result
 * only when predicate passes, and a source that has not emitted reads as null.
 */
fun <A, B, C> combineTwo(a: LiveData<A>,
                         b: LiveData<B>,
                         transform: (A, B) -> Unit = { _, _ -> },
                         predicate: (A, B) -> Boolean = { first, second -> first != null && second != null },
                         result: (A, B) -> C): LiveData<C> {
    val data = MediatorLiveData<C>()

    fun update() {
        transform(a.value as A, b.value as B)
        if (predicate(a.value as A, b.value as B)) {
            data.value = result(a.value as A, b.value as B)
        }
    }

    data.addSource(a) { update() }
    data.addSource(b) { update() }

    return data
}

/**
 * Waits for both sources and folds their latest Resources into one: both SUCCESS gives a success
 * pair, any ERROR gives an error, anything else gives loading. Example: A SUCCESS with B LOADING
 * posts loading; if B then fails with no data, an error with null data is posted, and if B
 * succeeds instead, success with both payloads is posted.
 */
fun <A, B> zipResourcesPair(dataA: LiveData<Resource<A>>, dataB: LiveData<Resource<B>>): LiveData<Resource<Pair<A, B>>> {
    val data = MediatorLiveData<Resource<Pair<A, B>>>()

    val lock = Any()
    // Never reset, so once the mixed-loading branch has fired it stays silent, and observers keep
    // the last success or error until a new one arrives.
    var errorSent = false
    var valueA: Resource<A>? = null
    var valueB: Resource<B>? = null

    fun update() {
        // Each fold runs under lock, so two updates never interleave their checks and posts.
        synchronized(lock) {
            // A source that has not emitted yet, or emitted null, keeps the result loading; this
            // path posts every time, unlike the one-shot loading at the end.
            if (valueA == null) {
                data.postValue(Resource.loading())
                return
            }

            if (valueB == null) {
                data.postValue(Resource.loading())
                return
            }
            val a = valueA!!
            val b = valueB!!

            if (a.status == LoadState.SUCCESS && b.status == LoadState.SUCCESS) {
                // Both SUCCESS resources must carry non-null data, or the !! throws.
                data.postValue(Resource.success(Pair(a.data!!, b.data!!)))
            } else if (a.status == LoadState.ERROR || b.status == LoadState.ERROR) {
                // The pair is attached to the error only when both sides still carry data;
                // otherwise the error has null data.
                val p = if (a.data != null && b.data != null)
                    Pair(a.data!!, b.data!!)
                else null
                data.postValue(Resource.error("", p))
            } else {
                // still loading: the loading state is posted only once
                if (!errorSent) {
                    errorSent = true
                    data.postValue(Resource.loading())
                }
            }
        }
    }

    data.addSource(dataA) {
        valueA = it
        update()
    }

    data.addSource(dataB) {
        valueB = it
        update()
    }

    return data
}


/**
 * Three-source form of zipResourcesPair with the same rules: any source that has not emitted keeps
 * the output loading, and one ERROR among three turns the whole result into an error.
 */
fun <A, B, C> zipResourcesTriple(dataA: LiveData<Resource<A>>, dataB: LiveData<Resource<B>>, dataC: LiveData<Resource<C>>): LiveData<Resource<Triple<A, B, C>>> {
    val data = MediatorLiveData<Resource<Triple<A, B, C>>>()

    val lock = Any()
    var errorSent = false
    var valueA: Resource<A>? = null
    var valueB: Resource<B>? = null
    var valueC: Resource<C>? = null

    fun update() {
        synchronized(lock) {
            if (valueA == null) {
                data.postValue(Resource.loading())
                return
            }

            if (valueB == null) {
                data.postValue(Resource.loading())
                return
            }

            if (valueC == null) {
                data.postValue(Resource.loading())
                return
            }

            val a = valueA!!
            val b = valueB!!
            val c = valueC!!

            if (a.status == LoadState.SUCCESS && b.status == LoadState.SUCCESS && c.status == LoadState.SUCCESS) {
                data.postValue(Resource.success(Triple(a.data!!, b.data!!, c.data!!)))
            } else if (a.status == LoadState.ERROR || b.status == LoadState.ERROR || c.status == LoadState.ERROR) {
                val p = if (a.data != null && b.data != null && c.data != null)
                    Triple(a.data!!, b.data!!, c.data!!)
                else null
                data.postValue(Resource.error("", p))
            } else {
                // still loading: the loading state is posted only once
                if (!errorSent) {
                    errorSent = true
                    data.postValue(Resource.loading())
                }
            }
        }
    }

    data.addSource(dataA) {
        valueA = it
        update()
    }

    data.addSource(dataB) {
        valueB = it
        update()
    }

    data.addSource(dataC) {
        valueC = it
        update()
    }

    return data
}

/**
 * Four-source form of the same fold, with a Quadruple in place of the pair.
 */
fun <A, B, C, D> zipResourcesQuad(dataA: LiveData<Resource<A>>, dataB: LiveData<Resource<B>>, dataC: LiveData<Resource<C>>, dataD: LiveData<Resource<D>>): LiveData<Resource<Quadruple<A, B, C, D>>> {
    val data = MediatorLiveData<Resource<Quadruple<A, B, C, D>>>()

    val lock = Any()
    var errorSent = false
    var valueA: Resource<A>? = null
    var valueB: Resource<B>? = null
    var valueC: Resource<C>? = null
    var valueD: Resource<D>? = null

    // Sources are checked in order A to D, but any missing one gives the same loading post.
    fun update() {
        synchronized(lock) {
            if (valueA == null) {
                data.postValue(Resource.loading())
                return
            }

            if (valueB == null) {
                data.postValue(Resource.loading())
                return
            }

            if (valueC == null) {
                data.postValue(Resource.loading())
                return
            }

            if (valueD == null) {
                data.postValue(Resource.loading())
                return
            }

            val a = valueA!!
            val b = valueB!!
            val c = valueC!!
            val d = valueD!!

            if (a.status == LoadState.SUCCESS && b.status == LoadState.SUCCESS && c.status == LoadState.SUCCESS && d.status == LoadState.SUCCESS) {
                data.postValue(Resource.success(Quadruple(a.data!!, b.data!!, c.data!!, d.data!!)))
            } else if (a.status == LoadState.ERROR || b.status == LoadState.ERROR || c.status == LoadState.ERROR || d.status == LoadState.ERROR) {
                val p = if (a.data != null && b.data != null && c.data != null && d.data != null)
                    Quadruple(a.data!!, b.data!!, c.data!!, d.data!!)
                else null
                data.postValue(Resource.error("", p))
            } else {
                // still loading: the loading state is posted only once
                if (!errorSent) {
                    // One flag is shared by all four sources of this call, so the one-shot loading
                    // rule holds across them together.
                    errorSent = true
                    data.postValue(Resource.loading())
                }
            }
        }
    }

    data.addSource(dataA) {
        valueA = it
        update()
    }

    data.addSource(dataB) {
        valueB = it
        update()
    }

    data.addSource(dataC) {
        valueC = it
        update()
    }

    data.addSource(dataD) {
        valueD = it
        update()
    }

    return data
}

/**
 * Combines two Resource sources into this mediator through addResourceNoPost: each SUCCESS stores
 * its unwrapped payload in valueA or valueB, then update asks predicate whether to emit. The
 * loading and error callbacks are shared by both sources, so the latest call from either side
 * wins.
 */
fun <A, B, C> MediatorLiveData<C>.zipResources(dataA: LiveData<Resource<A>>,
                                               dataB: LiveData<Resource<B>>,
                                               predicate: (Resource<A>?, Resource<B>?) -> Boolean,
                                               onLoading: (Boolean) -> Unit,
                                               onError: (Any?, Pair<Boolean, String?>) -> Unit,
                                               onSuccess: (A, B) -> C) {
    var valueA: A? = null
    var valueB: B? = null

    fun update() {
        // predicate sees the sources' current Resource objects, not the stored payloads, so it
        // decides on statuses; if it passes while one side has never succeeded, the unchecked cast
        // lets null through to onSuccess for that side.
        if (predicate(dataA.value, dataB.value)) {
            value = onSuccess(valueA as A, valueB as B)
        }
    }

    // Only SUCCESS reaches this block, so valueA keeps the last successful payload even while
    // dataA later reports loading or error.
    addResourceNoPost(dataA, onLoading, onError) {
        valueA = it
        update()
    }

    addResourceNoPost(dataB, onLoading, onError) {
        valueB = it
        update()
    }
}
