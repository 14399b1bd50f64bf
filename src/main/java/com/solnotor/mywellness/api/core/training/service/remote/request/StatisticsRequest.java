package com.solnotor.mywellness.api.core.training.service.remote.request;

/**
 * Request of RemoteService.requestStatistics.
 */
public class StatisticsRequest {
}
