package com.solnotor.mywellness.v2.data.services.local.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class ScheduleEntry : RealmObject {

    @PrimaryKey
    private var id: String = ""

    var date: Date? = null
    var count: Int = 0

    /**
     * Each new entry gets a random UUID key, so two entries never share a primary key even when
     * date and count match.
     */
    constructor () : super() {
        id = UUID.randomUUID().toString()
    }

    /**
     * The copy keeps only date and count; the id is the fresh one made by the no-arg constructor.
     */
    constructor (copyFrom: ScheduleEntry) : this() {
        count = copyFrom.count
        date = copyFrom.date
    }
}
