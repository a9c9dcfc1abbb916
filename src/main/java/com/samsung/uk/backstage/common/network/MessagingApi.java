/*
 * Declares the Retrofit calls for messaging. Each method points at webservice/rest/server.php with
 * JSON output and one wsfunction name taken from the constants. The token and the other arguments
 * are appended as query parameters. Results come back as RxJava Single or Completable, so no
 * request goes out until a caller subscribes. The upload call is the only multipart POST; it uses
 * a different script and sends the token under "token" instead of "wstoken".
 */
package com.samsung.uk.backstage.common.network;

import com.samsung.uk.backstage.model.ConversationResponse;
import com.samsung.uk.backstage.model.DeleteThreadResponse;
import com.samsung.uk.backstage.model.GroupConversationResponse;
import com.samsung.uk.backstage.model.MessageThreadResponse;
import com.samsung.uk.backstage.model.ProfileResponse;
import com.samsung.uk.backstage.model.SendMessageResponse;
import com.samsung.uk.backstage.model.UploadPictureResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * API calls for Message interface
 */
public interface MessagingApi {

    /**
     * These names are concatenated into annotation paths, so they must stay compile-time
     * constants. UsersApi reuses FUNCTION_GET_GROUPS_FOR_USER and FUNCTION_GET_USERS, so changing
     * either value changes requests in both interfaces.
     */
    String FUNCTION_GET_CONVERSATIONS = "local_notifications_data_for_messagearea_conversations";
    String FUNCTION_GET_MESSAGE_THREAD = "core_message_data_for_messagearea_messages";
    String FUNCTION_SEND_INSTANT_MESSAGES = "core_message_send_instant_messages";
    String FUNCTION_DELETE_THREAD = "core_message_delete_conversation";
    String FUNCTION_GET_USERS = "core_user_get_users";
    String FUNCTION_GET_USER_OR_GROUP_DETAILS = "webservice_get_user_or_group_details";
    String FUNCTION_GET_GROUPS_FOR_USER = "webservice_get_groups_for_user";
    String FUNCTION_MARK_NOTIFICATIONS_AS_READ = "core_message_mark_all_notifications_as_read";
    String FUNCTION_MARK_MESSAGES_AS_READ = "core_message_mark_all_messages_as_read";

    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_CONVERSATIONS)
    Single<ConversationResponse> getConversations(
            @Query("wstoken") String token);

    /**
     * The parameter names do not match the query keys: max is sent as limitnum and min as
     * limitfrom. Because newest=1 is fixed in the path, the ordering cannot be changed per call.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_MESSAGE_THREAD +
            "&newest=1" //DESC ORDER
    )
    Single<MessageThreadResponse> getMessagesInThread(
            @Query("wstoken") String token,
            @Query("currentuserid") long currentUserId,
            @Query("otheruserid") long otherUserId,
            @Query("limitnum") int max,
            @Query("limitfrom") int min);


    /**
     * Only index 0 of the messages array is filled, so each call sends exactly one message even
     * though the reply is parsed as a list. The text travels in the URL query, where Retrofit
     * percent-encodes it.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_SEND_INSTANT_MESSAGES)
    Single<List<SendMessageResponse>> sendMessage(
            @Query("wstoken") String token,
            @Query("messages[0][touserid]") long toUserId,
            @Query("messages[0][text]") String message);

    /**
     * Builds exactly the same request as sendMessage, so whatever identifies the attachment has to
     * be carried inside message.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_SEND_INSTANT_MESSAGES)
    Single<List<SendMessageResponse>> sendMessageAttachment(
            @Query("wstoken") String token,
            @Query("messages[0][touserid]") long toUserId,
            @Query("messages[0][text]") String message);


    /**
     * Identical request to UsersApi.getGroupConversations; only the interface it is called through
     * differs.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_GROUPS_FOR_USER)
    Single<GroupConversationResponse> getGroupConversations(
            @Query("wstoken") String token);

    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_USER_OR_GROUP_DETAILS)
    Single<ProfileResponse> getUserOrGroupDetails(@Query("wstoken") String token,
                                                  @Query("id") long id);

    /**
     * The criteria key is fixed to id in the path and only its value is supplied, so this lookup
     * works by id alone.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_GET_USERS +
            "&criteria[0][key]=id")
    Single<ProfileResponse> getUsersById(@Query("wstoken") String token,
                                         @Query("criteria[0][value]") long id);

    @Multipart
    @POST("webservice/upload-broadcast-file.php" +
            "?moodlewsrestformat=json" +
            "&filearea=draft")
    Single<UploadPictureResponse> uploadAttachment(@Query("token") String token,
                                                   @Part MultipartBody.Part body);

    /**
     * currentUserId is sent under the key userid, not currentuserid as in getMessagesInThread.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_DELETE_THREAD)
    Single<DeleteThreadResponse> deleteThread(@Query("wstoken") String token,
                                              @Query("userid") long currentUserId,
                                              @Query("otheruserid") long recipientId);

    /**
     * Completable ignores the response body, so callers only learn whether the call completed or
     * errored.
     */
    @POST("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_MARK_NOTIFICATIONS_AS_READ)
    Completable markNotificationsAsRead(
            @Query("wstoken") String token,
            @Query("useridto") long currentUserId,
            @Query("useridfrom") long recipientId);

    /**
     * Unlike the notifications variant, the response body must convert to a Boolean through the
     * configured converter, or the Single errors.
     */
    @POST("webservice/rest/server.php?moodlewsrestformat=json" +
            "&wsfunction=" + FUNCTION_MARK_MESSAGES_AS_READ)
    Single<Boolean> markMessagesAsRead(
            @Query("wstoken") String token,
            @Query("useridto") long currentUserId,
            @Query("useridfrom") long recipientId);

}
