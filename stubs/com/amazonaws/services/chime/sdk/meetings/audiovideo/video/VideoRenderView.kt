// Stand-in for the meeting SDK's video sink (the SDK, a media engine, is not served): what a tile's video is bound to.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

interface VideoRenderView
