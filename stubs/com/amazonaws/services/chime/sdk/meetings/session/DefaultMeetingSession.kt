// Stand-in for the meeting SDK's session (the SDK, a media engine, is not served): holds the configuration and one audio/video facade.
package com.amazonaws.services.chime.sdk.meetings.session

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

/**
 * The context is ignored here, while the SDK's session uses it to build its audio and video
 * clients.
 */
class DefaultMeetingSession(
    val configuration: MeetingSessionConfiguration,
    val logger: Logger,
    context: Context
) {
    val audioVideo: AudioVideoFacade = AudioVideoFacade()
}
