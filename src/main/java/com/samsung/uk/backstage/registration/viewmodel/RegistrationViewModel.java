package com.samsung.uk.backstage.registration.viewmodel;

import android.webkit.CookieManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.uk.backstage.common.network.ApiUtils;
import com.samsung.uk.backstage.common.network.CookieJarForAuth;
import com.samsung.uk.backstage.common.viewmodel.RepositoryProvider;
import com.samsung.uk.backstage.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelDataStatus;
import com.samsung.uk.backstage.data.model.Profile;
import com.samsung.uk.backstage.login.viewmodel.LoginRepository;
import com.samsung.uk.backstage.model.EmployeeType;
import com.samsung.uk.backstage.model.Retailer;
import com.samsung.uk.backstage.model.Session;
import com.samsung.uk.backstage.model.Store;
import com.samsung.uk.backstage.model.WhiteListResponse;
import com.samsung.uk.backstage.model.registration.ResponseRegistration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Holds the registration and login flow state. Login, profile and whitelist steps reuse and mutate
 * the single profile object, so observers receive the same instance each time. Registration
 * results are new instances.
 */
public class RegistrationViewModel extends ViewModel implements RepositoryProvider {

    private final String REGISTRATION_VIEW_MODEL = "REGISTRATION VIEWMODEL";
    private final String INCORRECT_PROFILE_PHOTO = "theme/image.php";
    private final String OLD_PLUGIN_QUERY_KEY = "pluginfile.php";
    private final String NEW_PLUGIN_QUERY_KEY = "webservice/pluginfile.php";
    private final CharSequence SAMSUNG_BACKSTAGE_HOST_IMG = "samsung.backstage";

    private Profile profile = new Profile();
    //Repositories to interact with DB and Retrofit
    private RegistrationRepository registrationRepository;
    private LoginRepository loginRepository;
    /**
     * List of EmployeeTypes Retrofit returned, expand rows on organisation data accordion
     */
    private final List<EmployeeType> employeeTypeList = new ArrayList<>();
    /**
     * List of Retailers from organisation data accordion selected expand row
     */
    private List<Retailer> retailerList;
    /**
     * Stores of the expanded retailer
     */
    private List<Store> selectedRetailerStores;
    /**
     * Metadata of currently logged in user
     */
    private Session session;

    //Live data to interact with in view
    private final MutableLiveData<Profile> profileMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<EmployeeType>> employeeTypesLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Retailer>> retailersLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Store>> storeLiveData = new MutableLiveData<>();
    public MutableLiveData<WhiteListResponse> whiteListResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> currentTheme = new MutableLiveData<>();
    /**
     * Cookie jar passed in on login, used to store the server session cookie.
     */
    private CookieJarForAuth cookieJarForAuth;

    public RegistrationViewModel() {}

    public MutableLiveData<String> getCurrentThemeMutableLiveData() {
        return currentTheme;
    }

    public MutableLiveData<Profile> getProfileMutableLiveData() {
        return profileMutableLiveData;
    }

    public MutableLiveData<List<EmployeeType>> getEmployeeTypesLiveData() {
        return employeeTypesLiveData;
    }

    public MutableLiveData<List<Retailer>> getRetailerLiveData() {
        return retailersLiveData;
    }

    public MutableLiveData<List<Store>> getStoreLiveData() {
        return storeLiveData;
    }

    /**
     * Binds the repository interfaces to the view model
     * @param viewModelUpdater a repository that implements an interface required by this view model
     */
    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {
        // Each repository type is bound by its own call, and an updater of neither type is
        // ignored. registrationRepository must be set before any network method, and
        // loginRepository before getServerSession.
        if(viewModelUpdater instanceof RegistrationRepository){
            registrationRepository = (RegistrationRepository) viewModelUpdater;
        } else if(viewModelUpdater instanceof LoginRepository){
            loginRepository = (LoginRepository) viewModelUpdater;
        }
    }

    /**
     * Binds the session object to this view model
     * @param session the metadata for the currently logged in user
     */
    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Fetches the list of organisations the current user is able to register with
     */
    public void getOrganisationData() {
        // Organisation data is fetched once per view model, and later calls republish the cached
        // list. If the response has an error or the request fails, the list stays empty, so the
        // next call fetches again.
        if (employeeTypeList.size() == 0) {
            registrationRepository.getOrganisationData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(organisationDataResponse -> {
                                if (!organisationDataResponse.hasError()) {
                                    employeeTypeList.addAll(organisationDataResponse.getEmployeeTypes());
                                    employeeTypesLiveData.setValue(employeeTypeList);
                                }
                            }, error -> {}
                    );

        } else {
            employeeTypesLiveData.setValue(employeeTypeList);
        }
    }

    /**
     * Update LiveData to trigger update for Retailer details
     * @param position of EmployeeType clicked
     */
    public void updateRetailerData(int position) {
        // position must be a valid index into employeeTypeList. This replaces retailerList, so
        // later store positions refer to the most recently expanded employee type.
        retailerList = employeeTypeList.get(position).getRetailers();
        retailersLiveData.setValue(retailerList);
    }

    /**
     * Update LiveData to trigger update for Store details
     * @param position of Retailer clicked
     */
    public void updateStoreData(int position) {
        // Requires updateRetailerData to have run first, otherwise retailerList is null.
        selectedRetailerStores = retailerList.get(position).getStores();
        storeLiveData.setValue(selectedRetailerStores);

    }

    /**
     * Get store at Nth position
     * @param position of store clicked
     */
    public Store getSelectedStore(int position) {
        // position indexes the stores of the most recently expanded retailer.
        return selectedRetailerStores.get(position);
    }

    /**
     * Perform a network action to register a user
     * @param email of registered account
     * @param password for ^above
     * @param firstName first name of registered account user
     * @param lastName last name of registered account user
     * @param registerOrgCode organisation code of organisation joining
     * @param storeCode employee number of the registering user
     * @param contactConsent consent to be contacted
     */
    public void registerUser(String email, String password, String firstName, String lastName, String registerOrgCode, String storeCode, boolean contactConsent) {
        // Set profile status for ui events
        profile.setViewModelDataStatus(ViewModelDataStatus.LOADING);
        profileMutableLiveData.setValue(profile);

        // Setup post request
        JSONObject params = new JSONObject();
        // The request body is an array holding one call, e.g.
        // [{"methodname":"auth_backstage_sign_up","args":{...}}]. The keys are fixed and the
        // values are strings and a boolean, so the catch below is not expected to run.
        JSONObject namedParams = new JSONObject();
        JSONArray arrParams = new JSONArray();
        try {
            params.put("firstname", firstName);
            params.put("lastname", lastName);
            params.put("email", email);
            params.put("password", password);
            params.put("organisationid", registerOrgCode);
            params.put("contactconsent", contactConsent);
            params.put("employeenumber", storeCode);
            namedParams.put("methodname", "auth_backstage_sign_up");
            namedParams.put("args", params);
            arrParams.put(namedParams);
        } catch (JSONException ignored) {
        }

        // Perform the network request
        registrationRepository.registerUser(arrParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseRegistration -> {
                            if (responseRegistration != null) {

                                // Only the first element is read, matching the single call sent.
                                ResponseRegistration response = responseRegistration.get(0);
                                Profile status = new Profile();
                                if (response.getError()) {
                                    status.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                                    status.setErrorMessage((String) response.getData().getWarnings().get(0));

                                } else {
                                    if (response.getData().getSuccess()) {
                                        status.setViewModelDataStatus(ViewModelDataStatus.REGISTERED);

                                    } else {
                                        status.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                                        // When success is false and there are no warnings, ERROR
                                        // is published with no message.
                                        if (response.getData().getWarnings() != null && response.getData().getWarnings().size() > 0)
                                            status.setErrorMessage((String) response.getData().getWarnings().get(0));
                                    }
                                }

                                //Trigger UI update
                                profileMutableLiveData.setValue(status);
                            }
                        },

                        error -> {
                            // Results are published as new Profile objects, so the shared profile
                            // keeps its last status.
                            Profile status = new Profile();
                            status.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                            status.setErrorMessage("We are having trouble connecting, there was an error");
                            //Trigger UI update
                            profileMutableLiveData.setValue(status);
                        });
    }


    /**
     * Perform a network action to initiate login
     * @param username to login with
     * @param password for ^above
     * @param cookieJarForAuth cookie jar for storing the server session cookie
     */
    public void login(String username, String password, CookieJarForAuth cookieJarForAuth) {
        //Set profile status for ui events
        profile.setViewModelDataStatus(ViewModelDataStatus.LOADING);
        profileMutableLiveData.setValue(profile);

        // Kept so getProfileData can hand the jar to getServerSession after the profile loads.
        this.cookieJarForAuth = cookieJarForAuth;

        // The login chain runs in this order: login, then store the token in session, then
        // getProfileData, then getServerSession. LOGGED_IN is published only at the end of
        // getServerSession, so earlier steps publish only LOADING or ERROR.
        registrationRepository.login(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                            if (loginResponse.hasError()) {

                                // "userlocked" maps to LOCKED and any other error code maps to
                                // ERROR. Both carry the server's error text.
                                if (loginResponse.getErrorcode().equals("userlocked")) {
                                    profile.setViewModelDataStatus(ViewModelDataStatus.LOCKED);

                                } else {
                                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);

                                }
                                profile.setErrorMessage(loginResponse.getError());
                                //Trigger UI update
                                profileMutableLiveData.setValue(profile);
                            } else {

                                // postValue delivers on a later main-loop pass, unlike the
                                // setValue calls used elsewhere.
                                currentTheme.postValue(loginResponse.getTheme());

                                // getProfileData reads session.getToken(), so the username and
                                // token must be stored before it is called.
                                session.setUsername(username);
                                session.setToken(loginResponse.getToken());
                                //Get User profile data
                                getProfileData();
                            }

                        },

                        error -> {
                            Timber.tag("Register Login Error").e(error);

                            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                            //Trigger UI update
                            profileMutableLiveData.setValue(profile);
                        });

        // This second login runs in parallel with the first and has no observeOn, so its callback
        // runs on an io thread. Its result never changes the published status. The utilities token
        // is set only when that login succeeds.
        registrationRepository.loginUtilities(username, password)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        loginResponse -> {
                            if(!loginResponse.hasError()) {
                                session.setUtilitiesToken(loginResponse.getToken());
                            }
                        },
                        error -> {Timber.tag("Register Login Error").e(error);});

    }

    /**
     * Requests FCM token and sends to server if user has notifications enabled
     */
    private void processTokensAndDeviceRegistration() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // If the token fetch fails, the session keeps its previous FCM token and the
                    // server is not contacted.
                    if (!task.isSuccessful()) {
                        return;
                    }

                    String fcmToken = task.getResult();

                    session.setFcmToken(fcmToken);

                    // The FCM token is stored in the session either way. The server is told only
                    // when the user has consented to notifications.
                    if(session.getReceiveNotifications())
                        updateServer(fcmToken);

                });
    }

    /**
     * Informs server of the current FCM token and device for notifications
     * @param fcmToken token obtained from FCM
     */
    private void updateServer(String fcmToken){
        // Success and failure are both ignored, so the UI never learns whether the device was
        // registered.
        registrationRepository.registerDeviceForNotifications(session.getToken(), session.getDeviceName(), session.getVersion(), fcmToken, session.getUUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> {},
                        error -> {});
    }

    /**
     * Gets profile data of the current user
     */
    public void getProfileData() {
        String token = session.getToken();

        //Get user profile data
        registrationRepository.getUserProfile(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileResponse -> {
                            // A null error code is taken as success.
                            if (profileResponse.getErrorcode() == null) {
                                //Map profile data response to current profile object
                                Profile currentUsersProfile = ApiUtils.profileMapper(profile, profileResponse, token);
                                session.setReceiveNotifications(currentUsersProfile.getNotificationConsent());
                                session.setCurrentProfileId(currentUsersProfile.getId());
                                session.setReceiveNotifications(currentUsersProfile.getNotificationConsent());

                                //Login to server
                                getServerSession(session.getToken(), cookieJarForAuth);

                                //Cache profile data locally for future retrievals
                                registrationRepository.insertMyProfile(currentUsersProfile);

                                //Set currently logged in user id
                                session.setCurrentProfileId(profileResponse.getId().intValue());

                                // This runs after the notification consent is copied into session,
                                // so updateServer sees the user's choice. It does not wait for
                                // getServerSession to finish.
                                processTokensAndDeviceRegistration();
                            } else {
                                //If error is returned by server
                                //Update status and pass to view
                                profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                                profile.setErrorMessage(profileResponse.getMessage());
                                profileMutableLiveData.setValue(profile);
                            }
                        },
                        error -> {
                            // A network failure here is logged and ERROR is published.
                            Timber.tag("Register Profile Data").e(error);
                            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                            profileMutableLiveData.setValue(profile);
                        });
    }

    /**
     * Get server session
     * This fetches cookies from server for users session
     * @param token user session token
     * @param cookieJarForAuth cookie jar for storing the server session cookie
     */
    public void getServerSession(String token, CookieJarForAuth cookieJarForAuth){
        String url = "https://www.portal.example";
        // Any cookies the WebView already holds for the portal are sent along with the request.
        loginRepository.getServerSession(token, CookieManager.getInstance().getCookie(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverSession -> {
                    // A non-null exception publishes ERROR.
                    if (serverSession.getException() ==  null){
                        String domain = serverSession.getDomain();
                        String sessionId = serverSession.getSessionId();
                        String sessionName = serverSession.getSessionName();
                        //Save server session cookie for future use
                        cookieJarForAuth.saveSessionCookie(domain, sessionId, sessionName);
                        //Save server session cookie for Android WebView to access
                        CookieManager.getInstance().setCookie(domain, sessionName + "=" + sessionId);

                        //Update login status and send to ui to access homepage on server success
                        profile.setViewModelDataStatus(ViewModelDataStatus.LOGGED_IN);

                        // The session is saved before LOGGED_IN is published.
                        loginRepository.saveSession(session);

                        profileMutableLiveData.setValue(profile);
                    } else {
                        profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                        profileMutableLiveData.setValue(profile);
                    }
                }, error -> {
                    //Update login status and send error to ui
                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                    profileMutableLiveData.setValue(profile);
                });
    }

    /**
     * Update query key for image URL so it can be accessed using the token. This only has effect on
     * URLs containing the image host key
     * @param profileImageUrl the users profile URL
     * @return the users profile image with the webservice/pluginfile.php replacing pluginfile.php
     * to allowing access with token as a query parameter
     */
    private String getImageUrlWithToken(String profileImageUrl) {

        //No usable image for missing URLs or default theme images
        if(profileImageUrl == null || profileImageUrl.contains(INCORRECT_PROFILE_PHOTO)){
            // Missing URLs and theme default images both yield null, meaning no usable image.
            return null;
        }

        // Only URLs that contain both the plugin path and the image host are rewritten. For
        // example, ".../pluginfile.php/5/user/icon?rev=1" becomes
        // ".../webservice/pluginfile.php/5/user/icon?rev=1&token=T". The "&" assumes the URL
        // already has a query string.
        if(profileImageUrl.contains(OLD_PLUGIN_QUERY_KEY) && profileImageUrl.contains(SAMSUNG_BACKSTAGE_HOST_IMG)) {
            // Use the webservice path to access plugin files
            profileImageUrl = profileImageUrl.replace(OLD_PLUGIN_QUERY_KEY, NEW_PLUGIN_QUERY_KEY);

            // pass the token as query param on image url
            profileImageUrl = profileImageUrl + "&token=" + session.getToken();
        }

        return profileImageUrl;
    }

    /**
     * Publishes LOADING first. A response without an error code hides loading and then posts the
     * response. An error code publishes ERROR with the server text. A failed request is logged
     * and publishes ERROR.
     */
    public void checkWhiteList(String partnerId, String email) {
        profile.setViewModelDataStatus(ViewModelDataStatus.LOADING);
        profileMutableLiveData.setValue(profile);

        registrationRepository.checkWhiteListPartner(partnerId, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(whiteListResponse -> {
                    if(whiteListResponse != null) {

                        if (whiteListResponse.getErrorcode() == null) {
                            profile.setViewModelDataStatus(ViewModelDataStatus.HIDE_LOADING);
                            profileMutableLiveData.setValue(profile);
                            whiteListResponseLiveData.postValue(whiteListResponse);
                        } else {
                            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                            profile.setErrorMessage(whiteListResponse.getError());
                            profileMutableLiveData.setValue(profile);
                        }
                    }
                }, error -> {
                    Timber.tag("WhiteList Error").e(error);
                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                    profileMutableLiveData.setValue(profile);
                });

    }
}
