/*
 * Declares six account and sign-in calls. Each takes one request object and returns a response
 * parser typed to that call, so callers receive a parser and not raw data. Every method declares
 * IOException, so each call site must handle a transport failure. The interface sets no order
 * between calls; any required sequence is left to whatever implements it.
 */
package com.solnotor.mywellness.api;

import com.solnotor.mywellness.api.request.CaptchaEmailRequest;
import com.solnotor.mywellness.api.request.LoginRequest;
import com.solnotor.mywellness.api.request.OneTimeLoginRequest;
import com.solnotor.mywellness.api.request.SocialRegistrationRequest;
import com.solnotor.mywellness.api.request.UserRegistrationRequest;
import com.solnotor.mywellness.api.request.VerificationCodeRequest;
import com.solnotor.mywellness.response.parsers.ForgotPasswordResponseParser;
import com.solnotor.mywellness.response.parsers.LoginResponseParser;
import com.solnotor.mywellness.response.parsers.RegistrationResponseParser;
import com.solnotor.mywellness.response.parsers.EmailCheckResponseParser;
import com.solnotor.mywellness.response.parsers.SocialLoginResponseParser;
import com.solnotor.mywellness.response.parsers.EquipmentInfoResponseParser;

import java.io.IOException;

public interface RequestDispatcher {
    LoginResponseParser login(LoginRequest loginRequest) throws IOException;

    EmailCheckResponseParser checkEmail(CaptchaEmailRequest captchaEmailRequest) throws IOException;

    ForgotPasswordResponseParser forgotPassword(OneTimeLoginRequest oneTimeLoginRequest) throws IOException;

    /**
     * Unlike the other sign-in calls, this one returns an EquipmentInfoResponseParser, so its
     * result is read as equipment data and not as a login result.
     */
    EquipmentInfoResponseParser loginByCode(VerificationCodeRequest verificationCodeRequest) throws IOException;

    RegistrationResponseParser createEndUser(UserRegistrationRequest userRegistrationRequest) throws IOException;

    SocialLoginResponseParser loginBySocialNetwork(SocialRegistrationRequest socialRegistrationRequest) throws IOException;
}
