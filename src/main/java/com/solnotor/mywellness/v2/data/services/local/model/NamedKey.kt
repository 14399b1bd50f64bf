/*
 * Persisted Realm model pairing a name with a key string, under a primary key that each
 * constructor fills with a random UUID.
 */
package com.solnotor.mywellness.v2.data.services.local.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.NamedKeyRealmProxyInterface
import java.util.UUID

open class NamedKey : RealmObject, NamedKeyRealmProxyInterface {

    /**
     * Apart from the proxy setter, this is assigned only in the no-arg constructor, which both
     * other constructors reach through this().
     */
    @PrimaryKey
    private var id: String = ""

    open var name: String = ""
    open var key: String = ""

    constructor () : super() {
        id = UUID.randomUUID().toString()
    }

    constructor (name: String, key: String) : this() {
        this.name = name
        this.key = key
    }

    /**
     * Copies name and key but not id, so the copy keeps the random id drawn in this().
     */
    constructor (copyFrom: NamedKey) : this() {
        name = copyFrom.name
        key = copyFrom.key
    }

    // The "ServiceProductGroup" columns (NamedKeyRealmProxyInterface) over this model's fields; its proxy ServiceProductGroupRealmProxy reads and writes them in the row.
    override fun `realmGet$id`(): String = id
    override fun `realmSet$id`(value: String) { id = value }
    override fun `realmGet$name`(): String = name
    override fun `realmSet$name`(value: String) { name = value }
    override fun `realmGet$key`(): String = key
    override fun `realmSet$key`(value: String) { key = value }
}
