/*
 * Declares the storage operations for categories, where setCategories replaces the whole stored
 * set by deleting every row before inserting the given list.
 */
package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.Category

abstract class CategoryDao {
    open suspend fun setCategories(categories: List<Category>) {
        deleteCategories()
        insertCategories(categories)
    }

    abstract suspend fun insertCategories(categories: List<Category>)

    abstract suspend fun deleteCategories()

    abstract suspend fun loadCategoriesByIds(ids: List<String>): List<Category>

    abstract suspend fun loadAllCategories(): List<Category>
}
