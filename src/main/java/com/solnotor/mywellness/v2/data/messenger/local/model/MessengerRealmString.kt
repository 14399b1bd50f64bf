/*
 * Wraps one string as a Realm object so strings can be kept in a RealmList. Equality and hash
 * depend only on the value.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import io.realm.RealmObject

open class MessengerRealmString: RealmObject {
    open var value: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessengerRealmString

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * The no-argument constructor below leaves value empty.
     */
    constructor(value: String) {
        this.value = value
    }

    constructor()
}
