/*
 * Starts a gallery pick or a camera capture from the host activity and turns the result into a Uri
 * for the listener. The host must forward its activity results to handleActivityResult and its
 * permission results to handlePermissionsResult. openCamera first asks for the camera permission
 * when it is missing; once the permission is granted, handlePermissionsResult calls openCamera
 * again to start the capture. A camera result arrives as a bitmap, which saveCameraPicture writes
 * to a cache file.
 */
package com.solnotor.mywellness.common.android.media.image.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the photo library or the camera for a picture and hands the chosen picture to the
 * listener; the host forwards its activity and permission results here.
 */
class ImageSourceHandler(private val activity: Activity, private val listener: ImagePickerListener) {

    /**
     * These request codes mark this handler's results; results carrying any other code are
     * ignored, so the host can forward all of its results here.
     */
    companion object {
        private const val REQUEST_PHOTO_LIBRARY = 7101
        private const val REQUEST_CAMERA = 7102
        private const val REQUEST_CAMERA_PERMISSION = 7103
    }

    private var primaryColorRes = 0
    private var accentColorRes = 0

    /** The colours of the source chooser's labels. */
    fun setOptionLabels(primaryColorRes: Int, accentColorRes: Int) {
        this.primaryColorRes = primaryColorRes
        this.accentColorRes = accentColorRes
    }

    fun openPhotoLibrary() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, REQUEST_PHOTO_LIBRARY)
    }

    fun openCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            return
        }
        activity.startActivityForResult(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PHOTO_LIBRARY && requestCode != REQUEST_CAMERA) return
        // A cancelled pick or capture returns quietly, without calling onError.
        if (resultCode != Activity.RESULT_OK) return
        // A gallery result carries its Uri in data, while a camera result carries a bitmap that
        // must be saved first. A null from either path reports onError.
        val uri = if (requestCode == REQUEST_PHOTO_LIBRARY) data?.data else saveCameraPicture(data)
        if (uri != null) listener.onImageSelected(uri) else listener.onError()
    }

    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) return
        // An empty grantResults, as from an interrupted request, counts as a refusal.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            listener.onError()
        }
    }

    /** The camera hands back a small bitmap; it is kept in the cache folder and named by its file. */
    private fun saveCameraPicture(data: Intent?): Uri? {
        @Suppress("DEPRECATION")
        val bitmap = data?.extras?.get("data") as? Bitmap ?: return null
        // Every capture reuses the same file name, so a new picture overwrites the previous one.
        val file = File(activity.cacheDir, "camera_picture.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }
}
