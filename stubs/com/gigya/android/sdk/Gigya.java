// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, which is not served: the members the
// profile module calls. The sign-in service is not rebuilt: the stand-in keeps the session in memory,
// opens one for a notified login, and answers with the account that was set for it (none unless a
// caller sets one); with no valid session it answers the service's "invalid session" error, and while the account's
// consent is out of date (only a caller's own call marks it so) a login check answers the service's "pending" error.
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Gigya<T> {
    private static Application application;
    private static Gigya<?> instance;

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;
    private SessionInfo session;
    private T account;
    private boolean consentOutOfDate;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application application) {
        Gigya.application = application;
    }

    @SuppressWarnings("unchecked")
    public static <T> Gigya<T> getInstance(Class<T> accountClass) {
        if (instance == null || instance.accountClass != accountClass) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<T>) instance;
    }

    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public boolean isInitialized() {
        return apiKey != null;
    }

    public SessionInfo getSession() {
        return session;
    }

    public void setSession(SessionInfo session) {
        this.session = session;
    }

    /** The account the service holds for the signed-in user. */
    public T getAccount() {
        return account;
    }

    public void setAccount(T account) {
        this.account = account;
    }

    /** Marks the signed-in account's consent out of date, as the service does when the terms it was given change. */
    public void setConsentOutOfDate(boolean consentOutOfDate) {
        this.consentOutOfDate = consentOutOfDate;
    }

    public void logout() {
        session = null;
        account = null;
        consentOutOfDate = false;
    }

    /** accounts.notifyLogin opens a session for the given siteUID; other methods are not served. */
    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        if (params.get("siteUID") == null || !"accounts.notifyLogin".equals(api)) {
            callback.onError(new GigyaError(GigyaError.INVALID_PARAMETER));
            return;
        }
        Map<String, Object> sessionInfo = new HashMap<>();
        sessionInfo.put("sessionSecret", UUID.randomUUID().toString());
        sessionInfo.put("sessionToken", UUID.randomUUID().toString());
        Map<String, Object> response = new HashMap<>();
        response.put("errorCode", 0);
        response.put("sessionInfo", sessionInfo);
        callback.onSuccess(new GigyaApiResponse(response));
    }

    public void getAccount(Map<String, Object> params, GigyaCallback<T> callback) {
        answer(callback);
    }

    public void verifyLogin(String uid, GigyaCallback<T> callback) {
        if (consentOutOfDate && session != null && session.isValid()) {
            callback.onError(new GigyaError(GigyaError.ACCOUNT_PENDING_REGISTRATION));
            return;
        }
        answer(callback);
    }

    private void answer(GigyaCallback<T> callback) {
        if (session == null || !session.isValid()) {
            callback.onError(new GigyaError(GigyaError.INVALID_SESSION));
        } else {
            callback.onSuccess(account);
        }
    }
}
