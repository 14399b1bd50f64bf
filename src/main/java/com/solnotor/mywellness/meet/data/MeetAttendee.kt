/*
 * Holds one meeting participant's role and live state: volume, signal strength, video tile,
 * nickname and picture, with the mutable fields changed in place. Two instances with different
 * attendeeId but the same externalId count as one entry in sets and maps.
 */
package com.solnotor.mywellness.meet.data

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

class MeetAttendee(
    val attendeeId: String,
    val externalId: String,
    var volumeLevel: VolumeLevel = VolumeLevel.NotSpeaking,
    var signalStrength: SignalStrength = SignalStrength.High,
    val type: AttendeeType,
    var video: VideoTileState? = null,
    var nickname: String = "",
    var pictureUrl: String = ""
) {

    /**
     * The nickname defaults to an empty string, so this is false until a nickname is assigned.
     */
    fun hasNickname(): Boolean = nickname.isNotEmpty()

    enum class AttendeeType {
        Trainer,
        User,
        Other
    }

    // Attendees are identified by their external id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // MeetAttendee.
        if (javaClass != other?.javaClass) return false

        other as MeetAttendee
        return externalId == other.externalId
    }

    override fun hashCode(): Int {
        // Hashes only the field that equals compares, so equal attendees always produce equal hash
        // codes.
        return externalId.hashCode()
    }

    override fun toString(): String {
        return "MeetAttendee(attendeeId=$attendeeId, externalId=$externalId, volumeLevel=$volumeLevel, signalStrength=$signalStrength, type=$type, video=$video, nickname=$nickname, pictureUrl=$pictureUrl)"
    }

}
