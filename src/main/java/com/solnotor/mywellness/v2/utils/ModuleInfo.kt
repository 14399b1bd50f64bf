package com.solnotor.mywellness.v2.utils

import com.solnotor.mywellness.livedata.BaseApiClient.ApiConfig

/**
 * Module version metadata for this module, passed to ApiConfig, with debug logging off.
 */
internal object ModuleInfo : ApiConfig(appVersionName = "5.0.8", versionCode = 11, debug = false)
