/*
 * Gives the conversation view model one place to reach the server. Each method passes its
 * arguments to MessagingApi or, for push notification registration, to AuthApi. It returns the
 * resulting Single without adding schedulers or error handling, which the caller supplies. Both
 * APIs are injected, and implementing ViewModelUpdater lets the repository be handed to a view
 * model through setRepository.
 */
package com.samsung.uk.backstage.messaging.messages.viewmodel;

import com.samsung.uk.backstage.common.network.AuthApi;
import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.model.DeleteThreadResponse;
import com.samsung.uk.backstage.model.FcmRegisterDeviceResponse;
import com.samsung.uk.backstage.model.FcmUnregisterDeviceResponse;
import com.samsung.uk.backstage.model.MessageThreadResponse;
import com.samsung.uk.backstage.model.ProfileResponse;
import com.samsung.uk.backstage.model.SendMessageResponse;
import com.samsung.uk.backstage.model.UploadPictureResponse;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class ConversationMessagesRepository implements ViewModelUpdater {
    private final MessagingApi messagingApi;
    private final AuthApi authApi;

    @Inject
    public ConversationMessagesRepository(final MessagingApi messagingApi, final AuthApi authApi) {
        this.messagingApi = messagingApi;
        this.authApi = authApi;
    }

    @Override
    public boolean shouldFetchData() {
        return true;
    }

    /**
     * limit and offset page the thread and are forwarded unchanged.
     */
    public Single<MessageThreadResponse> getMessagesInThread(final String token, final long currentProfileId, final long threadId, final int limit, final int offset) {
        return messagingApi.getMessagesInThread(token, currentProfileId, threadId, limit, offset);
    }

    public Profile getStoredProfile(final long userId) {
        return null;
    }

    public Single<ProfileResponse> getProfile(final String token, final long userId) {
        return messagingApi.getUsersById(token, userId);
    }

    public Single<Boolean> markMessagesAsRead(final String token, final long currentProfileId, final long threadId) {
        return messagingApi.markMessagesAsRead(token, currentProfileId, threadId);
    }

    public Single<List<SendMessageResponse>> sendMessage(final String token, final long userId, final String message) {
        return messagingApi.sendMessage(token, userId, message);
    }

    public Single<List<SendMessageResponse>> sendMessageAttachment(final String token, final long userId, final String attachment) {
        return messagingApi.sendMessageAttachment(token, userId, attachment);
    }

    public Single<UploadPictureResponse> uploadAttachment(final String token, final MultipartBody.Part filePart) {
        return messagingApi.uploadAttachment(token, filePart);
    }

    /**
     * Parameters arrive as thread, profile, token, but the API takes token, profile, thread; keep
     * this reordering if either signature changes.
     */
    public Single<DeleteThreadResponse> deleteThread(final long threadId, final long currentProfileId, final String token) {
        return messagingApi.deleteThread(token, currentProfileId, threadId);
    }

    /**
     * The response type is a list of lists, as the API declares it; all five strings are forwarded
     * as given.
     */
    public Single<List<List<FcmRegisterDeviceResponse>>> registerDeviceForNotifications(final String token, final String deviceName, final String version, final String fcmToken, final String uuid) {
        return authApi.registerDeviceForNotifications(token, deviceName, version, fcmToken, uuid);
    }

    /**
     * Unlike the other calls, this one takes the FCM token rather than the session token, plus the
     * user id as a string.
     */
    public Single<FcmUnregisterDeviceResponse> unregisterDeviceFcm(final String fcmToken, final String userId) {
        return authApi.unregisterDeviceFromNotifications(fcmToken, userId);
    }

}
