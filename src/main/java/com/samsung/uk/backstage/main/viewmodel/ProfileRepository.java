/*
 * Serves profile, notification-registration, market and video data by passing arguments straight
 * to AuthApi and returning its Single unchanged, with no scheduler, caching or error handling
 * added. It also keeps the signed-in user's profile as a JSON string under the "profile" key of
 * the private "backstage" SharedPreferences file. saveMyProfile and updateProfile serialize a
 * Profile with Jackson and store it, loadMyProfile reads it back and deserializes it, and
 * deleteSession removes both the "session" and "profile" keys. The Context is held for the
 * repository's lifetime and is used only to reach that preferences file.
 */
package com.samsung.uk.backstage.main.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.EliteTierResponse;
import com.samsung.uk.backstage.model.FcmRegisterDeviceResponse;
import com.samsung.uk.backstage.model.FcmUnregisterDeviceResponse;
import com.samsung.uk.backstage.model.NewContentReponse;
import com.samsung.uk.backstage.model.bitesize.ResponseVideos;
import com.samsung.uk.backstage.model.bitesize.filter.ResponseBitesizeFilter;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;
import com.samsung.uk.backstage.model.marketconfig.ResponseMarketConfig;
import com.samsung.uk.backstage.model.onboarding.ResponseOnboarding;

import io.reactivex.Single;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ProfileRepository implements ViewModelUpdater {

    private final AuthApi authApi;
    private final Context context;

    private static final String USERNAME = "username";

    @Inject
    public ProfileRepository(AuthApi authApi, Context context) {
        this.authApi = authApi;
        this.context = context;
    }

    public Single<FcmUnregisterDeviceResponse> unregisterDeviceFcm(String fcmToken, String uuid) {
        return authApi.unregisterDeviceFromNotifications(fcmToken, uuid);
    }

    public Single<FcmUnregisterDeviceResponse> unregisterSONEDeviceFcm(String fcmToken, String uuid) {
        return authApi.logoutSONEUser(fcmToken, uuid);
    }

    public Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(String token, String deviceName, String version, String fcmToken, String uuid) {
        return authApi.registerDeviceForNotifications(token, deviceName, version, fcmToken, uuid);
    }

    /**
     * Fetches the server-side ResponseLocalProfile for the username through getUsersByField. It
     * neither reads nor updates the profile stored on the device.
     */
    public Single<ResponseLocalProfile> getProfileDetails(String username) {
        return authApi.getUsersByField(username);
    }

    /**
     * Tells ViewModelUpdater callers that no fetch is needed. The value is a constant and does not
     * depend on any stored state.
     */
    @Override
    public boolean shouldFetchData() {
        return false;
    }

    /**
     * Each removal uses apply(), which updates the in-memory preferences at once and writes to
     * disk later. A loadMyProfile call straight after this therefore already returns null.
     */
    public void deleteSession() {
        removeSession();
        removeProfile();
    }

    /**
     * The Single carries the raw HTTP response, so the caller has to check the status code and
     * body itself.
     */
    public Single<Response<ResponseBody>> updateChannelPreference(String username, long channelId) {
        return authApi.updateChannelPreference(username, channelId);
    }

    public Single<NewContentReponse> getNewContentStatus(String username) {
        return authApi.getNewContentStatus(username);
    }

    /**
     * Returns null in two cases: no profile has been stored, or the stored JSON cannot be mapped
     * to Profile. The preferences are read twice, once for the null check and once for parsing.
     */
    public Profile loadMyProfile() {
        if (loadProfile() == null) {
            return null;
        } else {
            return convertJsonToProfile(loadProfile());
        }
    }

    private String loadProfile() {
        // The null default makes a missing key come back as null, which loadMyProfile treats as
        // "no profile".
        SharedPreferences sharedPreferences = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        String profileJson = sharedPreferences.getString("profile", null);
        return profileJson;
    }

    private void removeSession() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove("session").apply();
    }

    private void removeProfile() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("backstage", Context.MODE_PRIVATE);
        sharedPreferences.edit().remove("profile").apply();
    }

    /**
     * Jackson's parse and mapping errors are subclasses of IOException, so any malformed or
     * mismatched JSON gives null here instead of throwing. A new ObjectMapper is built on every
     * call.
     */
    private Profile convertJsonToProfile(String profileJson) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(profileJson, Profile.class);
        } catch (IOException e) {
            return null;
        }
    }

    public Single<EliteTierResponse> getEliteTier(String username) {
        return authApi.getEliteTier(username);
    }

    public Single<ResponseMarketConfig> getMarketConfig(String market) {
        return authApi.getMarketConfig(market);
    }

    public Single<ResponseOnboarding> getOnboardingContent(final String market) {
        return authApi.getOnboardingContent(market);
    }

    public Single<ResponseBitesizeFilter> getFilter(String marketAndLanguage) {
        return authApi.getFilter(marketAndLanguage);
    }

    public Single<ResponseVideos> getBitesizedVideos(final String filterName, final String marketAndLanguage, String token, String limit, String offset) {
        return authApi.getBitesizedVideos(filterName, marketAndLanguage, token, limit, offset);
    }
    /**
     * When convertProfileToJson has returned null, putString with a null value removes the key. A
     * failed serialization therefore clears the stored profile instead of keeping the old one.
     */
    private void saveProfile(String profileJson) {
        context.getSharedPreferences("backstage", Context.MODE_PRIVATE)
                .edit()
                .putString("profile", profileJson)
                .apply();
    }

    /**
     * Returns null if Jackson cannot serialize the profile. saveProfile then passes that null on.
     */
    private String convertProfileToJson(Profile userProfile) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(userProfile);
        } catch (IOException e) {
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    class UpdateProfileAsyncTask extends AsyncTask<Profile, Void, Void> {
        @Override
        protected Void doInBackground(Profile... params) {
            return null;
        }
    }

    /**
     * The local save runs on the calling thread right after the task is started and does not wait
     * for the task to finish.
     */
    public void updateProfile(Profile profile) {
        UpdateProfileAsyncTask updateProfileAsyncTask = new UpdateProfileAsyncTask();
        updateProfileAsyncTask.execute(profile,null,null);
        saveMyProfile(profile);
    }

    public void saveMyProfile(Profile userProfile) {
        saveProfile(convertProfileToJson(userProfile));
    }
}
