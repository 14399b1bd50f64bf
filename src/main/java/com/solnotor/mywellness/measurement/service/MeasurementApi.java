/*
 * Declares the calls that store a user's weight and height. Each takes a request built with its
 * chained setters, returns the parsed server reply and may throw IOException.
 */
package com.solnotor.mywellness.measurement.service;

import com.solnotor.mywellness.measurement.service.request.HeightMeasurementRequest;
import com.solnotor.mywellness.measurement.service.request.WeightMeasurementRequest;
import com.solnotor.mywellness.measurement.service.response.IdResponse;
import com.solnotor.mywellness.measurement.service.response.MessageResponse;

import java.io.IOException;

public interface MeasurementApi {

    /**
     * Weight returns a MessageResponse, while height returns an IdResponse with a string payload.
     */
    MessageResponse saveWeight(WeightMeasurementRequest request) throws IOException;

    IdResponse saveHeight(HeightMeasurementRequest request) throws IOException;

}
