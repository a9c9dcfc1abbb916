/*
 * Fetches notifications for the session's current profile and publishes them as LiveData.
 * setRepository and setSession must both be called before getNotifications, which reads both. Each
 * response becomes a list of UserNotification set on notificationMutableLiveData. Subscriptions
 * are kept in disposables and cleared in onCleared.
 */
package com.samsung.uk.samsung.one.messaging.notifications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.data.model.UserNotification;
import com.samsung.uk.samsung.one.model.CoreUserNotificationObject;
import com.samsung.uk.samsung.one.model.Session;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NotificationsViewModel extends ViewModel implements RepositoryProvider {

    private NotificationsRepository notificationsRepository;

    /**
     * Holds only the latest list; each response replaces the value rather than adding to it.
     */
    private MutableLiveData<List<UserNotification>> notificationMutableLiveData = new MutableLiveData<>();
    private Session session;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setRepository(ViewModelUpdater repository) {
        // The cast throws ClassCastException for any other kind of ViewModelUpdater.
        this.notificationsRepository = (NotificationsRepository) repository;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    public void getNotifications() {
        // Read before the try, so a null session throws out of this method.
        long currentProfileId = session.getCurrentProfileId();
        try {
            // Both fetches, with the flag false and true, are merged with the mark-as-read call,
            // so all three are subscribed. Each fetch response reaches the subscriber separately,
            // in no order fixed here, and the Completable adds no items. Work is subscribed on the
            // computation scheduler and results arrive on the main thread, where LiveData.setValue
            // must be called. An error is printed and ends the merged stream.
            disposables.add(notificationsRepository.getNotifications(session.getToken(), currentProfileId, false)
                    .mergeWith(notificationsRepository.getNotifications(session.getToken(), currentProfileId, true))
                    .mergeWith(notificationsRepository.markNotificationsAsRead(session.getToken(), currentProfileId))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A null message list gives an empty list, and entries without
                        // notification info are skipped.
                        List<UserNotification> notificationList = new ArrayList<>();
                        if (response.getMessages() != null) {
                            for (CoreUserNotificationObject coreNotificationObject : response.getMessages()) {
                                if (coreNotificationObject.getNotificationInfo() != null) {
                                    UserNotification newNot = new UserNotification(coreNotificationObject, currentProfileId);
                                    notificationList.add(newNot);
                                }
                            }
                        }
                        notificationMutableLiveData.setValue(notificationList);
                    }, Throwable::printStackTrace));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        // Disposes any pending request, so no callback reaches the LiveData after the ViewModel is
        // cleared.
        disposables.clear();
        super.onCleared();
    }

    public MutableLiveData<List<UserNotification>> getNotificationMutableLiveData() {
        return notificationMutableLiveData;
    }
}
