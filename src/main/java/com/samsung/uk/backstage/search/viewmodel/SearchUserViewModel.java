/*
 * Holds contact search results for the UI: the caller injects a SearchRepository and a Session,
 * then either fetch method requests a list on an IO thread and publishes it to searchLiveData, or
 * raises a flag through errorLiveData. Both fetches write the same LiveData, so whichever
 * completes last is what observers see. setRepository must run before a fetch, because the
 * repository is used without a null check; all subscriptions sit in one CompositeDisposable that
 * is cleared with the ViewModel.
 */
package com.samsung.uk.backstage.search.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.search.ResponseSearch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class SearchUserViewModel extends ViewModel implements RepositoryProvider {

    /**
     * Public and mutable so views can observe it directly; both fetch methods post here.
     */
    public MutableLiveData<List<ResponseSearch>> searchLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private SearchRepository searchRepository;
    private Session session;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {
        searchRepository = (SearchRepository) viewModelUpdater;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    public void getEliteNormalContacts() {
        // Without a session or token the call returns silently: nothing is requested and no error
        // is posted.
        if (session != null && session.getToken() != null) {
            String authToken = session.getToken();
            disposables.add(searchRepository.getADMEliteContacts(authToken)

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // Null text fields are replaced with empty strings in place before
                        // posting, so a contact with no store reaches observers with store ""
                        // rather than null.
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                ResponseSearch obj = data.get(i);
                                if (obj.getUsername() == null) {
                                    obj.setUsername("");
                                }
                                if (obj.getEmail() == null) {
                                    obj.setEmail("");
                                }
                                if (obj.getEmployeetype() == null) {
                                    obj.setEmployeetype("");
                                }
                                if (obj.getStore() == null) {
                                    obj.setStore("");
                                }
                            }
                            searchLiveData.postValue(data);
                        } else {
                            errorLiveData.postValue(true);
                        }
                    }, data -> {
                        Timber.tag("ADM ELITE CONTACTS").e("Error: %s", data.getMessage());
                        errorLiveData.postValue(true);
                    }));
        }
    }

    public void getUserADM() {
        if (session != null && session.getToken() != null) {
            String authToken = session.getToken();
            disposables.add(searchRepository.getEliteADMContacts(authToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // Unlike getEliteNormalContacts, entries are posted exactly as received,
                        // so their fields may still be null.
                        if (data != null) {
                            searchLiveData.postValue(data);
                        } else {
                            errorLiveData.postValue(true);
                        }
                    }, data -> {
                        Timber.tag("ADM ELITE CONTACTS").e("Error: %s", data.getMessage());
                        errorLiveData.postValue(true);
                    }));
        }
    }

    @Override
    protected void onCleared() {
        // Disposing pending requests stops their callbacks from posting after the ViewModel is
        // gone.
        disposables.clear();
        super.onCleared();
    }

    public LiveData<Boolean> getErrorObservable() {
        return errorLiveData;
    }
}
