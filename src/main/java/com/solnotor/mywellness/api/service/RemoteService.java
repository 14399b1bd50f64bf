/*
 * Declares the contract for each remote call the client makes: every method turns one typed
 * request object into one typed response object and reports transport failures as a checked
 * IOException, which each caller has to catch or rethrow. Eight of the twenty-one methods also
 * take an int connection timeout; the rest take none, so a caller has no per-call timeout control
 * over them. The interface holds no state and imposes no call order, so whether one call must
 * succeed before another is decided by implementations and their callers, not here.
 */
package com.solnotor.mywellness.api.service;

import com.solnotor.mywellness.api.core.training.service.remote.request.ClassBookingRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.ClassListRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.CoachInfoRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.DeviceRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.EquipmentItemsRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.ExerciseListRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.FacilityInfoRequest;
import com.solnotor.mywellness.request.history.HistoryRequest;
import com.solnotor.mywellness.api.request.LoginRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.MachineListRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.MediaRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.MuscleGroupsRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.NotificationsRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.PreferencesRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.RoutineRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.ScheduleRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.SettingsRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.StatisticsRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.TrainingDataRequest;
import com.solnotor.mywellness.api.request2.UserProfileRequest;
import com.solnotor.mywellness.api.core.training.service.remote.request.WorkoutRequest;
import com.solnotor.mywellness.api.core.training.service.remote.response.ClassBookingResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.ClassListResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.CoachInfoResponse;
import com.solnotor.mywellness.model.json.DeviceResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.EquipmentItemsResponse;
import com.solnotor.mywellness.api.response.read.ExerciseListResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.FacilityInfoResponse;
import com.solnotor.mywellness.response.history.HistoryResponse;
import com.solnotor.mywellness.api.model.OneTimeLoginResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.MachineListResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.MediaResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.MuscleGroupsResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.NotificationsResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.PreferencesResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.RoutineResponse;
import com.solnotor.mywellness.model.json.ScheduleResponse;
import com.solnotor.mywellness.model.json.SettingsResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.StatisticsResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.TrainingDataResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.UserProfileResponse;
import com.solnotor.mywellness.api.core.training.service.remote.response.WorkoutResponse;

import java.io.IOException;

/**
 * Implementations can narrow each throws clause but cannot add other checked exceptions, so any
 * non-IO failure they hit must be wrapped in an IOException or thrown unchecked.
 */
public interface RemoteService {

    DeviceResponse requestDevice(DeviceRequest deviceRequest) throws IOException;

    MediaResponse requestMedia(MediaRequest mediaRequest) throws IOException;

    /**
     * The connectionTimeout is a bare int with no unit or range stated here; whatever the caller
     * passes, including zero or a negative number, reaches the implementation as is, so its
     * meaning must match that implementation.
     */
    HistoryResponse requestHistory(HistoryRequest historyRequest, int connectionTimeout) throws IOException;

    EquipmentItemsResponse requestEquipmentItems(EquipmentItemsRequest equipmentItemsRequest, int connectionTimeout) throws IOException;

    ExerciseListResponse requestExerciseList(ExerciseListRequest exerciseListRequest, int connectionTimeout) throws IOException;

    /**
     * The request type comes from the request2 package rather than the shared remote request
     * package, so callers building it import from there.
     */
    UserProfileResponse requestUserProfile(UserProfileRequest userProfileRequest) throws IOException;

    ClassListResponse requestClassList(ClassListRequest classListRequest, int connectionTimeout) throws IOException;

    /**
     * This signature does not fix whether a rejected booking comes back as an IOException or as a
     * response object, so callers need to handle both paths.
     */
    ClassBookingResponse requestClassBooking(ClassBookingRequest classBookingRequest, int connectionTimeout) throws IOException;

    NotificationsResponse requestNotifications(NotificationsRequest notificationsRequest) throws IOException;

    MachineListResponse requestMachineList(MachineListRequest machineListRequest, int connectionTimeout) throws IOException;

    PreferencesResponse requestPreferences(PreferencesRequest preferencesRequest) throws IOException;

    StatisticsResponse requestStatistics(StatisticsRequest statisticsRequest) throws IOException;

    MuscleGroupsResponse requestMuscleGroups(MuscleGroupsRequest muscleGroupsRequest, int connectionTimeout) throws IOException;

    CoachInfoResponse requestCoachInfo(CoachInfoRequest coachInfoRequest) throws IOException;

    /**
     * Login is declared like the other calls, with no timeout argument, and the interface keeps
     * nothing from its result; any token it yields is not stored here for later requests.
     */
    OneTimeLoginResponse requestLogin(LoginRequest loginRequest) throws IOException;

    FacilityInfoResponse requestFacilityInfo(FacilityInfoRequest facilityInfoRequest) throws IOException;

    RoutineResponse requestRoutine(RoutineRequest routineRequest, int connectionTimeout) throws IOException;

    WorkoutResponse requestWorkout(WorkoutRequest workoutRequest) throws IOException;

    TrainingDataResponse requestTrainingData(TrainingDataRequest trainingDataRequest) throws IOException;

    /**
     * Settings and schedule responses come from the model.json package, unlike most responses
     * here, so a change to those types' package or shape touches these signatures too.
     */
    SettingsResponse requestSettings(SettingsRequest settingsRequest) throws IOException;

    ScheduleResponse requestSchedule(ScheduleRequest scheduleRequest) throws IOException;
}
