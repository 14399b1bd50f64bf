/*
 * Loads the image at a URI through Picasso and scales it to 400 by 400 pixels. It then encodes the
 * image as full-quality JPEG, converts that to Base64 and posts the string to a LiveData.
 * Picasso's get() blocks, so this must run off the main thread, which is why postValue is used.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import java.io.ByteArrayOutputStream
import java.io.IOException

internal class PictureEncodeTask(private val context: Context, private val uri: Uri,private val liveData: MutableLiveData<Resource<String?>> ) : Runnable {

    override fun run() {

        try {
            val outstream = ByteArrayOutputStream()
            val request = Picasso.with(context).load(uri).resize(400, 400)
            request.get().compress(Bitmap.CompressFormat.JPEG, 100, outstream)
            val data = outstream.toByteArray()
            // Base64.DEFAULT pads the output and breaks it into lines, so a reader must accept
            // newlines.
            val base64 = Base64.encodeToString(data, Base64.DEFAULT)
            liveData.postValue(Resource.success(base64))
        } catch (e: IOException) {
            liveData.postValue(Resource.error("", null))
        }
    }
}
