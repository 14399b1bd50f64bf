/*
 * Lists where a paid activity takes place; each constant is sent by its name.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * Where a paid activity is performed; sent by name as the executionMode path and query value.
 */
enum class ExecutionMode {
    InFacility,
    Live,
    Vod
}
