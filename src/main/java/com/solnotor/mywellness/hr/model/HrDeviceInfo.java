/*
 * A device-info type whose constructor and setName keep no state.
 */
package com.solnotor.mywellness.hr.model;

public class HrDeviceInfo {

    public HrDeviceInfo(String manufacturer, String model) {

    }

    public void setName(String name) {
        
    }
}
