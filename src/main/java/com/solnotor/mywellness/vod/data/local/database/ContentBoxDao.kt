/*
 * Declares the storage operations for content boxes, where setContentBox replaces all stored boxes
 * by clearing them first and then inserting the new list.
 */
package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.ContentBox

abstract class ContentBoxDao {
    open suspend fun setContentBox(contentBoxes: List<ContentBox>) {
        deleteContentBoxes()
        insertContentBoxes(contentBoxes)
    }

    abstract suspend fun insertContentBoxes(contentBoxes: List<ContentBox>)

    abstract suspend fun deleteContentBoxes()

    abstract suspend fun loadContentBoxes(): List<ContentBox>
}
