/*
 * Splash-screen view model that loads the saved session and asks the auth API whether the app must
 * be blocked until it is updated. A LoginRepository must be supplied through setRepository or
 * setLoginRepository before getSessionData, which calls it at once. checkRoadBlock reports through
 * two LiveData fields. successResponseLiveData gets true to let the app continue, or false when
 * the request fails. errorResponseLiveData gets a RoadblockData when the server asks for a newer
 * version.
 */
package com.samsung.uk.samsung.one;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.samsung.one.common.VersionHelper;
import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.data.RoadblockData;
import com.samsung.uk.samsung.one.data.model.SessionData;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.model.Session;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashViewModel extends ViewModel implements RepositoryProvider {

    private LoginRepository loginRepository;
    private Session session;
    public MutableLiveData<Boolean> successResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<RoadblockData> errorResponseLiveData = new MutableLiveData<>();

    @Override
    public void setRepository(ViewModelUpdater updater) {
        // The cast throws ClassCastException if the updater is any ViewModelUpdater other than a
        // LoginRepository.
        loginRepository = (LoginRepository) updater;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * loadSessionData runs synchronously on the caller's thread when this method is called, not
     * when the Single is subscribed; the Single only wraps that result, failing with "No session
     * found" when it is null.
     */
    public Single<SessionData> getSessionData() {
        SessionData sessionData = loginRepository.loadSessionData();
        if (sessionData == null) return Single.error(new Exception("No session found"));
        else return Single.just(sessionData);
    }

    public void setLoginRepository(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    public void checkRoadBlock() {
        // The request is made on the io scheduler and both outcomes are handled on the main
        // thread.
        SamsungOneApplication.application.authApi.getRoadBlockData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        responseAppBlock -> {
                            if(responseAppBlock.getBlockApp()){
                                String appVersion = responseAppBlock.getAppVersion();
                                String message = responseAppBlock.getMessage();
                                String heading = responseAppBlock.getHeading();
                                String url = responseAppBlock.getUrl();
                                // VersionHelper.compare gives 1 only when the server's appVersion
                                // is greater than the fixed string 1.7.1: server 1.8.0 gives 1 and
                                // posts a roadblock, while 1.7.1 or 1.7.0 falls through to
                                // success.
                                if (VersionHelper.compare(appVersion, "1.7.1") == 1) { //current version less than mandatory version
                                    // Heading becomes the header, the message the sub-header, and
                                    // the url is passed on unchanged.
                                    RoadblockData roadblockData = new RoadblockData();
                                    roadblockData.setHeader(heading);
                                    roadblockData.setSubHeader(message);
                                    roadblockData.setUrl(url);
                                    errorResponseLiveData.postValue(roadblockData);
                                }else{ // current version greater or equal to mandatory version || no app update needed
                                    successResponseLiveData.postValue(true);
                                }
                            }else{  // API returned not to block the app
                                successResponseLiveData.postValue(true);
                            }
                        },
                        throwable -> {
                            // Any request failure posts false, so observers can tell a failed
                            // check apart from an allowed start, which posts true.
                            successResponseLiveData.postValue(false);
                        });
    }
}
