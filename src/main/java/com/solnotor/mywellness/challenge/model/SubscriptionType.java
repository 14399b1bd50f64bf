/*
 * Enumerates the subscriptionType values a challenge or challenge summary can hold, from all
 * members to group membership with invitations; each constant's text equals its name.
 */
package com.solnotor.mywellness.challenge.model;

public enum SubscriptionType {
    AllMembers("AllMembers"),
    InvitedMembers("InvitedMembers"),
    AllMembersWithAccount("AllMembersWithAccount"),
    BelongsToGroups("BelongsToGroups"),
    BelongsToGroupsInvitingUsers("BelongsToGroupsInvitingUsers"),
    _Undefined("_Undefined");

    private final String mValue;

    private SubscriptionType(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
