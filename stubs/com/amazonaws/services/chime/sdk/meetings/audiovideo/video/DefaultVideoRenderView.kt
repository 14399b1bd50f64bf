// Stand-in for the meeting SDK's video view (the SDK, a media engine, is not served): a plain view; no frames reach it here.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

class DefaultVideoRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), VideoRenderView
