package com.solnotor.mywellness.api.core.training.service.remote.request;

/**
 * Request of RemoteService.requestFacilityInfo.
 */
public class FacilityInfoRequest {
}
