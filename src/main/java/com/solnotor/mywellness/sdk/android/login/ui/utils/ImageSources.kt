/*
 * Lists the two picture sources and lets them travel in a Parcel by constant name.
 */
package com.solnotor.mywellness.sdk.android.login.ui.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the profile picture comes from, as offered in the image dialog.
 */
enum class ImageSources : Parcelable {
    CAMERA,
    PHOTO_LIBRARY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageSources> {
            // Reading returns the constant with the written name; a null string throws
            // NullPointerException and an unknown name IllegalArgumentException.
            override fun createFromParcel(source: Parcel): ImageSources = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<ImageSources?> = arrayOfNulls(size)
        }
    }
}
