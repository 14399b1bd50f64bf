package com.solnotor.mywellness.api.core.training.service.remote.response;

/**
 * Reply of RemoteService.requestClassBooking.
 */
public class ClassBookingResponse {
}
