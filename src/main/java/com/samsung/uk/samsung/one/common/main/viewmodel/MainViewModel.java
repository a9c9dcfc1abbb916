/*
 * Loads and publishes the main screen's account data: most public methods start a reactive request
 * through the profile or login repository on the io scheduler, switch to the main thread and write
 * the result into a LiveData field that the screen observes. Both repositories and the session
 * arrive through setRepository and setSession and must be set before the calls that use them. Most
 * calls do nothing when the session or the token they need is null, and errors are mostly logged,
 * with a few paths publishing fallback values instead. Loading the profile starts push-token
 * registration, and logging out clears the session.
 */
package com.samsung.uk.samsung.one.common.main.viewmodel;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.uk.samsung.one.SamsungOneApplication;
import com.samsung.uk.samsung.one.common.VersionHelper;
import com.samsung.uk.samsung.one.common.network.ApiUtils;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.utils.PreferencesHelper;
import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.data.RoadblockData;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.main.viewmodel.ProfileRepository;
import com.samsung.uk.samsung.one.model.BalanceResponse;
import com.samsung.uk.samsung.one.model.Channel;
import com.samsung.uk.samsung.one.model.Cohort;
import com.samsung.uk.samsung.one.model.NewContent;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.model.UserDetailsResponse;
import com.samsung.uk.samsung.one.model.localmarket.Feature;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends ViewModel implements RepositoryProvider {
    private ProfileRepository profileRepository;
    private LoginRepository loginRepository;
    private final MutableLiveData<Profile> profileMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<BalanceResponse> balanceMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Channel>> channelsMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<UserDetailsResponse> userDetailsResponseMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<SessionState> sessionStateMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<NewContentAvailable> newContentStatus = new MutableLiveData<>();
    private final MutableLiveData<Boolean> userCohort = new MutableLiveData<>();
    /**
     * Supplies tokens and the profile id to every request. logoutUser sets it to null, after which
     * the guarded methods do nothing until setSession is called again.
     */
    private Session session;
    /**
     * This field and errorResponseLiveData are written only by checkRoadBlock: true lets the app
     * continue, false means the check itself failed, and a RoadblockData means the app is blocked.
     */
    public MutableLiveData<Boolean> successResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<RoadblockData> errorResponseLiveData = new MutableLiveData<>();


    public MutableLiveData<List<Channel>> getChannelsMutableLiveData() {
        return channelsMutableLiveData;
    }

    public MutableLiveData<UserDetailsResponse> getUserDetailsResponseMutableLiveData() {
        return userDetailsResponseMutableLiveData;
    }

    public MutableLiveData<SessionState> getSessionStateMutableLiveData() {
        return sessionStateMutableLiveData;
    }

    public MutableLiveData<BalanceResponse> getBalanceMutableLiveData() {
        return balanceMutableLiveData;
    }

    public MutableLiveData<NewContentAvailable> getNewContentStatus() {
        return this.newContentStatus;
    }

    public LiveData<Boolean> getCohortsObserver() {
        return this.userCohort;
    }

    /**
     * Routes the updater to a field by its runtime type. Any other updater type is ignored, and a
     * later updater of the same type replaces the earlier one.
     */
    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {
        if(viewModelUpdater instanceof ProfileRepository){
            profileRepository = (ProfileRepository) viewModelUpdater;
        }else if (viewModelUpdater instanceof LoginRepository){
                                    loginRepository = (LoginRepository) viewModelUpdater;
        }
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Publishes the fetched balance and copies it into the stored profile. When the request fails,
     * it publishes a response with balance "0" and the error message and writes "0" to the
     * profile, so observers still receive a value.
     */
    public void getCredits() {
        try {
            if (session != null && session.getToken() != null) {
                profileRepository.getCreditsBalance(session.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    balanceMutableLiveData.setValue(response);
                                    profileRepository.updateProfileBalance(response.getBalance());
                                },
                                error -> {
                                    error.printStackTrace();
                                    try {
                                        BalanceResponse balanceResponse = new BalanceResponse();
                                        balanceResponse.setBalance("0");
                                        balanceResponse.setMessage(error.getMessage());
                                        balanceMutableLiveData.setValue(balanceResponse);
                                        profileRepository.updateProfileBalance("0");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the same balance request as getCredits but only publishes the result; the stored
     * profile balance is never changed here.
     */
    public void getCreditsProfileClick() {
        try {
            if (session != null && session.getToken() != null) {
                profileRepository.getCreditsBalance(session.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(balanceMutableLiveData::setValue,
                                error -> {
                                    error.printStackTrace();
                                    try {
                                        BalanceResponse balanceResponse = new BalanceResponse();
                                        balanceResponse.setBalance("0");
                                        balanceResponse.setMessage(error.getMessage());
                                        balanceMutableLiveData.setValue(balanceResponse);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    public LiveData<Profile> getMyLocalProfile() {
        return profileMutableLiveData;
    }

    public void getProfile(CookieJarForAuth cookieJarForAuth) {
      getProfileData(cookieJarForAuth);
    }


    public void getAdmChannels() {
        try {
            // Unlike the guarded methods, this reads session directly, so a null session throws
            // before subscribing and the exception is only logged.
            profileRepository.getChannelsForADM(session.getToken(), session.getCurrentProfileId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(channels -> {
                                // A null or empty reply leaves the previous channel list in place,
                                // while a failed request publishes an empty list.
                                if (channels!=null && channels.size() > 0) {
                                    channelsMutableLiveData.setValue(channels);
                                }
                            }, error -> {
                                error.printStackTrace();
                                List<Channel> channels = new ArrayList<>();
                                channelsMutableLiveData.setValue(channels);
                            }
                    );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getProfileDetails() {
        try {
            if (session != null && session.getToken() != null) {
                // Only successful replies are published; failures are logged and leave the
                // previous value unchanged.
                profileRepository.getProfileDetails(session.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userDetailsResponseMutableLiveData::setValue,
                                Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single reply is expanded into its elements, and each element is mapped through
     * ApiUtils.profileMapper with the same currentProfile and token. For every mapped profile, the
     * session takes its notification consent and id, the profile is saved, push registration
     * starts and the profile is published, so a reply with two elements runs all of these steps
     * twice.
     */
    public void getProfileData(CookieJarForAuth cookieJarForAuth) {
        try {
            Profile currentProfile = new Profile();
            String token = session.getToken();

            loginRepository.getUserProfile(token, session.getUsername())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapObservable(Observable::fromIterable)
                    .map(res -> ApiUtils.profileMapper(currentProfile, res, token))
                    .subscribe(
                            profile -> {
                                session.setReceiveNotifications(profile.getNotificationConsent());
                                loginRepository.saveMyProfile(profile);
                                session.setCurrentProfileId(profile.getId());
                                session.setReceiveNotifications(profile.getNotificationConsent());
                                // This runs after the consent is stored, because the token
                                // callback reads getReceiveNotifications to decide whether to
                                // register.
                                processTokensAndDeviceRegistration();
                                profileMutableLiveData.setValue(profile);
                            },
                            Throwable::printStackTrace);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLocalProfile(Profile profile) {
        profileRepository.updateProfile(profile);
    }

    /**
     * The profile is written locally first, and then only the selected channel id is sent. The
     * server reply is discarded and failures are only logged, so the local change stays even if
     * the remote update fails.
     */
    public void updateProfile(Profile profile) {
        updateLocalProfile(profile);
        try {
            profileRepository.updateChannelPreference(session.getToken(), session.getCurrentProfileId(), profile.getSelectedChannelId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logOut() {
        try {
            // Nothing happens and no state is published unless the token and the push token are
            // both present.
            if (session != null && session.getToken() != null && session.getFcmToken() != null) {
                profileRepository.unregisterDeviceFcm(session.getToken(), session.getFcmToken()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(res -> Single.just(true))
                        .subscribe(bool -> {
                            logoutUser();
                            sessionStateMutableLiveData.setValue(SessionState.LOGGED_OUT);
                        }, error -> {
                            logoutUser();
                            sessionStateMutableLiveData.setValue(SessionState.ERROR);
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The stored session is deleted through the repository. The credentials are then blanked on
     * the object before the reference is dropped, so the object itself no longer carries the
     * token, username or profile id.
     */
    private void logoutUser() {
        profileRepository.deleteSession();
        if (session != null) {
            session.setToken(null);
            session.setCurrentProfileId(0L);
            session.setUtilitiesToken(null);
            session.setUsername(null);
            session = null;
        }
    }

    /**
     * Sends the same unregister request as logOut but leaves the session and the published session
     * state untouched.
     */
    public void unregisterDevice() {
        try {
            if (session != null && session.getToken() != null && session.getFcmToken() != null) {
                profileRepository.unregisterDeviceFcm(session.getToken(), session.getFcmToken()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                        }, Throwable::printStackTrace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects processTokensAndDeviceRegistration to have stored the device name, version, push
     * token and UUID first; the reply and any error are both ignored.
     */
    private void registerDevice() {
        try {
            profileRepository.registerDeviceForNotifications(session.getToken(), session.getDeviceName(), session.getVersion(),
                    session.getFcmToken(), session.getUUID()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, error -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A value is published only when hasNewContent is non-null. When it is false, an all-false
     * NewContentAvailable is published. Otherwise each item's type sets one flag ("newsfeed",
     * "extras", "learn", and "message" sets latest), and other types are ignored. For example, the
     * types message and learn give latest and learning true and the rest false.
     */
    public void updateNavigationBar() {
        try {
            if (session != null && session.getUtilitiesToken() != null) {
                profileRepository.getNewContentStatus(session.getUtilitiesToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(reponse -> {
                            NewContentAvailable contentAvailable = new NewContentAvailable();
                            if (reponse.getHasNewContent() != null) {
                                if (reponse.getHasNewContent()) {
                                    List<NewContent> newContents = reponse.getNewContent();

                                    try {
                                        for (int i = 0; i < newContents.size(); i++) {
                                            String type = newContents.get(i).getType();

                                            switch (type) {
                                                case "newsfeed":
                                                    contentAvailable.setNewsfeed(true);
                                                    break;
                                                case "message":
                                                    contentAvailable.setLatest(true);
                                                    break;
                                                case "extras":
                                                    contentAvailable.setExtras(true);
                                                    break;
                                                case "learn":
                                                    contentAvailable.setLearning(true);
                                                default:
                                                    break;
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                newContentStatus.setValue(contentAvailable);

                            }
                        }, error -> {
                            error.printStackTrace();
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks Firebase Messaging for the push token asynchronously; if the task fails, nothing is
     * stored. On success, the token is stored as both push token and UUID, together with the
     * device name and version, and the device is registered only when the session's notification
     * consent is true. Nothing happens if the session was cleared before the callback runs.
     */
    public void processTokensAndDeviceRegistration() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    return;
                }
                final String token = task.getResult();
                if (session != null) {
                    session.setFcmToken(token);
                    session.setUUID(token);

                    // Manufacturer and model joined by one space.
                    String deviceName = Build.MANUFACTURER + ' ' + Build.MODEL;
                    String versionName = "1.7.1";
                    // Removes any "QA" or "DEV" text and the surrounding spaces before the version
                    // is sent.
                    versionName= versionName.replace("QA","");
                    versionName= versionName.replace("DEV","").trim();
                    session.setDeviceName(deviceName);
                    session.setVersion(versionName);

                    if (session.getReceiveNotifications()) {
                        try {
                            registerDevice();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Publishes false once for every cohort with id 137. It publishes true when the reply or its
     * list is null or empty, or when reading the cohorts throws. When cohorts exist but none has
     * id 137, nothing is published, and request failures are only logged. postValue hands each
     * value to the main thread asynchronously.
     */
    public void getCohorts(){
        try {
            if (session != null && session.getUtilitiesToken() != null) {
                profileRepository.getUserCohorts(session.getUtilitiesToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response->{
                            try {
                                if(response!=null && response.getCohorts()!=null && response.getCohorts().size()>0){
                                    List<Cohort> cohorts = response.getCohorts();
                                    for(int i=0;i<cohorts.size();i++){
                                        // A null cohort id throws here, and the catch below then
                                        // publishes true.
                                        int cohortId = cohorts.get(i).getCohortid().intValue();
                                        if(cohortId==137){
                                            userCohort.postValue(false);
                                        }
                                    }
                                }else{
                                    userCohort.postValue(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                userCohort.postValue(true);
                            }
                        },error->{
                            error.printStackTrace();
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * States published through sessionStateMutableLiveData; logOut publishes only LOGGED_OUT and
     * ERROR.
     */
    public enum SessionState {
        LOGGED_OUT,
        LOGGED_IN,
        ERROR
    }

    /**
     * The market feature list is saved to preferences only when success is explicitly true;
     * otherwise nothing is stored or published.
     */
    public void getLocalConfig(){
        try {
            if (session != null && session.getToken() != null) {
                loginRepository.getLocalMarketConfig(session.getToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(market->{
                            if(market.getSuccess()!=null && market.getSuccess()){
                                List<Feature> features = market.getFeatures();
                                PreferencesHelper preferencesHelper = new PreferencesHelper(SamsungOneApplication.application);
                                preferencesHelper.saveLocalMarketConfig(features);
                            }
                        },Throwable::printStackTrace);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs no session, unlike the other calls. When blocking is on and
     * VersionHelper.compare(appVersion, "1.7.1") returns 1, a RoadblockData with the header,
     * message and url is posted to errorResponseLiveData. Any other result, or blocking off, posts
     * true to successResponseLiveData, and a failed request posts false. For example, blockApp
     * true with a compare result of 0 posts true.
     */
    public void checkRoadBlock(){
        SamsungOneApplication.application.authApi.getRoadBlockData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blockData->{
                    Boolean blockApp = blockData.getBlockApp();
                    if(blockApp){
                        String appVersion = blockData.getAppVersion();
                        String subHeader = blockData.getMessage();
                        String header = blockData.getHeading();
                        String redirectUrl = blockData.getUrl();

                        int result = VersionHelper.compare(appVersion,"1.7.1");
                        if (result == 1) {
                            RoadblockData roadblockData = new RoadblockData();
                            roadblockData.setHeader(header);
                            roadblockData.setSubHeader(subHeader);
                            roadblockData.setUrl(redirectUrl);
                            errorResponseLiveData.postValue(roadblockData);
                        }else{
                            successResponseLiveData.postValue(true);
                        }
                    }else {
                        successResponseLiveData.postValue(true);
                    }
                },error->{
                    successResponseLiveData.postValue(false);
                });
    }

}
