/*
 * Declares suspend operations for reading, inserting and deleting CMS equipment, and builds a full
 * replacement of the cached categories on them. The current cached rows are fetched, their
 * sortOrder and quantity are zeroed, and they are deleted. The given equipment is then inserted
 * after conversion to CmsEquipment.
 */
package com.solnotor.mywellness.v2.data.cms.local.database

import com.solnotor.mywellness.cms.storage.model.CmsEquipment
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories

abstract class CmsDao {
    abstract suspend fun getEquipmentCategories(): List<CmsEquipment>?

    abstract suspend fun getCachedEquipmentCategories(): List<CmsEquipment>

    abstract suspend fun insertEquipmentCategories(categories: List<CmsEquipment>)

    abstract suspend fun deleteEquipmentCategories(categories: List<CmsEquipment>)

    open suspend fun setEquipmentCategories(categories: List<EquipmentCategories.Data.Equipment>?) {
        val cachedCategories = getCachedEquipmentCategories()
        cachedCategories.forEach {
            it.sortOrder = 0
            it.quantity = 0
        }
        deleteEquipmentCategories(cachedCategories)
        // A null list inserts nothing, so the call only clears the cache.
        insertEquipmentCategories(categories?.map { CmsEquipment(it) } ?: arrayListOf())
    }

    abstract suspend fun insertEquipment(trainingActivityData: CmsEquipment)
}
