/*
 * Supplies the current MeetingManager, and throws NullPointerException when no instance exists.
 */
package com.solnotor.mywellness.meet.features

import com.solnotor.mywellness.meet.MeetingManager

internal object MeetingManagerFactory : () -> MeetingManager {
    override operator fun invoke(): MeetingManager = MeetingManager.currentInstance()!!
}
