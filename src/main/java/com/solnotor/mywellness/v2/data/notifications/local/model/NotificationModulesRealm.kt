package com.solnotor.mywellness.v2.data.notifications.local.model

import io.realm.annotations.RealmModule

// Realm module restricting the notifications store to its three models.
@RealmModule(library = true, classes = [NotificationEntry::class, NotificationCounter::class, NotificationEntity::class])
class NotificationModulesRealm
