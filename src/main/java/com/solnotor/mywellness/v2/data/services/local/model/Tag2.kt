package com.solnotor.mywellness.v2.data.services.local.model

import io.realm.RealmObject

/**
 * A single string value held as a Realm object so it can be stored in a RealmList.
 */
open class Tag2 : RealmObject {
    var value: String = ""

    constructor() : super() {}
}
