/*
 * Passes notification calls through to MessagingApi and returns its Rx types unchanged, so the
 * caller chooses when to subscribe and on which threads.
 */
package com.samsung.uk.samsung.one.messaging.notifications;

import com.samsung.uk.samsung.one.common.network.MessagingApi;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.model.CoreNotificationResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

public class NotificationsRepository implements ViewModelUpdater {
    private MessagingApi messagingApi;

    @Inject
    public NotificationsRepository(MessagingApi messagingApi) {
        this.messagingApi = messagingApi;
    }
    public Single<CoreNotificationResponse> getNotifications(String authorisation, Long profileId, boolean unread) {
        // The unread flag becomes 0 when true and 1 when false, and "notifications" is always
        // passed as the third argument.
        return messagingApi.getNotifications(authorisation, profileId, "notifications", unread ? 0 : 1);
    }

    Completable markNotificationsAsRead(String authorisation, long profileId) {
        // Package-private; the last argument is always 0L.
        return messagingApi.markNotificationsAsRead(authorisation, profileId, 0L);
    }

    @Override
    public boolean shouldFetchData() {
        // Always false.
        return false;
    }
}
