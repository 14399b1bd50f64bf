package com.solnotor.mywellness.livedata

/**
 * Four values held together, as zipResourcesQuad delivers them.
 */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
