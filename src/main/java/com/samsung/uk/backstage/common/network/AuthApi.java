/*
 * Declares a Retrofit service in which every method returns an RxJava Single, so a request runs
 * only when the caller subscribes and ends with one answer or one error. Each REST path joins the
 * REST prefix to one function constant, so the function name travels in the query string and the
 * @Query arguments are appended after it. Most calls send the web service token as wstoken. The
 * roadblock, organisation, registration and white-list calls send none.
 */
package com.samsung.uk.backstage.common.network;

import com.samsung.uk.backstage.BuildConfig;
import com.samsung.uk.backstage.model.EliteTierResponse;
import com.samsung.uk.backstage.model.FcmRegisterDeviceResponse;
import com.samsung.uk.backstage.model.FcmUnregisterDeviceResponse;
import com.samsung.uk.backstage.model.LoginResponse;
import com.samsung.uk.backstage.model.NewContentReponse;
import com.samsung.uk.backstage.model.OrganisationDataResponse;
import com.samsung.uk.backstage.model.RegistrationResponse;
import com.samsung.uk.backstage.model.SessionResponse;
import com.samsung.uk.backstage.model.WhiteListResponse;
import com.samsung.uk.backstage.model.bitesize.ResponseVideos;
import com.samsung.uk.backstage.model.bitesize.filter.ResponseBitesizeFilter;
import com.samsung.uk.backstage.model.checkUserSuspendedStatusResponse;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;
import com.samsung.uk.backstage.model.marketconfig.ResponseMarketConfig;
import com.samsung.uk.backstage.model.onboarding.ResponseOnboarding;
import com.samsung.uk.backstage.model.registration.ResponseRegistration;
import com.samsung.uk.backstage.model.roadblock.ResponseAppBlock;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-in, session, profile and app settings calls, sent to the same REST endpoint as
 * MessagingApi. The token calls go to the login scripts and take no wstoken.
 */
public interface AuthApi {

    /**
     * Server function names. They are concatenated into annotation values, so they must stay
     * compile-time constants. FUNCTION_BITESIZE_VIDEOS has the same value as
     * BitesizeApi.FUNCTION_GET_VIDEOS.
     */
    String FUNCTION_GET_USER_PROFILE = "local_user_get_profile";
    String FUNCTION_GET_SESSION = "local_sone_get_session";
    String FUNCTION_LOGOUT = "local_sone_logout";
    String FUNCTION_REGISTER_DEVICE = "core_user_add_user_device";
    String FUNCTION_UNREGISTER_DEVICE = "core_user_remove_user_device";
    String FUNCTION_UPDATE_CHANNEL = "local_user_update_channel_preference";
    String FUNCTION_NEW_CONTENT = "local_notifications_get_new_content_status";
    String FUNCTION_ELITE_TIER = "local_user_get_elite_tier";
    String FUNCTION_MARKET_CONFIG = "local_sone_get_market_config";
    String FUNCTION_ONBOARDING = "local_sone_get_onboarding_content";
    String FUNCTION_BITESIZE_FILTER = "local_bitesize_get_filters";
    String FUNCTION_BITESIZE_VIDEOS = "local_bitesize_get_videos";
    String FUNCTION_BLOCK_POP_QUIZ = "local_quiz_block_pop_quiz";
    String FUNCTION_ORGANISATION_DATA = "local_registration_get_organisation_data";
    String FUNCTION_REGISTER_USER = "local_registration_register_user";
    String FUNCTION_UPDATE_ORGANISATION = "local_registration_update_organisation";
    String FUNCTION_WHITE_LIST = "local_registration_check_white_list";

    String REST = "webservice/rest/server.php?moodlewsrestformat=json&wsfunction=";

    /**
     * service names the server-side web service that the token is issued for.
     */
    @GET("login/token.php")
    Single<LoginResponse> getToken(@Query("username") String username,
                                   @Query("password") String password,
                                   @Query("service") String service);

    /**
     * The method's parameter names differ from the keys sent: email goes out as username and
     * clientId as service.
     */
    @GET("login/sone_token.php")
    Single<LoginResponse> getSONEToken(@Query("username") String email,
                                       @Query("password") String password,
                                       @Query("service") String clientId);

    /**
     * Sends the same credentials as the token calls, without a service.
     */
    @GET("login/user_status.php")
    Single<checkUserSuspendedStatusResponse> getCheckUserSuspendedStatus(@Query("username") String email,
                                                                         @Query("password") String password);

    /**
     * Takes only the token. The answer is what ApiUtils.profileMapper copies into a Profile.
     */
    @GET(REST + FUNCTION_GET_USER_PROFILE)
    Single<ResponseLocalProfile> getUsersByField(@Query("wstoken") String token);

    /**
     * The cookie is the WebView's cookie string for the portal, so the server can join the web
     * session to the app's token.
     */
    @GET(REST + FUNCTION_GET_SESSION)
    Single<SessionResponse> getSession(@Query("wstoken") String token,
                                       @Query("cookie") String cookie);

    /**
     * The answer is parsed as a list of lists. pushid carries the FCM token and uuid the device
     * id.
     */
    @GET(REST + FUNCTION_REGISTER_DEVICE)
    Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(@Query("wstoken") String token,
                                                                               @Query("name") String deviceName,
                                                                               @Query("version") String version,
                                                                               @Query("pushid") String fcmToken,
                                                                               @Query("uuid") String uuid);

    /**
     * The FCM token authenticates this call.
     */
    @GET(REST + FUNCTION_UNREGISTER_DEVICE)
    Single<FcmUnregisterDeviceResponse> unregisterDeviceFromNotifications(@Query("wstoken") String fcmToken,
                                                                          @Query("uuid") String userId);

    /**
     * Sends the value passed as fcmToken under the wstoken key, and deviceId under uuid. The
     * answer is parsed with the same model as the unregister call.
     */
    @GET(REST + FUNCTION_LOGOUT)
    Single<FcmUnregisterDeviceResponse> logoutSONEUser(@Query("wstoken") String fcmToken,
                                                       @Query("uuid") String deviceId);

    /**
     * Both values go in the query string and no body is sent. The raw Response lets the caller
     * check the HTTP status without a model.
     */
    @POST(REST + FUNCTION_UPDATE_CHANNEL)
    Single<Response<ResponseBody>> updateChannelPreference(@Query("wstoken") String token,
                                                           @Query("channelid") long channelId);

    /**
     * Takes only the token and asks whether new content is waiting.
     */
    @GET(REST + FUNCTION_NEW_CONTENT)
    Single<NewContentReponse> getNewContentStatus(@Query("wstoken") String token);

    @GET(REST + FUNCTION_ELITE_TIER)
    Single<EliteTierResponse> getEliteTier(@Query("wstoken") String token);

    /**
     * Same single-token form as the calls around it; only the function and the answer model
     * differ.
     */
    @GET(REST + FUNCTION_MARKET_CONFIG)
    Single<ResponseMarketConfig> getMarketConfig(@Query("wstoken") String token);

    @GET(REST + FUNCTION_ONBOARDING)
    Single<ResponseOnboarding> getOnboardingContent(@Query("wstoken") String token);

    @GET(REST + FUNCTION_BITESIZE_FILTER)
    Single<ResponseBitesizeFilter> getFilter(@Query("wstoken") String token);

    /**
     * Calls the same function as BitesizeApi.getVideo with other keys: pageSize is sent as limit,
     * pageNumber as offset, and market carries the market and language in one string.
     */
    @GET(REST + FUNCTION_BITESIZE_VIDEOS)
    Single<ResponseVideos> getBitesizedVideos(@Query("filter") String filterName,
                                              @Query("market") String marketAndLanguage,
                                              @Query("wstoken") String token,
                                              @Query("limit") String pageSize,
                                              @Query("offset") String pageNumber);

    /**
     * The answer carries only the success flag that the market config also has.
     */
    @GET(REST + FUNCTION_BLOCK_POP_QUIZ)
    Single<ResponseMarketConfig> blockPopQuiz(@Query("wstoken") String token,
                                          @Query("quizid") String quizId);

    /**
     * An absolute URL, so Retrofit ignores the base URL for it.
     */
    @GET(BuildConfig.ROADBLOCK_URL)
    Single<ResponseAppBlock> getRoadBlockData();

    /**
     * Takes no parameters at all, not even a token.
     */
    @GET(REST + FUNCTION_ORGANISATION_DATA)
    Single<OrganisationDataResponse> getOrganisationData();

    /**
     * The caller builds the whole request body; the answer is a list of registration results.
     */
    @POST(REST + FUNCTION_REGISTER_USER)
    Single<List<ResponseRegistration>> registerUser(@Body RequestBody users);

    /**
     * Every value, port included, is sent as a string under its own key: orgid, host, name and
     * port.
     */
    @GET(REST + FUNCTION_UPDATE_ORGANISATION)
    Single<RegistrationResponse> updateOrganisationData(@Query("orgid") String orgId,
                                                        @Query("host") String host,
                                                        @Query("name") String name,
                                                        @Query("port") String port);

    /**
     * Checks the partner id and email pair against the server's white list.
     */
    @GET(REST + FUNCTION_WHITE_LIST)
    Single<WhiteListResponse> checkWhiteListPartner(@Query("partnerid") String partnerId,
                                                    @Query("email") String email);
}
