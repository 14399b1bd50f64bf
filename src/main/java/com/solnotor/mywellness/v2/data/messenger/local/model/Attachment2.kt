/*
 * Holds one message attachment's media details as a Realm object without a primary key, with
 * value-style copying, equality and hashing. The copy constructor builds an unmanaged duplicate
 * field by field. equals and hashCode cover all eight fields, so two attachments are equal exactly
 * when every field matches.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import io.realm.RealmObject

open class Attachment2 : RealmObject {
    open var type: String = ""
    open var url: String = ""
    open var previewUrl: String = ""
    open var size: Int = 0
    open var width: Int = 0
    open var height: Int = 0
    open var duration: Int = 0
    open var uploading: Int = 0

    constructor()

    constructor(copyFrom: Attachment2) : this() {
        type = copyFrom.type
        url = copyFrom.url
        previewUrl = copyFrom.previewUrl
        size = copyFrom.size
        width = copyFrom.width
        height = copyFrom.height
        duration = copyFrom.duration
        uploading = copyFrom.uploading
    }

    override fun toString(): String {
        return "Attachment(type='$type', url='$url', previewUrl='$previewUrl', size=$size, width=$width, height=$height, duration=$duration, uploading=$uploading)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check rather than an exact class check lets a subclass instance, such as a
        // Realm-generated proxy, equal a plain copy.
        if (other !is Attachment2) return false

        if (type != other.type) return false
        if (url != other.url) return false
        if (previewUrl != other.previewUrl) return false
        if (size != other.size) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false
        if (uploading != other.uploading) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + size
        // Each field is mixed in with the factor 31, so two attachments that differ only by 1 in
        // width hash 31^3 = 29791 apart, with int wrap-around.
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + duration
        result = 31 * result + uploading
        return result
    }


}
