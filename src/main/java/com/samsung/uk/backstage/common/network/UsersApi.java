/*
 * Declares the Retrofit lookups for users, contacts and groups on the same REST endpoint pattern
 * as MessagingApi. It takes two function names from that interface, so both stay in step. Its
 * getUsersById sends the same query as MessagingApi's but maps the reply to ResponseLocalProfile.
 * The list calls return Observable, while the single lookups return Single.
 */
package com.samsung.uk.backstage.common.network;

import com.samsung.uk.backstage.model.GroupConversationResponse;
import com.samsung.uk.backstage.model.localprofile.ResponseLocalProfile;
import com.samsung.uk.backstage.model.search.ResponseSearch;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UsersApi {

    String FUNCTION_GET_ELITES_BY_ADM = "webservice_get_elites_by_adm";
    String FUNCTION_GET_ADM_FOR_ELITE = "local_user_get_message_contacts";

    /**
     * The list comes from the top-level JSON array, and each element is read as a ResponseSearch.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_ELITES_BY_ADM)
    Observable<List<ResponseSearch>> getEliteUsersList(@Query("wstoken") String token);

    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_ADM_FOR_ELITE)
    Observable<List<ResponseSearch>> getADMforElite(@Query("wstoken") String token);

    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + MessagingApi.FUNCTION_GET_GROUPS_FOR_USER)
    Single<GroupConversationResponse> getGroupConversations(@Query("wstoken") String token);

    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + MessagingApi.FUNCTION_GET_USERS +
            "&criteria[0][key]=id")
    Single<ResponseLocalProfile> getUsersById(@Query("wstoken") String token,
                                              @Query("criteria[0][value]") long id);
}
