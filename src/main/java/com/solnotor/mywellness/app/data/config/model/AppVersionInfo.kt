/*
 * Plain mutable holder whose defaults remain for any key the configuration leaves out, so a
 * missing versionCode or updateType reads as 0.
 */
package com.solnotor.mywellness.app.data.config.model

/**
 * The newest version notice as the remote configuration hands it out (JSON): the version code it
 * announces, the texts of the notice, the store package to open and whether the update is
 * optional (updateType 0) or required.
 */
class AppVersionInfo {
    var versionCode: Int = 0
    var title: String? = null
    var message: String? = null
    var packageName: String? = null
    var updateType: Int = 0
}
