package com.solnotor.mywellness.api.core.training.service.remote.response;

/**
 * Reply of RemoteService.requestMuscleGroups.
 */
public class MuscleGroupsResponse {
}
