/*
 * Fetches a server session for a user and makes its cookie available both to the HTTP client's
 * cookie jar and to WebView. getUserSession calls the auth API with the current session token on
 * an IO thread and delivers the result on the main thread to the listener passed in. A response
 * carrying an exception is reported as a failure; otherwise the cookie is stored in both places
 * before the listener hears of success.
 */
package com.samsung.uk.backstage.common.utils;

import android.webkit.CookieManager;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.SessionResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class SessionCookieManager {

    private Session session;

    private CookieJarForAuth cookieJarForAuth;
    private AuthApi authApi;

    private SessionRetrievedListener sessionRetrievedListener;

    public SessionCookieManager(CookieJarForAuth cookieJarForAuth,
                                AuthApi authApi,
                                Session session) {
        this.cookieJarForAuth = cookieJarForAuth;
        this.authApi = authApi;
        this.session = session;
    }

    public void getUserSession(SessionRetrievedListener sessionRetrieved, String pid) {
        // Each call replaces the stored listener, so the result of an earlier call still in flight
        // goes to the latest listener.
        sessionRetrievedListener = sessionRetrieved;
        // The token is read from the session held at call time, so setSession affects only later
        // calls.
        authApi.getSession(session.getToken(), pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SessionResponse>() {
                    @Override
                    public void onSuccess(SessionResponse sessionResponse) {
                        if (sessionResponse.getException() != null) {
                            // The response's own exception is not passed on; in this case the
                            // listener gets only this generic message.
                            sessionRetrievedListener.onSessionFailed(new Throwable("Unknown Failure"));
                        } else {
                            cookieJarForAuth.saveSessionCookie(sessionResponse.getDomain(),
                                    sessionResponse.getSessionId(),
                                    sessionResponse.getSessionName());
                            //Sync the session cookie with the WebView cookie store
                            CookieManager.getInstance().setCookie(sessionResponse.getDomain(),
                                    sessionResponse.getSessionName() + "=" + sessionResponse.getSessionId());
                            sessionRetrievedListener.onSessionRetrieved(sessionResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sessionRetrievedListener.onSessionFailed(e);
                    }
                });
    }

    public void setSession(Session session) {
        this.session = session;
    }


    public interface SessionRetrievedListener {
        void onSessionRetrieved(SessionResponse session);

        void onSessionFailed(Throwable e);
    }

}
