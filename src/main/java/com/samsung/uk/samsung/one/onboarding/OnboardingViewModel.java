/*
 * Loads onboarding content for the activity through ProfileRepository and exposes it as LiveData,
 * together with a loading flag. setRepository must be called before getOnboardingData, because the
 * request goes through the repository stored there. The subscription is kept in a
 * CompositeDisposable and disposed when the view model is cleared.
 */
package com.samsung.uk.samsung.one.onboarding;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.main.viewmodel.ProfileRepository;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.model.onboarding.ResponseOnboarding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class OnboardingViewModel extends ViewModel implements RepositoryProvider {

    private ProfileRepository profileRepository;
    private Session session;
    private final CompositeDisposable disposables = new CompositeDisposable();

    MutableLiveData<ResponseOnboarding> onboardingMutableLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> showLoadingMutableLiveData = new MutableLiveData<>();

    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {
        // The cast throws ClassCastException for any updater that is not a ProfileRepository.
        profileRepository = (ProfileRepository) viewModelUpdater;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    public void getOnboardingData(String token) {
        try {
            showLoadingMutableLiveData.postValue(true);
            // Network work runs on the io scheduler and the result is handled on the main thread;
            // success and error both reset the loading flag, but an error leaves the onboarding
            // data unchanged.
            disposables.add(profileRepository.getOnboardingContent(token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        showLoadingMutableLiveData.postValue(false);
                        onboardingMutableLiveData.postValue(response);
                    }, throwable -> {
                        showLoadingMutableLiveData.postValue(false);
                    }));
        } catch (Exception e) {
            showLoadingMutableLiveData.postValue(false);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCleared() {
        // Disposes any pending request so that no result is posted after the view model is gone.
        disposables.clear();
        super.onCleared();
    }
}
