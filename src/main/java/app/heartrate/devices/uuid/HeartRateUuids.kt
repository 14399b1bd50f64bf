/*
 * Fixed UUIDs against which HrMonitor matches measurement characteristics and their notification
 * descriptor.
 */
package app.heartrate.devices.uuid

import java.util.UUID

/**
 * Services that heart-rate devices advertise, and the measurement characteristic they notify.
 */
object HeartRateUuids {
    /** Bluetooth SIG Heart Rate service. */
    val PRIMARY_UUID: UUID = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb")
    /** Wellness service of the club's own straps. */
    val SECONDARY_UUID: UUID = UUID.fromString("6a4e2500-667b-11e3-949a-0800200c9a66")
    /** Tracker service of the club's own straps. */
    val TERTIARY_UUID: UUID = UUID.fromString("6a4e3e10-667b-11e3-949a-0800200c9a66")

    /**
     * Characteristic both GATT callbacks filter on; its values go through
     * HrMonitor.parseHeartRate.
     */
    val HEART_RATE_MEASUREMENT: UUID = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb")
    /**
     * Treated exactly like HEART_RATE_MEASUREMENT, including its byte layout.
     */
    val WELLNESS_MEASUREMENT: UUID = UUID.fromString("6a4e2501-667b-11e3-949a-0800200c9a66")
    /**
     * Descriptor that receives ENABLE_NOTIFICATION_VALUE so the device starts notifying.
     */
    val CLIENT_CONFIG_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
}
