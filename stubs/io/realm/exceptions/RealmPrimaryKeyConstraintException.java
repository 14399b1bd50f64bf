// Stand-in for Realm's io.realm.exceptions.RealmPrimaryKeyConstraintException (no native core here): a second row with a stored primary key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
