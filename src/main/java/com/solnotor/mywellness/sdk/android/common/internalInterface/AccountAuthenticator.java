/*
 * Implements the account authenticator as a set of refusals: no method adds, confirms or updates
 * credentials, getAuthToken answers with an unsupported-operation error, hasFeatures reports none,
 * and editProperties throws.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * The authenticator of the app's account type. Accounts are added by {@link AccountUtils#createAccount}
 * after the app's own sign-in, and the sync adapters run under them; the system needs an authenticator
 * of this app for that type, but it hands out no tokens and adds no accounts on the system's request.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * The context goes to the base class, which builds the binder that AccountAuthenticatorService
     * hands to the system.
     */
    public AccountAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // Returns no bundle and does not use the response, so no account is created here; accounts
        // come only from AccountUtils.createAccount.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        Bundle result = new Bundle();
        // Answers with an error bundle rather than throwing, so AccountManager callers receive the
        // error code and a message that names the requested token type.
        result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, "No tokens for " + authTokenType);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // No label is offered for any token type.
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // Reports that the account has none of the requested features, whatever they are.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
