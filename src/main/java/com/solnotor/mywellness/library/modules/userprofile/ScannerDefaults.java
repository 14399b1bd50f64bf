/*
 * Holds one mutable static default setting, which starts at 3.
 */
package com.solnotor.mywellness.library.modules.userprofile;

public class ScannerDefaults {

    public static int defaultSetting = 3;


}
