package com.solnotor.mywellness.v2.data.services.local.model

import io.realm.RealmObject
import io.realm.ServiceStringRealmProxyInterface

/**
 * A single string value held as a Realm object so it can be stored in a RealmList.
 */
open class Tag2 : RealmObject, ServiceStringRealmProxyInterface {
    open var value: String = ""

    constructor() : super() {}

    // The "ServiceString" column over this model's field; its proxy reads and writes it in the row.
    override fun getValue2(): String = value
    override fun setValue2(value: String) { this.value = value }
}
