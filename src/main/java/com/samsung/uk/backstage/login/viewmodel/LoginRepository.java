/*
 * Wraps the authentication API calls used during login and keeps the signed-in profile and session
 * on the device. The network methods hand back the API's RxJava Singles unchanged, except
 * getServerSession, which also copies the session domain, id and name into BackStagePreferences on
 * success. The profile and session are turned into JSON with Jackson and stored under "profile"
 * and "session" in the private "backstage" shared preferences. Loading reverses this, and a
 * missing entry or a parse failure yields null rather than an exception.
 */
package com.samsung.uk.backstage.login.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.utils.BackStagePreferences;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.data.model.SessionData;
import com.samsung.uk.backstage.model.FcmRegisterDeviceResponse;
import com.samsung.uk.backstage.model.LoginResponse;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.SessionResponse;
import com.samsung.uk.backstage.model.checkUserSuspendedStatusResponse;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;
import com.samsung.uk.backstage.model.marketconfig.ResponseMarketConfig;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class LoginRepository implements ViewModelUpdater {

    private AuthApi authApi;
    private Context context;

    private static final String EMAIL = "email";

    @Inject
    public LoginRepository(AuthApi authApi, Context context) {
        this.authApi = authApi;
        this.context = context;
    }

    /**
     * Nothing is sent until the returned Single is subscribed; the caller picks the schedulers.
     */
    public Single<LoginResponse> login(String email, String password) {
        return authApi.getToken(email, password, "YOUR_CLIENT_ID");
    }

    /**
     * This token endpoint is the one LoginViewModel.login subscribes to; it takes the same
     * arguments as login.
     */
    public Single<LoginResponse> getSONEToken(String email, String password) {
        return authApi.getSONEToken(email, password, "YOUR_CLIENT_ID");
    }

    public Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(String token, String deviceName, String version, String fcmToken, String UUID) {
        return authApi.registerDeviceForNotifications(token, deviceName, version, fcmToken, UUID);
    }

    public Single<ResponseLocalProfile> getUserProfile(String token) {
        return authApi.getUsersByField(token);
    }

    public Single<SessionResponse> getServerSession(String jwe, String cookie) {
        return authApi.getSession(jwe, cookie)
                .doOnSuccess(item -> {
                    BackStagePreferences.setStringValue(context, "session_domain", item.getDomain());
                    BackStagePreferences.setStringValue(context, "session_id", item.getSessionId());
                    BackStagePreferences.setStringValue(context, "session_name", item.getSessionName());
                });
    }

    public Single<checkUserSuspendedStatusResponse> checkUserLoginStatus(String email, String password) {
        return authApi.getCheckUserSuspendedStatus(email, password);
    }

    /**
     * Returns null when no profile was ever saved or when the stored JSON cannot be read back as a
     * Profile.
     */
    public Profile loadMyProfile() {
        String jsonStr = loadProfile();
        return convertJsonToProfile(jsonStr);
    }

    public void saveMyProfile(Profile profile) {
        String jsonStr = convertProfileToJson(profile);
        saveProfile(jsonStr);
    }

    private String convertProfileToJson(Profile profile) {
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr;
        // A serialisation failure becomes null, and SharedPreferences treats putString with null
        // as a removal, so the stored profile is then cleared rather than left stale.
        try {
            jsonStr = mapper.writeValueAsString(profile);
        } catch (IOException e) {
            jsonStr = null;
        }
        return jsonStr;
    }

    private Profile convertJsonToProfile(String jsonStr) {

        if (jsonStr == null)
            return null;

        ObjectMapper mapper = new ObjectMapper();
        try {
            // Any IOException from Jackson, including malformed or mismatched JSON, is swallowed
            // and reported as null.
            return mapper.readValue(jsonStr, Profile.class);
        } catch (IOException e) {
            return null;
        }
    }

    private String convertSessionToJson(Session session) {
        ObjectMapper mapper = new ObjectMapper();
        String jsonStr;
        try {
            jsonStr = mapper.writeValueAsString(session);
        } catch (IOException e) {
            jsonStr = null;
        }
        return jsonStr;
    }

    private Session convertJsonToSession(String jsonStr) {

        if (jsonStr == null)
            return null;

        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(jsonStr, Session.class);
        } catch (IOException e) {
            return null;
        }
    }

    private void saveProfile(String jsonStr) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a loadProfile right after in the same process sees the new value.
        SharedPreferences spref = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        spref.edit().putString("profile", jsonStr).apply();
    }

    private String loadProfile() {
        SharedPreferences spref = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        return spref.getString("profile", null);
    }

    /**
     * Returns the stored Session wrapped in SessionData, or null when nothing is stored or the
     * JSON cannot be parsed.
     */
    public SessionData loadSessionData() {
        return loadSession();
    }

    /**
     * Replaces any earlier session; as with the profile, a failed serialisation removes the stored
     * entry.
     */
    public void saveSession(Session session) {
        String jsonStr = convertSessionToJson(session);
        saveSessionToSharedPreferences(jsonStr);
    }

    private void saveSessionToSharedPreferences(String jsonStr) {
        SharedPreferences spref = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        spref.edit().putString("session", jsonStr).apply();
    }

    private SessionData loadSession() {

        Session session = convertJsonToSession(loadSessionFormSharedPreferences());

        if (session != null)
            return new SessionData(session);

        return null;
    }

    private String loadSessionFormSharedPreferences() {
        SharedPreferences spref = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        return spref.getString("session", null);
    }

    /**
     * Reports that data should be fetched on every check, with no caching condition.
     */
    @Override
    public boolean shouldFetchData() {
        return true;
    }

    /**
     * Returns the market configuration request for the given token; LoginViewModel reads its
     * success flag and feature list.
     */
    public Single<ResponseMarketConfig> getLocalMarketConfig(String token) {
        return  authApi.getMarketConfig(token);
    }
}
