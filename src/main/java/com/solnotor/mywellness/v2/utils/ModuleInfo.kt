package com.solnotor.mywellness.v2.utils

import com.solnotor.mywellness.livedata.ApiConfig

/**
 * Module version metadata for this module, passed to ApiConfig, with isRestServer set to false.
 */
internal object ModuleInfo : ApiConfig(moduleVersion = "5.0.8", moduleVersionCode = 11, isRestServer = false)
