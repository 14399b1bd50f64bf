package com.solnotor.mywellness.v2.data.messenger.local.model

import io.realm.RealmObject

/**
 * Key/value pair attached to a message or conversation. It has no primary key: each stored entry is
 * a row of its own, so entries with the same key on different conversations keep their own values.
 */
open class MessengerExtData : RealmObject {

    constructor(key: String, value: String) : super() {
        this.key = key
        this.value = value
    }
    /**
     * Copies only key and value, giving an unmanaged object independent of copyFrom.
     */
    constructor(copyFrom: MessengerExtData)  : this() {
        this.key = copyFrom.key
        this.value = copyFrom.value
    }
    constructor() : super()

    open var key: String = ""
    open var value: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a MessengerExtData.
        if (javaClass != other?.javaClass) return false
        other as MessengerExtData
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + value.hashCode()
    }

    override fun toString(): String {
        return "MessengerExtData(key='$key', value='$value')"
    }
}
