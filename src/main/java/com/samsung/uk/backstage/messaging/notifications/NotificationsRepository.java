/*
 * Data source for the notifications screen that forwards a mark-as-read request to the messaging
 * API, and reports to the updater contract that it never needs a data fetch.
 */
package com.samsung.uk.backstage.messaging.notifications;

import com.samsung.uk.backstage.common.network.MessagingApi;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;

import io.reactivex.Completable;

import javax.inject.Inject;

public class NotificationsRepository implements ViewModelUpdater {
    final private MessagingApi messagingApi;

    @Inject
    public NotificationsRepository(MessagingApi messagingApi) {
        this.messagingApi = messagingApi;
    }

    Completable markNotificationsAsRead(String type, long oldNotificationCount) {
        // The type and earlier count pass through unchanged, and the third argument is always 0.
        return messagingApi.markNotificationsAsRead(type, oldNotificationCount, 0);
    }

    @Override
    public boolean shouldFetchData() {
        return false;
    }
}
