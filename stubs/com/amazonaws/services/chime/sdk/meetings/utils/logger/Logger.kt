// Stand-in for the meeting SDK's logger interface (the SDK is not served): the levels the meeting code implements.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

interface Logger {
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String)
}
