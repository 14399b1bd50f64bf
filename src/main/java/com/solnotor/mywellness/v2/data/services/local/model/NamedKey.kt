package com.solnotor.mywellness.v2.data.services.local.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * A name and key pair with a generated UUID primary key.
 */
open class NamedKey : RealmObject {

    @PrimaryKey
    private var id: String = ""

    var name: String = ""
    var key: String = ""

    constructor () : super() {
        id = UUID.randomUUID().toString()
    }

    constructor (name: String, key: String) : this() {
        this.name = name
        this.key = key
    }

    /**
     * Copies name and key only; the copy gets a new id.
     */
    constructor (copyFrom: NamedKey) : this() {
        name = copyFrom.name
        key = copyFrom.key
    }
}
