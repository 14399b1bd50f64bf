/*
 * Declares six calls that each take one request object and return a typed JSON response object
 * directly, where RequestDispatcher returns parsers instead. Every method declares IOException,
 * which callers must handle.
 */
package com.solnotor.mywellness.api;

import com.solnotor.mywellness.api.request2.AppFilterDataRequest;
import com.solnotor.mywellness.api.request2.AppFilterRequest;
import com.solnotor.mywellness.api.request2.BrandedFacilityRequest;
import com.solnotor.mywellness.api.request2.FacilityIdRequest;
import com.solnotor.mywellness.api.request2.PictureRequest;
import com.solnotor.mywellness.api.request2.UserProfileRequest;
import com.solnotor.mywellness.json.responses.ActivityResponse;
import com.solnotor.mywellness.json.responses.BooleanValueResponse;
import com.solnotor.mywellness.json.responses.ProfileResponse;
import com.solnotor.mywellness.json.responses.ProfileSummaryResponse;
import com.solnotor.mywellness.json.responses.ScheduleResponse;
import com.solnotor.mywellness.json.responses.TextResponse;

import java.io.IOException;

public interface ResponseDispatcher {

    ScheduleResponse getStaffContext(FacilityIdRequest request) throws IOException;

    BooleanValueResponse saveExtendedData(AppFilterDataRequest request) throws IOException;

    TextResponse uploadPhoto(PictureRequest request) throws IOException;

    /**
     * Takes an int beside the request; the interface gives it no meaning or range, so check the
     * implementing class before choosing a value.
     */
    ActivityResponse getExtendedProfileWithTimeout(AppFilterRequest request, int param) throws IOException;

    ProfileResponse saveUserProfile(UserProfileRequest request) throws IOException;

    /**
     * Same pattern as getExtendedProfileWithTimeout: an extra int whose meaning is set only by the
     * implementation.
     */
    ProfileSummaryResponse getUserProfileWithTimeout(BrandedFacilityRequest request, int param) throws IOException;

}
