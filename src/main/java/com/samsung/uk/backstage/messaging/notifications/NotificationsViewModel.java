/*
 * View model for the notifications screen that only holds the repository and session it is handed,
 * without reading either.
 */
package com.samsung.uk.backstage.messaging.notifications;

import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.Session;

public class NotificationsViewModel extends ViewModel implements RepositoryProvider {
    private NotificationsRepository notificationsRepository;
    private Session session;

    @Override
    public void setRepository(ViewModelUpdater repository) {
        // Throws ClassCastException if given any other ViewModelUpdater type; null passes the
        // cast.
        this.notificationsRepository = (NotificationsRepository) repository;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }
}
