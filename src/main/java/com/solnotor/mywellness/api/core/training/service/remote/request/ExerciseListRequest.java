package com.solnotor.mywellness.api.core.training.service.remote.request;

/**
 * Request of RemoteService.requestExerciseList.
 */
public class ExerciseListRequest {
}
