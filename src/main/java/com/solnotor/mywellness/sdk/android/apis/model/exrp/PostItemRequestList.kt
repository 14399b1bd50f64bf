package com.solnotor.mywellness.sdk.android.apis.model.exrp

/**
 * The item list a PostReturnRequest carries; no code reads a field of it.
 */
class PostItemRequestList<T>
