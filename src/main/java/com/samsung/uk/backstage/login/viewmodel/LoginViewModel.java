/*
 * Drives the login flow and publishes its progress through LiveData that the screen observes.
 * login requests a token, then getProfileData loads and stores the profile, starts FCM token
 * handling in processTokensAndDeviceRegistration and calls getServerSession. That last step copies
 * the session cookie into the cookie jar and the WebView CookieManager, then marks the profile
 * LOGGED_IN. Each stage reports LOADING, LOCKED, ERROR or LOGGED_IN by setting a status on the one
 * profile field object and setting it on profileMutableLiveData again. setRepository and
 * setSession must run before any request, since every step reads loginRepository and session.
 */
package com.samsung.uk.backstage.login.viewmodel;

import android.os.Build;
import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelDataStatus;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.checkUserSuspendedStatusResponse;
import com.samsung.uk.backstage.model.marketconfig.Feature;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

public class LoginViewModel extends ViewModel implements RepositoryProvider {

    /**
     * Observers receive the same profile field object each time; only its status and error message
     * change between emissions.
     */
    private final MutableLiveData<Profile> profileMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<checkUserSuspendedStatusResponse> checkLoginUserStatusMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isOnboardingAvailable = new MutableLiveData<>();
    private final MutableLiveData<String> currentTheme = new MutableLiveData<>();

    private Session session;
    /**
     * Starts as an empty Profile so a LOADING status can be posted before any data has arrived.
     */
    private Profile profile = new Profile();
    private LoginRepository loginRepository;
    private final String LOGIN_VIEWMODEL = "LOGIN VIEWMODEL";

    public LoginViewModel() {
    }

    public MutableLiveData<Boolean> getOnboardingAvailableMutableLiveData() {
        return isOnboardingAvailable;
    }

    public MutableLiveData<String> getCurrentThemeMutableLiveData() {
        return currentTheme;
    }

    public MutableLiveData<Profile> getProfileMutableLiveData() {
        return profileMutableLiveData;
    }

    public MutableLiveData<checkUserSuspendedStatusResponse> getCheckLoginUserStatusMutableLiveData() {
        return checkLoginUserStatusMutableLiveData;
    }

    public void login(String email, String password, CookieJarForAuth cookieJarForAuth) {

        // Posting LOADING first lets the screen show progress while the token request runs.
        profile.setViewModelDataStatus(ViewModelDataStatus.LOADING);
        profileMutableLiveData.setValue(profile);

        final String usernameEmail = email.trim().toLowerCase(Locale.ROOT);

        // The request runs on the io scheduler and its result arrives on the main thread, which is
        // why setValue, which must run on the main thread, can be used in the callbacks.
        loginRepository.getSONEToken(usernameEmail,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jwtResponse -> {
            if (jwtResponse.hasError()) {

                // Only the "userlocked" error code maps to LOCKED; every other error becomes
                // ERROR, and the server's error text is attached in both cases.
                if (jwtResponse.getErrorcode().equals("userlocked")) {
                    profile.setViewModelDataStatus(ViewModelDataStatus.LOCKED);
                } else {
                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                }

                profile.setErrorMessage(jwtResponse.getError());
                profileMutableLiveData.setValue(profile);
            } else {

                // The FCM token arrives asynchronously and is written to the session whenever it
                // comes; the steps below do not wait for it.
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(task -> {
                            if (!task.isSuccessful())
                                return;

                            String currentToken = task.getResult();

                            session.setFcmToken(currentToken);
                        });

                // The theme goes through postValue, so observers see it on a later main-thread
                // pass rather than at once.
                currentTheme.postValue(jwtResponse.getTheme());
                session.setUsername(usernameEmail);
                session.setToken(jwtResponse.getToken());
                // Called only after the token is in the session, because getProfileData reads it
                // from session.getToken().
                getProfileData(cookieJarForAuth);
            }
        }, throwable -> {
            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
            profileMutableLiveData.setValue(profile);
        });
    }

    /**
     * Fetches the user's profile for the current session token and, on success, continues with device
     * registration and the server session.
     */
    public void getProfileData(CookieJarForAuth cookieJarForAuth) {

        String jwtToken = session.getToken();
        loginRepository.getUserProfile(jwtToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // A non-null error code means the server answered but refused the profile
                    // request; its message is shown.
                    if (jsonObject.getErrorcode() != null) {
                        profile.setErrorMessage(jsonObject.getMessage());
                        profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                        profileMutableLiveData.setValue(profile);
                    } else {
                        // The local variable shadows the field, so the null branch writes to
                        // this.profile explicitly to reach the object observers receive.
                        Profile profile = ApiUtils.profileMapper(this.profile, jsonObject, jwtToken);

                        if (profile == null) {
                            this.profile.setErrorMessage("Account not configured properly, contact admin for support.");
                            this.profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                            profileMutableLiveData.setValue(this.profile);
                        } else {
                            // Copied into the session before processTokensAndDeviceRegistration,
                            // whose callback reads it to decide on device registration.
                            session.setReceiveNotifications(profile.getNotificationConsent());
                            // The server session result is observed on the main thread, so it
                            // cannot be handled until this callback returns. The balance is
                            // therefore set first, before the profile is saved.
                            profile.setBalance(jsonObject.getCredits());
                            loginRepository.saveMyProfile(profile);
                            session.setCurrentProfileId(profile.getId());
                            // Its work happens in an FCM callback and is not awaited, so the
                            // server session request below starts alongside it.
                            processTokensAndDeviceRegistration();
                            getServerSession(cookieJarForAuth, jwtToken);
                        }
                    }
        }, throwable -> {
            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
            profileMutableLiveData.setValue(profile);
        });
    }

    /**
     * Fetches the server session and stores its cookie in the cookie jar and the WebView cookie manager.
     */
    public void getServerSession(CookieJarForAuth cookieJarForAuth, String jwtToken) {
        // Any cookie the WebView already holds for the portal is forwarded with the session
        // request.
        String cookie = CookieManager.getInstance().getCookie("https://www.portal.example");

        loginRepository.getServerSession(jwtToken, cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // A response counts as success only when it carries no exception, even though
                    // the call itself completed.
                    if (item.getException() == null) {
                        String domain = item.getDomain();
                        String key = item.getSessionId();
                        String value = item.getSessionName();

                        cookieJarForAuth.saveSessionCookie(domain, key, value);
                        // The WebView cookie is written as session name, "=", then session id; a
                        // name "SESS" and id "abc" give "SESS=abc" for the returned domain.
                        CookieManager.getInstance().setCookie(domain, value + "=" + key);

                        // LOGGED_IN is set only here, after both the cookie jar and CookieManager
                        // hold the session.
                        profile.setViewModelDataStatus(ViewModelDataStatus.LOGGED_IN);
                        profileMutableLiveData.setValue(profile);
                    } else {
                        profile.setErrorMessage(item.getErrorMessage());
                        profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                        profileMutableLiveData.setValue(profile);
                    }
        }, throwable -> {
            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
            profileMutableLiveData.setValue(profile);
        });
    }

    @Override
    public void setRepository(ViewModelUpdater repository) {
        // The cast throws ClassCastException for any other ViewModelUpdater, so only a
        // LoginRepository may be passed.
        this.loginRepository = (LoginRepository) repository;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    //Stores the FCM token and device details in the session, registers the device if notifications are enabled
    private void processTokensAndDeviceRegistration() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                if (!task.isSuccessful())
                    return;

                String currentToken = task.getResult();

                session.setFcmToken(currentToken);
                // The FCM token also serves as the device UUID, so after this both session fields
                // hold the same value.
                session.setUUID(currentToken);

                //Modify Device Name and Version information.
                String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
                // Strips any "QA" or "DEV" markers and surrounding spaces from the version string;
                // the shown value contains neither and passes through unchanged.
                String version = "20.44.6".replace("QA", "").replace("DEV", "").trim();

                session.setDeviceName(deviceName);
                session.setVersion(version);

                //The option Receive Notifications is enabled.
                if (session.getReceiveNotifications()) {
                    updateServer();
                }
                // The session is saved whether or not registration ran, but only if the FCM token
                // request succeeded, since a failed task returns early above.
                saveSession();
        });
    }

    /**
     * Both the response and any error are ignored, so a failed registration changes neither the UI
     * nor the session.
     */
    private void updateServer() {
        loginRepository.registerDeviceForNotifications(session.getToken(), session.getDeviceName(),
                        session.getVersion(), session.getFcmToken(), session.getUUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fcmRegisterDeviceResponse -> {
        }, throwable -> { });
    }

    /**
     * Persists the session in its current state, including whatever token and device fields have
     * been filled in so far.
     */
    public void saveSession() {
        loginRepository.saveSession(session);
    }

    public void getLocalMarketConfig() {
        loginRepository.getLocalMarketConfig(session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {

           // A missing or false success flag logs the user out through BackStagePreferences and
           // reports ERROR, skipping the feature scan.
           if(data.getSuccess() == null || !data.getSuccess()){

               BackStagePreferences.logout(BackstageApplication.application);
               profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
               profileMutableLiveData.setValue(profile);
               return;
           }

           List<Feature> feature = data.getFeatures();

            // Only the first feature with id "onboarding" is used; if none exists,
            // isOnboardingAvailable is never set.
            for (int i = 0; i< feature.size(); i++){
                Feature configFeatures = feature.get(i);
                if(configFeatures.getId().equals("onboarding")){
                    isOnboardingAvailable.postValue(configFeatures.getAvailable());
                    break;
                }
            }

        }, throwable -> {
            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
            profileMutableLiveData.setValue(profile);
        });
    }
}
