/*
 * Loads onboarding content through ProfileRepository and publishes it via LiveData for
 * OnboardingActivity. setRepository and setSession must supply the collaborators before
 * getOnboardingData is called. The request runs on the io scheduler, and its result is delivered
 * on the main thread.
 */
package com.samsung.uk.backstage.onboarding;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.main.viewmodel.ProfileRepository;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.onboarding.ResponseOnboarding;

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
    public void setRepository(ViewModelUpdater repository) {
        // The cast throws ClassCastException unless the given repository is a ProfileRepository.
        this.profileRepository = (ProfileRepository) repository;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    public void getOnboardingData(String token) {
        // If profileRepository is still null, the NullPointerException lands in the catch below,
        // which only clears the loading flag.
        try {
            showLoadingMutableLiveData.postValue(true);
            disposables.add(profileRepository.getOnboardingContent(token)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseOnboarding -> {
                showLoadingMutableLiveData.postValue(false);
                onboardingMutableLiveData.postValue(responseOnboarding);
            }, throwable -> showLoadingMutableLiveData.postValue(false)));

        } catch (Exception e) {
            showLoadingMutableLiveData.postValue(false);

        }

    }

    @Override
    protected void onCleared() {
        // Disposing pending subscriptions stops a late response from being posted after the
        // ViewModel is cleared.
        disposables.clear();
        super.onCleared();
    }
}
