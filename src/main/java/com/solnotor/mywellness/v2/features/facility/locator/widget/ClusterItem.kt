package com.solnotor.mywellness.v2.features.facility.locator.widget

import g.h.c.a.f.b

/**
 * Marker interface that lets the renderers here bound their item type to this app's items.
 */
interface ClusterItem : b
