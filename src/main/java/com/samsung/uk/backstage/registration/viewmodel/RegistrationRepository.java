package com.samsung.uk.backstage.registration.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.FcmRegisterDeviceResponse;
import com.samsung.uk.backstage.model.LoginResponse;
import com.samsung.uk.backstage.model.OrganisationDataResponse;
import com.samsung.uk.backstage.model.RegistrationResponse;
import com.samsung.uk.backstage.model.WhiteListResponse;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;
import com.samsung.uk.backstage.model.registration.ResponseRegistration;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Handles data operations and exposes them to the view model
 */
public class RegistrationRepository implements ViewModelUpdater {

    private final AuthApi authApi;
    Context context;
    private static final String USERNAME = "username";
    private static final String EMAIL = "email";

    @Inject
    public RegistrationRepository(AuthApi authApi, Context context) {
        this.authApi = authApi;
        this.context = context;
    }

    /**
     * Obtains organisation data from the server
     */
    public Single<OrganisationDataResponse> getOrganisationData() {
        return authApi.getOrganisationData();
    }

    /**
     * Register user
     */
    public Single<List<ResponseRegistration>> registerUser(JSONArray jsonArray) {
        // The array is sent as its JSON text with a UTF-8 JSON content type; an empty array still
        // posts "[]".
        return authApi.registerUser(RequestBody.create(jsonArray.toString(), MediaType.parse("application/json; charset=utf-8")));
    }

    /**
     * Update organisation data
     */
    public Single<RegistrationResponse> updateOrgData(String orgID, String host, String name, String port) {
        return authApi.updateOrganisationData(orgID, host, name, port);
    }

    /**
     * Login method
     */
    public Single<LoginResponse> login(String username, String password) {
        // Same token call as loginUtilities, differing only in the third argument.
        return authApi.getToken(username, password, "dataart");
    }

    /**
     * Get user profile
     */
    public Single<ResponseLocalProfile> getUserProfile(String field) {
        return authApi.getUsersByField(field);
    }

    /**
     * Saves user profile in SharedPreferences
     */
    public void insertMyProfile(Profile myProfiles) {
        // A profile that fails to serialise becomes null here; SharedPreferences treats a null
        // string as removal, so the stored profile is deleted rather than kept.
        saveProfile(convertProfileToJson(myProfiles));
    }

    /**
     * Register device method
     */
    public Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(
            String token, String deviceName, String version,
            String fcmToken, String uuid) {
        return authApi.registerDeviceForNotifications(token, deviceName, version,
                fcmToken, uuid);
    }

    /**
     * Login to utilities method
     */
    public Single<LoginResponse> loginUtilities(String username, String password) {
        return authApi.getToken(username, password, "utilities");
    }

    /**
     * Convert Profile object to JSON string
     *
     * @param myProfiles Profile object
     * @return JSON string
     */
    private String convertProfileToJson(Profile myProfiles) {
        try {
            // A new mapper is built on each call; only IOException is caught, so other runtime
            // errors propagate to the caller.
            return new ObjectMapper().writeValueAsString(myProfiles);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores JSON object to SharedPreferences
     *
     * @param json JSON object to store
     */
    private void saveProfile(String json) {
        // Private mode keeps the file to this app; the file name and the "profile" key must match
        // wherever the profile is read back.
        SharedPreferences prefs = context.getSharedPreferences(
                "backstage", Context.MODE_PRIVATE);
        // apply() updates memory at once and writes to disk in the background, with no result to
        // check.
        prefs.edit().putString("profile", json).apply();
    }

    /**
     * Check if user is in white list of partner
     *
     * @param partnerId Partners id
     * @param email User email
     */
    public Single<WhiteListResponse> checkWhiteListPartner(String partnerId, String email) {
        return authApi.checkWhiteListPartner(partnerId, email);
    }

    /**
     * Always requires fetching data
     *
     * @return whether fetch data required
     */
    @Override
    public boolean shouldFetchData() {
        // Fixed at true, whatever data was fetched before.
        return true;
    }
}
