/*
 * Retrofit description of the messaging and notification calls. Most methods call one REST script,
 * webservice/rest/server.php, with JSON output. The function to run is fixed in the path, and the
 * caller's token and arguments are added as query parameters. Single calls emit one parsed
 * response or an error. The Completable call only reports success or failure. The attachment
 * upload is the one call that posts a multipart body to a different script.
 */
package com.samsung.uk.samsung.one.common.network;

import com.samsung.uk.samsung.one.model.ConversationResponse;
import com.samsung.uk.samsung.one.model.CoreNotificationResponse;
import com.samsung.uk.samsung.one.model.DeleteThreadResponse;
import com.samsung.uk.samsung.one.model.GetComplianceReport;
import com.samsung.uk.samsung.one.model.GroupConversationResponse;
import com.samsung.uk.samsung.one.model.MessageThreadResponse;
import com.samsung.uk.samsung.one.model.ProfileResponse;
import com.samsung.uk.samsung.one.model.SendMessageResponse;
import com.samsung.uk.samsung.one.model.UploadPictureResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MessagingApi {

    /**
     * These names are concatenated into annotation values, which Java requires to be compile-time
     * constants, so they must stay constant String literals.
     */
    String FUNCTION_GET_CONVERSATIONS = "core_message_data_for_messagearea_conversations";
    String FUNCTION_GET_GROUPS_FOR_USER = "webservice_get_groups_for_user";
    String FUNCTION_GET_MESSAGE_THREAD = "core_message_data_for_messagearea_messages";
    String FUNCTION_GET_USERS = "core_user_get_users";
    String FUNCTION_MARK_MESSAGES_AS_READ = "core_message_mark_all_messages_as_read";
    String FUNCTION_GET_USER_OR_GROUP_DETAILS = "webservice_get_user_or_group_details";
    String FUNCTION_SEND_INSTANT_MESSAGES = "core_message_send_instant_messages";
    String FUNCTION_DELETE_THREAD = "core_message_delete_conversation";
    String FUNCTION_GET_COMPLIANCE_REPORT_STATUS = "get_compliance_report_status";
    String FUNCTION_GET_NOTIFICATIONS = "local_notifications_get_messages";
    String FUNCTION_MARK_NOTIFICATIONS_AS_READ = "core_message_mark_all_notifications_as_read";

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_CONVERSATIONS)
    Single<ConversationResponse> getConversations(@Query("wstoken") String wstoken, @Query("userid") long userId);

    /**
     * Declared as POST, but all arguments travel in the query string and no body is sent.
     */
    @POST("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_MARK_MESSAGES_AS_READ)
    Single<Boolean> markMessagesAsRead(@Query("wstoken") String wstoken, @Query("useridto") long loggedInId, @Query("useridfrom") long otherId);

    /**
     * The criteria key is fixed to "id" in the path, so the argument always supplies
     * criteria[0][value], for example "&criteria[0][key]=id&criteria[0][value]=42".
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_USERS + "&criteria[0][key]=id")
    Single<ProfileResponse> getUsersById(@Query("wstoken") String token, @Query("criteria[0][value]") long sendToUserId);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_GROUPS_FOR_USER)
    Single<GroupConversationResponse> getGroupConversations(@Query("wstoken") String wstoken);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_USER_OR_GROUP_DETAILS)
    Single<ProfileResponse> getUserOrGroupDetails(@Query("wstoken") String wstoken, @Query("id") long userId);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_MESSAGE_THREAD)
    Single<MessageThreadResponse> getMessagesInThread(@Query("wstoken") String wstoken, @Query("currentuserid") long userId, @Query("otheruserid") long otherUserId);

    /**
     * The token here goes under the "token" parameter, not "wstoken", and the file travels as a
     * multipart part.
     */
    @Multipart
    @POST("webservice/upload-broadcast-file.php?moodlewsrestformat=json&filearea=draft")
    Single<UploadPictureResponse> uploadAttachment(@Query("token") String wstoken, @Part MultipartBody.Part file);

    /**
     * Both send methods fill only index 0 of the messages array, so each call sends one message.
     * Retrofit URL-encodes the text and subject into the query.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_SEND_INSTANT_MESSAGES)
    Single<List<SendMessageResponse>> sendMessageAttachment(@Query("wstoken") String wstoken, @Query ("messages[0][touserid]") long toUserId, @Query ("messages[0][text]") String text, @Query ("messages[0][subject]") String subject);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_SEND_INSTANT_MESSAGES)
    Single<List<SendMessageResponse>> sendMessage(@Query("wstoken") String wstoken, @Query ("messages[0][touserid]") long toUserId, @Query ("messages[0][text]") String text);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_DELETE_THREAD)
    Single<DeleteThreadResponse> deleteThread(@Query("wstoken") String wstoken, @Query("userid") long loggedInId, @Query("otheruserid") long otherId);

    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_COMPLIANCE_REPORT_STATUS)
    Single<List<GetComplianceReport>> getComplianceReport(@Query("wstoken") String wstoken);

    /**
     * read is passed through as an integer query value.
     */
    @GET("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_GET_NOTIFICATIONS)
    Single<CoreNotificationResponse> getNotifications(@Query("wstoken") String wstoken, @Query("useridto") long loggedInId, @Query("type") String type, @Query("read") int read);

    /**
     * The response body is not parsed; the Completable only completes or errors.
     */
    @POST("webservice/rest/server.php?moodlewsrestformat=json&wsfunction=" + FUNCTION_MARK_NOTIFICATIONS_AS_READ)
    Completable markNotificationsAsRead(@Query("wstoken") String wstoken, @Query("useridto") long loggedInId, @Query("useridfrom") long otherId);
}
