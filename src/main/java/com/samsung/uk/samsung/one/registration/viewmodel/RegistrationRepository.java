/*
 * Serves as the registration flow's data layer. Each network method passes its arguments unchanged
 * to the injected AuthApi and returns the Single without subscribing, so the caller picks the
 * threads and owns the subscription. The only local work is insertMyProfile: it turns a Profile
 * into JSON with Jackson and writes it to private SharedPreferences under the key "profile".
 * shouldFetchData answers true on every call, as the ViewModelUpdater contract asks.
 */
package com.samsung.uk.samsung.one.registration.viewmodel;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.model.FcmRegisterDeviceResponse;
import com.samsung.uk.samsung.one.model.LoginResponse;
import com.samsung.uk.samsung.one.model.RegistrationResponse;
import com.samsung.uk.samsung.one.model.UserResponse;
import com.samsung.uk.samsung.one.model.registration.OrganisationHierarchyResponse;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class RegistrationRepository implements ViewModelUpdater {

    private final AuthApi authApi;
    /**
     * Only saveProfile reads this, to reach SharedPreferences.
     */
    Context context;

    @Inject
    public RegistrationRepository(AuthApi authApi, Context context) {
        this.authApi = authApi;
        this.context = context;
    }

    public Single<List<UserResponse>> checkEmail(String username) {
        // The view model takes an empty result list to mean that no account uses the address yet.
        return authApi.searchUsersByEmail(EMAIL, username);
    }

    public Single<OrganisationHierarchyResponse> getOrganisationHierarchy() {
        return authApi.getOrganisationHierarchyData();
    }

    /**
     * All fifteen values go through by position in this same order. They are all Strings, so
     * swapping two of them still compiles but sends the wrong fields.
     */
    public Single<RegistrationResponse> registerUser(String username, String first_name, String last_name, String partner_name, String division_name, String bearer_token, String title, String positioning1, String positioning2, String positioning3, String emails, String passwords, String statuses, String roles, String ids) {
        return authApi.registerUser(username, first_name, last_name, partner_name, division_name, bearer_token, title, positioning1, positioning2, positioning3, emails, passwords, statuses, roles, ids);
    }

    public Single<RegistrationResponse> updateOrgData(String username, String partner_name, String division_name, String bearer_token) {
        return authApi.updateOrganisationData(username, partner_name, division_name, bearer_token);
    }

    public Single<LoginResponse> login(String user, String password) {
        return authApi.getToken(user, password);
    }



    public Single<List<UserResponse>> getUserProfile(String bearer, String id) {
        // The id is matched against the "username" field, so callers pass the login name here
        // rather than a numeric id.
        return authApi.getUsersByField(bearer, USERNAME, id);
    }

    public void insertMyProfile(Profile profile) {
        // Serialisation runs on the calling thread, and nothing is returned to report a failure.
        saveProfile(convertProfileToJson(profile));
    }

    @Override
    public boolean shouldFetchData() {
        // Returns true on every call, whatever the cached state.
        return true;
    }

    public Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(String token, String deviceId, String appVersion, String fcmToken, String uuid) {
        return authApi.registerDeviceForNotifications(token,deviceId,appVersion,fcmToken, uuid);
    }

    /**
     * Uses the same getToken call as login with the same credentials; the view model stores this
     * result separately as the utilities token.
     */
    public Single<LoginResponse> loginUtilities(String user, String password){
        return authApi.getToken(user, password);
    }

    private static final String USERNAME ="username";
    private static final String EMAIL ="email";

    /**
     * When Jackson throws, the stack trace is printed and null is returned, and that null is then
     * passed to saveProfile.
     */
    private String convertProfileToJson(Profile profile) {
        String jsonInString = null;
        try {
            jsonInString = new ObjectMapper().writeValueAsString(profile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonInString;
    }

    private void saveProfile(String jsonInString) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the caller gets no success or failure result.
        context.getSharedPreferences("samsungone", Context.MODE_PRIVATE).edit().putString("profile", jsonInString).apply();
    }
}
