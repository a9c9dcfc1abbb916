/*
 * Keeps a user's profile in a private shared-preferences file and forwards remote calls to
 * AuthApi. Network methods return AuthApi's Single unchanged, so no request runs until a caller
 * subscribes. The profile is cached as a Jackson JSON string under the "profile" key.
 * saveMyProfile writes that string, and loadMyProfile reads it back, giving null when the key is
 * absent or the JSON cannot be parsed. updateProfileBalance loads the cached profile off the main
 * thread, adjusts its balance and saves it again. deleteSession clears both the session and
 * profile keys.
 */
package com.samsung.uk.samsung.one.main.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.samsung.one.common.network.AuthApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.model.BalanceResponse;
import com.samsung.uk.samsung.one.model.Channel;
import com.samsung.uk.samsung.one.model.CohortResponse;
import com.samsung.uk.samsung.one.model.FcmRegisterDeviceResponse;
import com.samsung.uk.samsung.one.model.FcmUnregisterDeviceResponse;
import com.samsung.uk.samsung.one.model.NewContentReponse;
import com.samsung.uk.samsung.one.model.UserDetailsResponse;
import com.samsung.uk.samsung.one.model.onboarding.ResponseOnboarding;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ProfileRepository implements ViewModelUpdater {
    private static final String USERNAME = "username";

    private AuthApi authApi;
    private Context context;

    @Inject
    public ProfileRepository(AuthApi authApi, Context contextArgument) {
        this.authApi = authApi;
        this.context = contextArgument;
    }

    public Single<BalanceResponse> getCreditsBalance(String userId) {
        return authApi.getCreditsBalance(userId);
    }

    /**
     * Starts the background task, then saves on the caller's thread. The local save does not wait
     * for the task to finish.
     */
    public void updateProfile(Profile profile) {
        new UpdateProfileAsyncTask().execute(profile, null, null);
        saveMyProfile(profile);
    }

    @Override
    public boolean shouldFetchData() {
        // Fixed at false, whatever is cached.
        return false;
    }

    public void saveMyProfile(Profile profile) {
        saveProfile(convertProfileToJson(profile));
    }

    /**
     * If Jackson cannot serialise the profile, this returns null instead of throwing, and that
     * null is what saveProfile then writes.
     */
    private String convertProfileToJson(Profile profile) {
        ObjectMapper objectMapper = new ObjectMapper();
        String profileJson = null;
        try {
            profileJson = objectMapper.writeValueAsString(profile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return profileJson;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following loadProfile already sees the new value.
     */
    private void saveProfile(String jsonProfile) {
        context.getSharedPreferences("samsungone", Context.MODE_PRIVATE)
                .edit()
                .putString("profile", jsonProfile)
                .apply();
    }

    class UpdateProfileAsyncTask extends AsyncTask<Profile, Void, Void> {

        @Override
        protected Void doInBackground(Profile... profiles) {
            return null;
        }
    }

    public Single<FcmUnregisterDeviceResponse> unregisterDeviceFcm(String userId, String deviceId) {
        return authApi.unregisterDeviceFromNotifications(userId, deviceId);
    }

    public Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(String userId, String firebaseToken, String loggedInDeviceType, String osVersion, String appVersion) {
        return authApi.registerDeviceForNotifications(userId, firebaseToken, loggedInDeviceType, osVersion, appVersion);
    }

    /**
     * The balance is a decimal string: "12.5" is stored as given, while null, "0" or "-3" become
     * "0". A non-numeric string makes parseDouble throw. A missing cached profile makes setBalance
     * throw on null. Both are caught and printed, and the stored profile is left unchanged.
     */
    public void updateProfileBalance(String balance) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Reads preferences on a background thread. The loaded profile is then delivered
                // to onPostExecute on the main thread, so the save in updateProfile happens there.
                return loadMyProfile();
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                try {
                    Profile profile = (Profile) o;
                    if (balance != null && Double.parseDouble(balance) > 0) {
                        profile.setBalance(balance);
                    } else {
                        profile.setBalance("0");
                    }
                    updateProfile(profile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute(null, null, null);
    }

    public Single<List<Channel>> getChannelsForADM(String userId, long categoriesId) {
        return authApi.getChannelsForADM(userId, categoriesId);
    }

    public Single<UserDetailsResponse> getProfileDetails(String userId) {
        // The same id is passed as both arguments of getUserProfile.
        return authApi.getUserProfile(userId, userId);
    }

    public Single<CohortResponse> getUserCohorts(String userId) {
        return authApi.getUserCohorts(userId);
    }

    /**
     * Removes the session key, then the profile key, as two separate asynchronous edits.
     */
    public void deleteSession() {
        removeSession();
        removeProfile();
    }

    public Single<Response<ResponseBody>> updateChannelPreference(String userId, long channelId, long categoryId) {
        return authApi.updateChannelPreference(userId, channelId, categoryId);
    }

    public Single<NewContentReponse> getNewContentStatus(String userId) {
        return authApi.getNewContentStatus(userId);
    }

    public Profile loadMyProfile() {
        // Reads preferences twice: once to check whether the key is absent, and once to get the
        // string to parse.
        if (loadProfile() == null) {
            return null;
        } else {
            return convertJsonToProfile(loadProfile());
        }
    }

    /**
     * Returns null on a parse error, so callers cannot tell it apart from a missing profile.
     */
    private Profile convertJsonToProfile(String profileJson) {
        ObjectMapper objectMapper = new ObjectMapper();
        Profile profile = null;
        try {
            profile = objectMapper.readValue(profileJson, Profile.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return profile;
    }

    private String loadProfile() {
        SharedPreferences prefs = context.getSharedPreferences("samsungone", Context.MODE_PRIVATE);
        return prefs.getString("profile", null);
    }

    private void removeSession() {
        context.getSharedPreferences("samsungone", Context.MODE_PRIVATE)
                .edit()
                .remove("session")
                .apply();
    }

    private void removeProfile() {
        context.getSharedPreferences("samsungone", Context.MODE_PRIVATE)
                .edit()
                .remove("profile")
                .apply();
    }

    public Single<ResponseOnboarding> getOnboardingContent(String userId) {
        return authApi.getOnboardingContent(userId);
    }
}
