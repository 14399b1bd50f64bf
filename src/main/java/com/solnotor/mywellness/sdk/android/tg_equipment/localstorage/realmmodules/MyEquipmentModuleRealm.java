/*
 * Declares a Realm library module containing only EquipmentItem and EquipmentTag, so a Realm
 * configuration can include exactly these persisted classes.
 */
package com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.realmmodules;

import com.solnotor.mywellness.equipment.model.EquipmentItem;
import com.solnotor.mywellness.equipment.model.EquipmentTag;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {EquipmentItem.class, EquipmentTag.class}, library = true)
public class MyEquipmentModuleRealm {
}
