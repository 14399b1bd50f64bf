/*
 * A process-wide singleton that builds API clients on demand. The first getInstance call fixes the
 * context, loads the stored account and runs AccountUtils.checkAccount on it. Later calls return
 * the same instance and ignore their context argument. Each create method returns a new client
 * built from that context, the shared SessionHolder instance, the account the caller passes and
 * one service-specific identifier.
 */
package com.solnotor.mywellness.service;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.challenges.api.ChallengeDetailsClient;
import com.solnotor.mywellness.challenges.api.ChallengesApiClient;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.api.application.ApplicationClient;
import com.solnotor.mywellness.api.application.FacilityApi;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;

/**
 * A factory that creates API clients for different services.
 */
public class ServiceFactory {

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still yield a
     * single instance.
     */
    private static ServiceFactory _instance;

    private Account _account;
    /**
     * Kept for the factory's lifetime and handed to every client. It is whatever context the first
     * caller supplied.
     */
    private Context _context;


    private ServiceFactory(Context context) {

        _context = context;

        // The stored account is looked up and checked only here. The create methods use the
        // account passed to them instead.
        _account = AccountUtils.getStoredAccount(context);

        AccountUtils.checkAccount(
                _context,
                _account
        );
    }

    public static synchronized ServiceFactory getInstance(Context context) {

        if (_instance == null) {
            _instance = new ServiceFactory(context);
        }

        return _instance;
    }

    /**
     * Creates a {@link ChallengeDetailsClient} instance.
     * @param account the user's account.
     */
    public ChallengeDetailsClient createChallengeDetailsClient(String challengeId, Account account) {

        // The third argument is null here, as in every client except FacilityApi, which passes its
        // base URL in that position.
        ChallengeDetailsClient c = new ChallengeDetailsClient
                (
                        _context,
                        SessionHolder.getInstance(),
                        null,
                        challengeId,
                        account
                );

        return c;
    }

    /**
     * Creates a {@link ChallengesApiClient} instance.
     * @param account the user's account.
     */
    public ChallengesApiClient createChallengesClient(String userId, Account account) {

        ChallengesApiClient c = new ChallengesApiClient
                (
                        _context,
                        SessionHolder.getInstance(),
                        null,
                        userId,
                        account
                );

        return c;
    }

    /**
     * Creates a {@link ApplicationClient} instance.
     * @param account the user's account.
     */
    public ApplicationClient createAppClient(Account account) {

        // The application id is read from a string resource rather than taken as a parameter, so
        // every application client this factory builds uses the same id.
        String appId = _context.getString(R.string.mywellness_app_id);

        ApplicationClient c = new ApplicationClient
                (
                        _context,
                        SessionHolder.getInstance(),
                        null,
                        appId,
                        account
                );

        return c;
    }

    /**
     * Creates a {@link FacilityApi} instance.
     * @param account the user's account.
     */
    public FacilityApi createFacilityClient(String baseUrl, String facilityId, Account account) {

        FacilityApi c = new FacilityApi
                (
                        _context,
                        SessionHolder.getInstance(),
                        baseUrl,
                        facilityId,
                        account
                );

        return c;
    }

    /**
     * Creates a {@link TrainingApiClient} instance.
     * @param account the user's account.
     */
    public TrainingApiClient createTrainingClient(String userId, Account account) {

        TrainingApiClient c = new TrainingApiClient
                (
                        _context,
                        SessionHolder.getInstance(),
                        null,
                        userId,
                        account
                );

        return c;
    }
}
