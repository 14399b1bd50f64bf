package com.solnotor.mywellness.sdk.android.apis.model.exrp.person

/**
 * Part of a PersonInfo (read by PersonInfoJsonAdapter); no code reads a field of it.
 */
class PersonTypes
