/*
 * Startup logic that decides whether the app may proceed: it asks the backend whether this build
 * is blocked and, if not, restores the server session from stored login data. Results go out
 * through three LiveData fields that the screen observes, and the repository and session are set
 * first through the RepositoryProvider setters. The chain is checkRoadBlock, which calls the
 * network on an IO thread and handles the reply on the main thread, then initCookies, which posts
 * a SessionResponse or null.
 */
package com.samsung.uk.backstage;

import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.uk.backstage.common.VersionHelper;
import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.RoadblockData;
import com.samsung.uk.backstage.data.model.SessionData;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.SessionResponse;
import com.samsung.uk.backstage.model.roadblock.ResponseAppBlock;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashViewModel extends ViewModel implements RepositoryProvider {

    private LoginRepository loginRepository;
    private Session session;

    /**
     * Receives false when the roadblock request fails; errorResponseLiveData carries the block
     * screen data and sessionResponseLiveData the session result, with null meaning failure.
     */
    public MutableLiveData<Boolean> successResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<RoadblockData> errorResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<SessionResponse> sessionResponseLiveData = new MutableLiveData<>();

    public SplashViewModel() {
    }

    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {
        // Casts without checking, so passing any updater that is not a LoginRepository throws
        // ClassCastException.
        loginRepository = (LoginRepository) viewModelUpdater;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Reads stored data synchronously and wraps it, so subscribers get an error with the message
     * "No session found" when nothing is saved instead of a null value.
     */
    public Single<SessionData> getSessionData() {
        SessionData sessionData = loginRepository.loadSessionData();
        if (sessionData == null)
            return Single.error(new Exception("No session found"));

        return Single.just(sessionData);
    }

    public void setLoginRepository(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    public void checkRoadBlock(){
        BackstageApplication.getApplication().authApi.getRoadBlockData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseAppBlock>() {
                    @Override
                    public void accept(ResponseAppBlock res) throws Exception {
                        // Only a reply with blocking on and a compare result of 1 posts block
                        // data; every other successful reply continues to initCookies.
                        if(res.getBlockApp()){
                            String version = res.getAppVersion();
                            String message = res.getMessage();
                            String heading = res.getHeading();
                            String url = res.getUrl();
                            // Block only when the required version is newer than this build
                            if(VersionHelper.compare(version, "20.44.6") == 1){
                                RoadblockData data = new RoadblockData();
                                data.setHeader(heading);
                                data.setSubHeader(message);
                                data.setUrl(url);
                                errorResponseLiveData.postValue(data);
                            }else{
                                initCookies();
                            }
                        }else{
                            initCookies();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Any error from the request posts false, and neither block data nor a
                        // session request follows.
                        successResponseLiveData.postValue(false);
                    }
                });
    }

    private void initCookies(){
        // Returns without posting anything when no repository was set or no session is stored, so
        // observers of sessionResponseLiveData get no value in that case.
        if(loginRepository == null || loginRepository.loadSessionData() == null) return;

        String token = loginRepository.loadSessionData().getToken();
        // Sends the stored token together with the WebView cookie string held for SERVER_URL;
        // CookieManager returns null when no cookie is stored for it.
        BackstageApplication.getApplication().authApi.getSession(token, CookieManager.getInstance().getCookie(BuildConfig.SERVER_URL))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SessionResponse>() {
                    @Override
                    public void onSuccess(SessionResponse sessionResponse) {
                        // A reply carrying an exception is reported the same way as a failed call,
                        // by posting null.
                        if(sessionResponse.getException() == null){
                            sessionResponseLiveData.postValue(sessionResponse);
                        }else{
                            sessionResponseLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sessionResponseLiveData.postValue(null);
                    }
                });
    }

}
