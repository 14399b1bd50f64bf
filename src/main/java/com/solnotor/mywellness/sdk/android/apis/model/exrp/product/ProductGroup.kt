package com.solnotor.mywellness.sdk.android.apis.model.exrp.product

/**
 * Part of the EXRP subscription and wallet models (read by their JSON adapters); no code reads a
 * field of it.
 */
class ProductGroup
