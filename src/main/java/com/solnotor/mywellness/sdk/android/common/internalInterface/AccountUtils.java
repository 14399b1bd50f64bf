/*
 * Manages this app's AccountManager accounts, all of the type named by
 * StringResources.accountType, and remembers the current one by name in the private "app_prefs"
 * preferences under "account_name". storeAccountName writes that name, getStoredAccount resolves
 * it through findAccount, and removeAccount clears it. Tokens use the "auth_mywellness_token" type
 * and the user id is kept as "user_id" user data on the account. Checked AccountManager failures
 * become null or false instead of exceptions.
 */
package com.solnotor.mywellness.sdk.android.common.internalInterface;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import sdk.common.res.StringResources;

public class AccountUtils {


    @SuppressLint("MissingPermission")
    public static Account createAccount(Context context, String name) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = new Account(name, context.getString(StringResources.accountType));
        accountManager.addAccountExplicitly(account, null, null);
        return account;
    }


    /**
     * Yields null both when no name was stored and when the stored name no longer matches a
     * registered account of this type.
     */
    public static Account getStoredAccount(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String username = prefs.getString("account_name", null);
        if (username == null)
            return null;
        return findAccount(context, username);
    }


    /**
     * Returns the first account of this type whose name matches exactly, case included; a null
     * username matches nothing and gives null.
     */
    public static Account findAccount(Context context, String username) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        final Account[] accounts = accountManager.getAccountsByType(context.getString(StringResources.accountType));
        for (Account account : accounts) {
            if (account.name.equals(username))
                return account;
        }
        return null;
    }

    /**
     * True when the account is still registered under this app's account type; a missing one is
     * logged and left to the caller.
     */
    public static boolean checkAccount(Context context, Account account) {
        if (account != null && findAccount(context, account.name) != null)
            return true;
        Log.w("AccountUtils", "account not registered: " + (account == null ? null : account.name));
        return false;
    }

    @SuppressLint("MissingPermission")
    public static Account[] getAccounts(Context context) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        return accountManager.getAccountsByType(context.getString(StringResources.accountType));
    }

    /**
     * Blocks the calling thread until the authenticator answers, so it must not run on the main
     * thread. Cancellation, I/O and authenticator errors all return null, the same result as
     * having no token.
     */
    @SuppressLint("MissingPermission")
    public static String getAuthToken(Context context, Account account) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        try {
            return accountManager.blockingGetAuthToken(account, "auth_mywellness_token", true);
        } catch (OperationCanceledException e) {
            return null;
        } catch (IOException e) {
            return null;
        } catch (AuthenticatorException e) {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static String getUserId(Context context, Account account) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        try {
            return accountManager.getUserData(account, "user_id");
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean removeAccount(Context context, Account account) {
        final AccountManager am = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        try {
            // API 22 and later use the overload whose result Bundle carries KEY_BOOLEAN_RESULT;
            // older versions get a Boolean directly. getResult blocks until removal finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                final SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                prefs.edit().remove("account_name").commit();
                return am.removeAccount(account, null, null, null).getResult().getBoolean(
                        AccountManager.KEY_BOOLEAN_RESULT);
            } else {
                final SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                prefs.edit().remove("account_name").commit();
                return am.removeAccount(account, null, null).getResult();
            }
        } catch (OperationCanceledException e) {
            return false;
        } catch (IOException e) {
            return false;
        } catch (AuthenticatorException e) {
            return false;
        }
    }

    /**
     * Writes the name that getStoredAccount later resolves; commit writes synchronously, and
     * account must not be null.
     */
    public static void storeAccountName(Context context, Account account) {
        final SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("account_name", account.name).commit();
    }

    @SuppressLint("MissingPermission")
    public static void setUserId(Context context, Account account, String userId) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        accountManager.setUserData(account, "user_id", userId);
    }

    @SuppressLint("MissingPermission")
    public static void setAuthToken(Context context, Account account, String authToken) {
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        accountManager.setAuthToken(account, "auth_mywellness_token", authToken);
    }
}
