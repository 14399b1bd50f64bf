/*
 * Callback for ImageSourceHandler: receives the picked or taken picture's Uri, or a failure.
 */
package com.solnotor.mywellness.common.android.media.image.picker

import android.net.Uri

/** Told the picture the user picked or took, or that none could be had. */
interface ImagePickerListener {
    fun onError()

    fun onImageSelected(imageUri: Uri)
}
