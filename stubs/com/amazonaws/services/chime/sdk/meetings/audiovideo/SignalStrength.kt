// Stand-in for the meeting SDK's signal strength levels (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.audiovideo

enum class SignalStrength(val value: Int) {
    None(0),
    Low(1),
    High(2)
}
