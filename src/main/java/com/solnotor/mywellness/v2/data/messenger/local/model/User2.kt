/*
 * Realm-stored user keyed by id, holding staff id, name, email and picture URL. The copy
 * constructor yields a separate instance with the same field values. equals and hashCode compare
 * all six fields.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User2(
    @PrimaryKey
    open var id: String = "",
    open var staffId: String = "",
    open var firstName: String = "",
    open var lastName: String = "",
    open var email: String = "",
    open var pictureUrl: String = ""
) : RealmObject() {

    /**
     * Copies field by field into a new object, so the result is not linked to the source.
     */
    constructor(copyFrom: User2) : this() {
        this.id = copyFrom.id
        this.staffId = copyFrom.staffId
        this.firstName = copyFrom.firstName
        this.lastName = copyFrom.lastName
        this.email = copyFrom.email
        this.pictureUrl = copyFrom.pictureUrl
    }

    /**
     * The javaClass check makes an instance of any subclass unequal to a plain User2 even when
     * every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as User2

        if (id != other.id) return false
        if (staffId != other.staffId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (pictureUrl != other.pictureUrl) return false

        return true
    }

    /**
     * Folds all six fields with the factor 31 in declaration order, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(id='$id', staffId='$staffId', firstName='$firstName', lastName='$lastName', email='$email', pictureUrl=$pictureUrl)"
    }

}
