/*
 * Mutable request body; both fields stay null until the caller sets them.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

/**
 * Body of the equipment search: the extra fields to include and the page size.
 */
class SearchEquipmentRequest {
    var fields: List<String>? = null
    var pagination: Int? = null
}
