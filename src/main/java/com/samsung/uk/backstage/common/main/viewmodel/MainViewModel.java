/*
 * Backs the main screen by holding the current Session and the repositories handed in through
 * setSession and setRepository, running network and storage calls on the RxJava io scheduler, and
 * publishing results on the main thread to LiveData fields that the UI observes. Most methods
 * return early without a session or the token they need, while profileRepository is used without a
 * null check, so a ProfileRepository must be supplied before those methods run. Logging out clears
 * the shared Session and drops the reference, after which session-guarded calls do nothing. Only
 * the profile-details subscription is kept in the composite disposable that onCleared releases.
 */
package com.samsung.uk.backstage.common.main.viewmodel;

import android.os.Build;
import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.uk.backstage.BackstageApplication;
import com.samsung.uk.backstage.common.VersionHelper;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.data.RoadblockData;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.main.viewmodel.ProfileRepository;
import com.samsung.uk.backstage.model.EliteTierResponse;
import com.samsung.uk.backstage.model.NewContent;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.SessionResponse;
import com.samsung.uk.backstage.model.bitesize.Video;
import com.samsung.uk.backstage.model.localprofile.ChannelOption;
import com.samsung.uk.backstage.model.localprofile.Customfields;
import com.samsung.uk.backstage.model.localprofile.Otm;
import com.samsung.uk.backstage.model.marketconfig.Navigation;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The view model for the main activity to fetch user details, allow log out and update the preferred channel on the
 * back-end.
 */
public class MainViewModel extends ViewModel implements RepositoryProvider {

    private final MutableLiveData<List<ChannelOption>> channelsMutableLiveData = new MutableLiveData<>();
    private ProfileRepository profileRepository;
    private LoginRepository loginRepository;
    /**
     * Holds the profile-details subscription so it is disposed when the view model is cleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final MutableLiveData<Profile> userDetailsResponseMutableLiveData = new MutableLiveData<>();
    /**
     * Within this class it is only ever set to LOGGED_OUT, at the end of logOut.
     */
    private final MutableLiveData<SessionState> sessionStateMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<NewContentAvailable> newContentStatus = new MutableLiveData<>();
    /**
     * The public LiveData fields from here down are written by the network callbacks below: elite
     * tier, navigation config, roadblock failure and roadblock data, and the session response.
     */
    public MutableLiveData<EliteTierResponse> eliteTierLiveData = new MutableLiveData<>();
    public MutableLiveData<Navigation> navigationResponseLiveData = new MutableLiveData<>();
    private MutableLiveData<String> filterMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Video>> videoMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<RoadblockData> errorResponseLiveData = new MutableLiveData<>();
    public MutableLiveData<SessionResponse> sessionResponseLiveData = new MutableLiveData<>();

    /**
     * Shared session state read by almost every call; logoutUser clears its fields and then sets
     * this reference to null.
     */
    private Session session;

    public MutableLiveData<List<Video>> getBitesizeVideosMutableLiveData() {
        return videoMutableLiveData;
    }

    public MutableLiveData<List<ChannelOption>> getChannelsMutableLiveData() {
        return channelsMutableLiveData;
    }

    public MutableLiveData<Profile> getUserDetailsResponseMutableLiveData() {
        return userDetailsResponseMutableLiveData;
    }

    public MutableLiveData<SessionState> getSessionStateMutableLiveData() {
        return sessionStateMutableLiveData;
    }

    public MutableLiveData<String> getFilterMutableLiveData() {
        return filterMutableLiveData;
    }

    public enum SessionState {LOGGED_OUT, LOGGED_IN, ERROR}

    public MutableLiveData<NewContentAvailable> getNewContentStatus() {
        return newContentStatus;
    }

    /**
     * Picks the target field by the runtime type of the argument, so a ProfileRepository and a
     * LoginRepository are supplied by two separate calls; a later call of the same type replaces
     * the earlier one, and any other type is only logged.
     */
    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {

        if (viewModelUpdater instanceof ProfileRepository) {
            profileRepository = (ProfileRepository) viewModelUpdater;
        } else if (viewModelUpdater instanceof LoginRepository) {
            loginRepository = (LoginRepository) viewModelUpdater;
        } else {
            Timber.tag("Backstage").e("Invalid repository class");
        }
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Get the user details of the current logged in user and updates the profile in local db and receives
     * the channel options available.
     */
    public void getProfileDetails() {
        try {
            // Without a session or token nothing is requested and the profile LiveData keeps its
            // previous value.
            if (session != null && session.getToken() != null) {
                String token = session.getToken();

                disposables.add(profileRepository.getProfileDetails(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A null error code counts as success; any error code ends the
                            // callback without saving or publishing anything.
                            if (response.getErrorcode() == null) {
                                Profile profile = new Profile();
                                // The mapped profile is saved locally only when a LoginRepository
                                // has been supplied, and its id becomes the session's current
                                // profile id.
                                Profile updateProfile = ApiUtils.profileMapper(profile, response, token);
                                if (loginRepository != null) {
                                    loginRepository.saveMyProfile(updateProfile);
                                }
                                // Re-checked because the callback runs later on the main thread,
                                // and a logout in between sets session to null.
                                if (session != null) {
                                    session.setCurrentProfileId(updateProfile.getId());
                                    String email = response.getEmail();
                                    // String concatenation turns a missing part into the text
                                    // "null", so a first name "A" with a null last name gives "A
                                    // null".
                                    String name = response.getFirstname() + " " + response.getLastname();

                                    String image = response.getImageurl();

                                    Customfields customfields = response.getCustomfields();
                                    String contactConsent = customfields.getContactconsent();
                                    String notificationConsent = customfields.getPushnotificationconsent();

                                    String balance = response.getCredits();
                                    //Retrieve location fields from API
                                    String manager = response.getOrganisations().getNodes().get(1).getFullname();
                                    String retailer = response.getOrganisations().getNodes().get(2).getFullname();
                                    String store = response.getOrganisations().getNodes().get(3).getFullname();
                                    String eliteMember = response.getCustomfields().getEliteMember();

                                    profile.setFullName(name);
                                    profile.setProfileImageUrl(image);
                                    profile.setEmail(email);
                                    Otm otm = response.getOtm();
                                    // Channel options are copied only when present, but the badge
                                    // count is copied whenever the otm block exists.
                                    if (otm != null) {
                                        if (otm.getChannelOptions() != null) {
                                            profile.setAdmChannels(otm.getChannelOptions());
                                        }
                                        profile.setBadgesLeftToGive(otm.getBadgesLeftToGive());
                                    }
                                    profile.setRetailer(retailer);
                                    profile.setEliteMember(eliteMember);
                                    profile.setStore(store);
                                    profile.setEmployeeType(manager);
                                    // Each consent is true only for the exact string "1"; null or
                                    // any other value, such as "0" or "true", gives false.
                                    profile.setContactConsent((contactConsent != null) && contactConsent.equals("1"));
                                    profile.setNotificationConsent((notificationConsent != null) && notificationConsent.equals("1"));
                                    profile.setBalance(balance);
                                    // The object published here is the one filled in field by
                                    // field above.
                                    userDetailsResponseMutableLiveData.setValue(profile);
                                }
                            }
                        }, Timber::e));
            }
        } catch (Exception ex) {
        }
    }

    public void updateLocalProfile(Profile profile) {
        profileRepository.updateProfile(profile);
    }

    /**
     * Updates the current user profile in local db and updates the channel preference on the back-end.
     */
    public void updateProfile(Profile profile) {
        // The local update always runs first; the back-end channel preference is sent only when a
        // session exists, and its result is ignored apart from logging errors.
        updateLocalProfile(profile);
        try {
            if (session != null) {
                profileRepository.updateChannelPreference(session.getToken(), profile.getSelectedChannelId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                },
                                Timber::e);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Unregisters this device's push token, then logs the user out locally on both the success
     * path and the error path, so once the call finishes the session is cleared and LOGGED_OUT is
     * published; with no session nothing happens at all.
     */
    public void logOut(String deviceId) {
        try {
            if (session != null) {
                profileRepository.unregisterSONEDeviceFcm(session.getFcmToken(), deviceId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(response -> {
                            // The response only affects logging: a removed device is logged,
                            // otherwise just the first warning's message; every outcome maps to
                            // true.
                            if (response.isRemoved()) {
                                Timber.d("Device unregistered from push notifications successfully");
                            } else if (response.getWarnings().length > 0) {
                                Timber.d(response.getWarnings()[0].getMessage());
                            }
                            // An exception thrown in this mapper, for example from missing
                            // warnings, becomes an error and still ends in the logout branch
                            // below.
                            return Single.just(true);
                        })
                        .subscribe(aBoolean -> {
                            logoutUser();
                            sessionStateMutableLiveData.setValue(SessionState.LOGGED_OUT);
                        }, throwable -> {
                            logoutUser();
                            sessionStateMutableLiveData.setValue(SessionState.LOGGED_OUT);
                        });
            }
        } catch (Exception ex) {}
    }

    /**
     * Deletes the stored session through the repository, then blanks the token, profile id,
     * utilities token and username on the shared Session object so other holders of it see the
     * cleared values, and finally drops this reference so later session-guarded calls return
     * early.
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
     * Same unregister call as logOut, but the outcome is ignored and the session is kept.
     */
    public void unregisterDevice(String uuid) {
        try {
            if (session != null) {
                profileRepository.unregisterSONEDeviceFcm(session.getFcmToken(), uuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                        }, throwable -> {
                        });
            }
        } catch (Exception ex) {}
    }

    /**
     * Called only after processTokensAndDeviceRegistration has stored the push token, device name
     * and version on the session, because all of them are sent here; the result is ignored.
     */
    private void registerDevice() {
        try {
            if (session != null) {
                profileRepository.registerDeviceForNotifications(session.getToken(), session.getDeviceName(), session.getVersion(),
                        session.getFcmToken(), session.getUUID())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responses -> {
                        }, throwable -> {
                        });
            }
        } catch (Exception ex) {}
    }

    /**
     * Requests new-content status with the utilities token and turns each reported item's type
     * into one flag on a fresh NewContentAvailable that is then published.
     */
    public void updateNavigationBar() {
        if (session == null || session.getUtilitiesToken() == null) {
            return;
        }

        try {
            profileRepository.getNewContentStatus(session.getUtilitiesToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(reponse -> {
                        NewContentAvailable hasNewContent = new NewContentAvailable();
                        // Nothing is published when the has-new-content value is null; when it is
                        // false, an object with every flag false is published.
                        if (reponse.getHasNewContent() != null) {
                            if (reponse.getHasNewContent()) {
                                List<NewContent> newContentList = reponse.getNewContent();
                                if (newContentList != null) {
                                    try {
                                        for (int i = 0; i < newContentList.size(); i++) {
                                            NewContent newContent = newContentList.get(i);

                                            // Items without an id are skipped.
                                            if (newContent.getId() != null) {
                                                String type = newContent.getType();
                                                int position = -1;
                                                // The type is first mapped to a position, which then
                                                // picks the flag: "message" gives 2 and sets latest,
                                                // "learn" gives 3 and sets learning, "newsfeed"
                                                // gives 0, "bitesize" gives 4 and "extras" gives 1.
                                                // Any other type keeps -1 and sets nothing, so the
                                                // list ["learn", "extras"] yields only learning and
                                                // extras true. A null type throws here, which ends
                                                // the loop through the catch below, but flags
                                                // gathered so far are still published.
                                                switch (type) {
                                                    case "message":
                                                        position = 2;
                                                        break;
                                                    case "learn":
                                                        position = 3;
                                                        break;
                                                    case "newsfeed":
                                                        position = 0;
                                                        break;
                                                    case "bitesize": {
                                                        position = 4;
                                                        break;
                                                    }
                                                    case "extras":
                                                        position = 1;
                                                        break;
                                                }

                                                switch (position) {
                                                    case 2:
                                                        hasNewContent.setLatest(true);
                                                        break;
                                                    case 3:
                                                        hasNewContent.setLearning(true);
                                                        break;
                                                    case 0:
                                                        hasNewContent.setNewsfeed(true);
                                                        break;
                                                    case 4: {
                                                        hasNewContent.setBitesize(true);
                                                        break;
                                                    }
                                                    case 1:
                                                        hasNewContent.setExtras(true);
                                                        break;
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {}
                                }
                            }

                            // Published for both true and false status, and replaces the previous
                            // value, so sections without new items read false.
                            newContentStatus.setValue(hasNewContent);
                        }
                    }, throwable -> {
                    });
        } catch (Exception ex) {}
    }

    /**
     * Retrieves the FCM firebase token, stores it in the session together with the device name and app version
     * and registers the device for notifications if the user receives them.
     */
    public void processTokensAndDeviceRegistration() {
        // Runs when the push-token request completes; a failed request returns before the device
        // name and version are stored and before any registration.
        FirebaseMessaging.getInstance()
                .getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            if (task != null && task.getResult() != null) {
                if (session != null) {
                    String token = task.getResult();
                    if (token != null) {
                        // The push token doubles as the device UUID sent during registration.
                        session.setFcmToken(token);
                        session.setUUID(token);
                    }
                }
            }
            // Device name is manufacturer and model joined by one space.
            String deviceName = Build.MANUFACTURER
                    + " "
                    + Build.MODEL;
            String version = "20.44.6";
            // Removes any "QA" or "DEV" marker and outer whitespace so the session holds the bare
            // version string.
            version = version.replace("QA", "");
            version = version.replace("DEV", "");
            version = version.trim();

            if (session != null) {
                session.setDeviceName(deviceName);
                session.setVersion(version);

                // Registration happens only when the session says the user receives notifications.
                if (session.getReceiveNotifications()) {
                    try {
                        registerDevice();
                    } catch (Exception e) {}
                }
            }
        });
    }

    /**
     * Needs the utilities token; on success the elite tier response is published, and on failure
     * only the message is logged, so the LiveData keeps its previous value.
     */
    public void getEliteTiering() {

        if (session == null || session.getUtilitiesToken() == null) {
            return;
        }

        profileRepository.getEliteTier(session.getUtilitiesToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            eliteTierLiveData.setValue(response);
                        },
                        e -> Timber.tag("ELITE TIER").e("Error: %s", e.getMessage()));
    }


    /**
     * Uses the application-wide auth API rather than a repository, so it runs even before
     * repositories are set; it decides between showing a roadblock and continuing to session
     * setup.
     */
    public void checkRoadBlock() {
        BackstageApplication.application.authApi.getRoadBlockData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getBlockApp()) {
                        String appVersion = response.getAppVersion();
                        String message = response.getMessage();
                        String heading = response.getHeading();
                        String url = response.getUrl();

                        // Only a compare result of exactly 1 raises the roadblock; any other
                        // result, like the blockApp flag being false, continues to initCookies.
                        int compareStatus = VersionHelper.compare(appVersion, "20.44.6");
                        if (compareStatus == 1) {
                            RoadblockData roadblockData = new RoadblockData();
                            roadblockData.setHeader(heading);
                            roadblockData.setSubHeader(message);
                            roadblockData.setUrl(url);

                            // Posted for the UI to show the heading, message and link.
                            errorResponseLiveData.postValue(roadblockData);
                        } else {
                            initCookies();
                        }
                    } else {
                        initCookies();
                    }
                }, throwable -> {
                    // Only failures post to this LiveData; the success paths never post true here.
                    successResponseLiveData.postValue(false);
                });
    }

    /**
     * Sends the session token together with the existing WebView cookie for the portal to the
     * session endpoint; without a session or token it returns before any request.
     */
    public void initCookies() {
        if (session == null || session.getToken() == null) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie("https://www.portal.example");
        BackstageApplication.application.authApi.getSession(session.getToken(), cookie)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SessionResponse>() {
                    @Override
                    public void onSuccess(SessionResponse response) {

                        // Observers receive the response only when it carries no exception; both
                        // that case and a failed request post null, so null means the session
                        // could not be set up.
                        if (response.getException() == null) {
                            sessionResponseLiveData.postValue(response);
                        } else {
                            sessionResponseLiveData.postValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        sessionResponseLiveData.postValue(null);
                    }
                });
    }

    /**
     * Publishes navigation only when the response reports success and carries a non-null
     * navigation block; otherwise observers keep the previous value and failures are only logged.
     */
    public void getMarketConfig() {
        if (session == null || session.getToken() == null) {
            return;
        }

        profileRepository.getMarketConfig(session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getSuccess()) {
                        Navigation config = response.getNavigation();

                        if (config != null) {
                            navigationResponseLiveData.postValue(config);
                        }
                    }

                }, throwable -> {
                    Timber.tag("Market Config").e("Error: %s", throwable.getMessage());
                });
    }

    /**
     * Needs no session, only a ProfileRepository; a null filter string is not posted.
     */
    public void getFilter(String content) {
        profileRepository.getFilter(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    String filters = response.getFilters();

                    if (filters != null) {
                        filterMutableLiveData.postValue(filters);
                    }

                }, Timber::e);

    }

    /**
     * All request parameters come from the caller, the token included, rather than from the
     * session; a null video list is not posted and failures are only printed.
     */
    public void getVideo(String filter, String market, String token, String limit, String offset) {
        profileRepository.getBitesizedVideos(filter, market, token, limit, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ArrayList<Video> videos = response.getVideos();

                    if (videos != null) {
                        videoMutableLiveData.postValue(videos);
                    }

                }, throwable -> {
                    System.out.println("ERRO >>>>");
                    throwable.printStackTrace();
                });

    }

    @Override
    protected void onCleared() {
        // Disposes the tracked subscription before the view model goes away so its callback no
        // longer posts.
        disposables.clear();
        super.onCleared();
    }
}
