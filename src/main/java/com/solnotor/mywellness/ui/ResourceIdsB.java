/*
 * Groups three fixed integer constants under one class so callers can refer to them by field name.
 */
package com.solnotor.mywellness.ui;

public final class ResourceIdsB {

    public static final int firstId = 2131165524;

    public static final int secondId = 2131165525;

    public static final int thirdId = 2131165526;

}
