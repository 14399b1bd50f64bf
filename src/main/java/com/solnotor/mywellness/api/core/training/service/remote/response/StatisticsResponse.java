package com.solnotor.mywellness.api.core.training.service.remote.response;

/**
 * Reply of RemoteService.requestStatistics.
 */
public class StatisticsResponse {
}
