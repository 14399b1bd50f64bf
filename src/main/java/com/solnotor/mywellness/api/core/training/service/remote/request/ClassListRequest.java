package com.solnotor.mywellness.api.core.training.service.remote.request;

/**
 * Request of RemoteService.requestClassList.
 */
public class ClassListRequest {
}
