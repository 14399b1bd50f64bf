/*
 * Lazily creates one factory per process, which builds API clients for a given account and
 * application id. Each create method reads the app domain string resource and turns an empty value
 * into null. It then passes the domain to the client's constructor, together with a new ApiClient
 * and the application Context. The factory holds only the application Context, so the static
 * instance does not keep the caller's Activity alive.
 */
package com.solnotor.mywellness.library.modules.userprofile.service;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.biometrics.api.BiometricsApi;
import com.solnotor.mywellness.measurement.service.MeasurementApi;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.api.application.UserApiClient;
import com.solnotor.mywellness.api.ResponseDispatcher;
import com.solnotor.mywellness.library.modules.userprofile.StringIds;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;

public class ServiceFactory {

    private static ServiceFactory instance;
    private Context appContext;

    private ServiceFactory(Context appContext) {
        // Taking the application Context means an Activity passed to getInstance is not kept by
        // the static instance.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Synchronized so that two first callers cannot both create an instance; later calls ignore
     * their context argument.
     */
    synchronized public static ServiceFactory getInstance(Context context) {
        if (instance == null)
        {
            instance = new ServiceFactory(context);
        }

        return instance;
    }

    public MeasurementApi createSessionService(Account account, String applicationId)
    {
        String appDomain = appContext.getString(StringIds.appDomain);
        // An empty domain resource is passed to the client as null rather than as an empty string.
        appDomain = appDomain.length() == 0 ? null : appDomain;

        return new BiometricsApi(appContext, new ApiClient(), appDomain, applicationId, account);
    }

    public ResponseDispatcher createProfileService(Account account, String applicationId)
    {
        String appDomain = appContext.getString(StringIds.appDomain);
        appDomain = appDomain.length() == 0 ? null : appDomain;

        // Built the same way as the other clients; only the client class differs.
        return new UserApiClient(appContext, new ApiClient(), appDomain, applicationId, account);
    }

    public TrainingApiClient createEquipmentService(Account account, String applicationId)
    {
        String appDomain = appContext.getString(StringIds.appDomain);
        appDomain = appDomain.length() == 0 ? null : appDomain;

        return new TrainingApiClient(appContext, new ApiClient(), appDomain, applicationId, account);
    }
}
