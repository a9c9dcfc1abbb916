/*
 * Retrofit description of the user lookups, using the same REST script and query-token style as
 * the messaging calls. It covers two relationship lists returned as Observables, plus two calls
 * that repeat MessagingApi requests with the function names written inline.
 */
package com.samsung.uk.samsung.one.common.network;

import com.samsung.uk.samsung.one.model.GroupConversationResponse;
import com.samsung.uk.samsung.one.model.ProfileResponse;
import com.samsung.uk.samsung.one.model.SearchUserResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UsersApi {

    String FUNCTION_GET_ADM_FOR_ELITE = "webservice_get_adm_by_elite";
    String FUNCTION_GET_ELITES_BY_ADM = "webservice_get_elites_by_adm";

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_ADM_FOR_ELITE)
    Observable<List<SearchUserResponse>> getADMforElite(@Query("wstoken") String wsToken,
                                                        @Query("userid") long userId);

    /**
     * user_token is sent as a String even though the Java parameter is named userId.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_ELITES_BY_ADM)
    Observable<List<SearchUserResponse>> getEliteUsersList(@Query("wstoken") String wsToken,
                                                           @Query("user_token") String userId);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=webservice_get_groups_for_user")
    Single<GroupConversationResponse> getGroupConversations(@Query("wstoken") String wstoken);

    /**
     * Builds the same request as MessagingApi.getUsersById.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=core_user_get_users&criteria[0][key]=id")
    Single<ProfileResponse> getUsersById(@Query("wstoken") String token,
                                         @Query("criteria[0][value]") long sendToUserId);

}
