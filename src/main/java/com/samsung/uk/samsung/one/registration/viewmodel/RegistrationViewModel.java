/*
 * Holds the state of the registration and login screens and publishes it through LiveData. Profile
 * status changes such as LOADING, EMAIL_AVAILABLE, UNCONFIRMED, LOGGED_IN and ERROR all go out on
 * profileMutableLiveData, mostly by changing one shared Profile and posting it again. The
 * organisation hierarchy is fetched into divisionList. isDomainValid then picks the partners whose
 * domain list holds the email's domain, and the update*Data methods walk down from roles to
 * channels, sectors, verticals and teams. Login chains token, profile fetch, server session and
 * FCM device registration, sharing state through Session. Both repositories and the Session must
 * be set before these calls.
 */
package com.samsung.uk.samsung.one.registration.viewmodel;

import android.util.Patterns;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.uk.samsung.one.common.network.ApiUtils;
import com.samsung.uk.samsung.one.common.network.CookieJarForAuth;
import com.samsung.uk.samsung.one.common.viewmodel.RepositoryProvider;
import com.samsung.uk.samsung.one.common.viewmodel.ViewModelUpdater;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelDataStatus;
import com.samsung.uk.samsung.one.data.model.Profile;
import com.samsung.uk.samsung.one.login.viewmodel.LoginRepository;
import com.samsung.uk.samsung.one.model.FcmRegisterDeviceResponse;
import com.samsung.uk.samsung.one.model.Session;
import com.samsung.uk.samsung.one.model.registration.Channel;
import com.samsung.uk.samsung.one.model.registration.Division;
import com.samsung.uk.samsung.one.model.registration.Partner;
import com.samsung.uk.samsung.one.model.registration.Role;
import com.samsung.uk.samsung.one.model.registration.Sector;
import com.samsung.uk.samsung.one.model.registration.Team;
import com.samsung.uk.samsung.one.model.registration.Vertical;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RegistrationViewModel extends ViewModel implements RepositoryProvider {

    private final String REGISTRATION_VIEW_MODEL = "REGISTRATION VIEWMODEL";
    private RegistrationRepository registrationRepository;
    private LoginRepository loginRepository;
    private boolean clearAll;
    /**
     * This one object is changed in place by most flows and posted again, so observers receive the
     * same instance each time. registerUser posts fresh instances instead.
     */
    private Profile profile = new Profile();

    private MutableLiveData<Profile> profileMutableLiveData;
    private MutableLiveData<List<Partner>> employeePartnerLiveData;
    private MutableLiveData<List<Role>> employeeRolesLiveData;
    private MutableLiveData<List<Channel>> channelsLiveData;
    private MutableLiveData<List<Sector>> sectorsLiveData;
    private MutableLiveData<List<Vertical>> verticalLiveData;
    private MutableLiveData<List<Team>> teamLiveData;
    private MutableLiveData<Boolean> isRegistrationApproved;

    /**
     * login stores this and getServerSession reads it, so getServerSession depends on login having
     * run first in this instance.
     */
    private CookieJarForAuth cookieJarForAuth;
    private Session session;
    /**
     * Every subscription added below is collected here and cleared in onCleared, so their
     * callbacks stop once the view model is discarded.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<Profile> getProfileMutableLiveData() {
        return profileMutableLiveData;
    }
    public MutableLiveData<List<Role>> getEmployeeRolesLiveData() {
        return employeeRolesLiveData;
    }
    public MutableLiveData<List<Partner>> getEmployeePartnerLiveData() {
        return employeePartnerLiveData;
    }
    public MutableLiveData<List<Channel>> getRetailerLiveData() {
        return channelsLiveData;
    }
    public MutableLiveData<List<Sector>> getSectorsLiveData() {
        return sectorsLiveData;
    }
    public MutableLiveData<List<Vertical>> getVerticalLiveData() {
        return verticalLiveData;
    }
    public MutableLiveData<List<Team>> getTeamLiveData() {
        return teamLiveData;
    }
    public MutableLiveData<Boolean> getIsRegistrationApproved() { return isRegistrationApproved; }

    /**
     * Dispatches on the runtime type and ignores any other ViewModelUpdater without error. Both
     * repositories must arrive, in either order, before login: login uses the registration
     * repository and getServerSession uses the login repository.
     */
    @Override
    public void setRepository(ViewModelUpdater viewModelUpdater) {
        if (viewModelUpdater instanceof RegistrationRepository){
            registrationRepository = (RegistrationRepository) viewModelUpdater;
        } else if (viewModelUpdater instanceof LoginRepository) {
            loginRepository = (LoginRepository) viewModelUpdater;
        }
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    /**
     * Every LiveData is created up front so the getters never return null. Each holds no value
     * until its first post.
     */
    public RegistrationViewModel() {
        profileMutableLiveData = new MutableLiveData<>();
        employeeRolesLiveData = new MutableLiveData<>();
        channelsLiveData = new MutableLiveData<>();
        sectorsLiveData = new MutableLiveData<>();
        verticalLiveData = new MutableLiveData<>();
        teamLiveData = new MutableLiveData<>();
        isRegistrationApproved = new MutableLiveData<>();
        employeePartnerLiveData = new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        // clear() disposes the pending subscriptions but leaves the container usable.
        disposables.clear();
        super.onCleared();
    }

    public boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * These lists hold the current selection path through the hierarchy. Each update*Data method
     * reads the list one level up and replaces the list below it, so they must be called top-down:
     * role, then channel, sector, vertical, team.
     */
    private List<Role> roleList = new ArrayList<>();
    private List<Division> divisionList = new ArrayList<>();
    private List<Channel> channelList = new ArrayList<>();
    private List<Vertical> verticalList = new ArrayList<>();
    private List<Sector> sectorList = new ArrayList<>();
    private List<Team> teamList = new ArrayList<>();

    /**
     * Checks that the chosen email is available for registration
     * @param email the email to be checked
     */
    public void checkEmail(String email) {
        // LOADING is posted before subscribing so the UI can show progress. The same object is
        // posted again with the final status.
        profile.setViewModelDataStatus(ViewModelDataStatus.LOADING);
        profileMutableLiveData.setValue(profile);
        disposables.add(registrationRepository.checkEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userResponseList -> {
                    // An empty list means the address is free. Only then are the division and
                    // partner, last set by isDomainValid or setSelectedPartner, copied into the
                    // profile; either may still be null.
                    if (userResponseList.isEmpty()) {
                        profile.setViewModelDataStatus(ViewModelDataStatus.EMAIL_AVAILABLE);
                        profile.setDivision(targetDivision);
                        profile.setEmployeePartner(targetPartner);
                        profile.setEmail(email);

                    } else {
                        // An address that is already taken gets the same ERROR status as a network
                        // failure.
                        profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                    }
                    profileMutableLiveData.setValue(profile);
                }, throwable -> {
                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                    profileMutableLiveData.setValue(profile);
                }));
    }

    public void getOrganisationData(){
        // Fetches only while divisionList is empty. Once it is filled, a call posts the current
        // roleList again instead. A successful fetch posts nothing, so isDomainValid returns false
        // until the response has arrived.
        if (divisionList.size() == 0) {
            disposables.add(registrationRepository.getOrganisationHierarchy()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(organisationHierarchyResponse -> {
                                // Only the divisions are kept. On failure the stack trace is
                                // printed and the list stays empty, so the next call tries again.
                                divisionList = organisationHierarchyResponse.getOrg().getDivisions();
                            },
                            Throwable::printStackTrace));
        } else{
            employeeRolesLiveData.setValue(roleList);
        }
    }

    /**
     * Before any domain check the partner list is null and this does nothing. Otherwise i must be
     * a valid index; for partners [A, B], i = 1 posts B's roles.
     */
    public void updateRoleData(int i){
        List<Partner> employeePartners  = employeePartnerLiveData.getValue();
        if(!(employeePartners == null)) {
            roleList = employeePartners.get(i).getRoles();
            employeeRolesLiveData.setValue(roleList);
        }
    }

    /**
     * Reads roleList from updateRoleData or isDomainValid. An index out of range throws on the
     * main thread.
     */
    public void updateChannelData(int i){
        channelList = roleList.get(i).getChannels();
        channelsLiveData.setValue(channelList);
    }

    /**
     * Depends on channelList having been filled by updateChannelData.
     */
    public void updateSectorData(int i){
        sectorList = channelList.get(i).getSectors();
        sectorsLiveData.setValue(sectorList);
    }

    /**
     * Depends on sectorList from updateSectorData.
     */
    public void updateVerticalData(int i){
        verticalList = sectorList.get(i).getVerticals();
        verticalLiveData.setValue(verticalList);
    }

    /**
     * Depends on verticalList from updateVerticalData, and ends the selection chain.
     */
    public void updateTeamData(int i){
        teamList = verticalList.get(i).getTeams();
        teamLiveData.setValue(teamList);
    }

    /**
     * Unlike checkEmail, no LOADING status is posted before the request.
     */
    public void registerUser(String username, String first_name, String last_name, String partner_name,
                             String division_name, String bearer_token, String title, String
                                     positioning1, String positioning2, String positioning3,
                             String emails, String passwords, String statuses, String roles,
                             String ids) {
        disposables.add(registrationRepository.registerUser(username, first_name, last_name, partner_name,
                division_name, bearer_token, title, positioning1, positioning2, positioning3,
                emails, passwords, statuses, roles, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registrationResponse -> {
                    // Only the id of the first created-user entry is kept, so the response must
                    // list at least one entry.
                    if (registrationResponse != null) {
                        // A fresh Profile holds just the status and new id. The shared profile
                        // field, with its email and division, is left unchanged.
                        Profile profile = new Profile();
                        profile.setViewModelDataStatus(ViewModelDataStatus.UNCONFIRMED);
                        profile.setId(registrationResponse.getUserCreatedResponseList().get(0).getId());
                        profileMutableLiveData.setValue(profile);
                    }
                }, throwable -> {
                    throwable.printStackTrace();

                    Profile profile = new Profile();
                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                    // The same fixed message is shown whatever the failure.
                    profile.setErrorMessage("We are having trouble connecting, there was an error");
                    profileMutableLiveData.setValue(profile);
                }));
    }

    /**
     * Log the user into the app
     *
     * @param user           the user's email
     * @param password       the user's password
     * @param cookieJarForAuth the app's cookie jar
     */
    public void login(String user, String password, CookieJarForAuth cookieJarForAuth){
        profile.setViewModelDataStatus(ViewModelDataStatus.LOADING);
        profileMutableLiveData.setValue(profile);
        // Kept so getServerSession, reached later through getProfileData, can store the session
        // cookie.
        this.cookieJarForAuth = cookieJarForAuth;
        // doOnSuccess runs for every successful response, even one whose hasError() is true. It
        // starts a second token request on its own subscription, and that result becomes the
        // utilities token only when it carries no error.
        disposables.add(registrationRepository.login(user, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response ->
                        registrationRepository.loginUtilities(user, password).subscribeOn(Schedulers.io())
                                .subscribe(response1 -> {
                                    if (!response1.hasError()) {
                                        session.setUtilitiesToken(response1.getToken());
                                    }
                                }, Throwable::printStackTrace
                        )
                ).subscribe(response -> {
            // The request can succeed while the response carries an error flag. That case is
            // treated as a failed login.
            if (response.hasError()) {
                profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                profileMutableLiveData.setValue(profile);
            } else {
                // The username and token must be in the session before getProfileData, which reads
                // both.
                session.setUsername(user);
                session.setToken(response.getToken());
                getProfileData();
                }
        }, throwable -> {
            throwable.printStackTrace();
            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
            profileMutableLiveData.setValue(profile);
        }));
    }

    private void processTokensAndDeviceRegistration() {
        // The Firebase token arrives asynchronously. If the task fails, the listener returns and
        // nothing more happens.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get token
                String token = task.getResult();
                // The token is saved to the session whether or not the user agreed to
                // notifications.
                session.setFcmToken(token);

                // getProfileData set this flag from the profile's notification consent just before
                // calling this method.
                if(session.getReceiveNotifications()){
                    updateServer(token);
                }
            }
        });
    }

    /**
     * Registers this device and FCM token with the server using the session's login token, device
     * name, version and UUID.
     */
    private void updateServer(String token){
        // Both consumers are empty, so the server's answer and any error are discarded.
        registrationRepository.registerDeviceForNotifications(
                        session.getToken(),
                        session.getDeviceName(),
                        session.getVersion(),
                        token,
                        session.getUUID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<List<FcmRegisterDeviceResponse>>>() {
                            @Override
                            public void accept(List<List<FcmRegisterDeviceResponse>> fcmRegisterDeviceResponses) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }
                );
    }

    /**
     * If the user has just logged in, we need to create a new profile, copying in the values that we have
     * from the app into the profile
     *
     */
    public void getProfileData() {

        // flatMapObservable emits each matched user on its own. map merges each one into the
        // shared profile through ApiUtils and reassigns the field. With two matches, the
        // subscriber and its side effects run twice; with none, nothing runs and no status is
        // posted.
        disposables.add(registrationRepository.getUserProfile(session.getToken(), session.getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapObservable(Observable::fromIterable)
                .map(element -> profile = ApiUtils.createProfileObject(element, session.getToken(), profile))
                .subscribe(profile -> {
                    // The WebView's existing cookie for the portal is sent as session data.
                    // CookieManager returns null when no cookie exists.
                    String sessionData = CookieManager.getInstance().getCookie("https://www.portal.example");
                    // getServerSession posts LOGGED_IN or ERROR later. The steps below do not wait
                    // for it.
                    getServerSession(session.getToken(), sessionData);

                    registrationRepository.insertMyProfile(profile);
                    session.setCurrentProfileId(profile.getId());
                    // Must be set before processTokensAndDeviceRegistration, which checks this
                    // flag.
                    session.setReceiveNotifications(profile.getNotificationConsent());

                    processTokensAndDeviceRegistration();
                }, throwable -> {
                    throwable.printStackTrace();
                    profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                    profileMutableLiveData.setValue(profile);
                }));
    }

    public void getServerSession(String loginToken, String sessionData) {
        // loginRepository must already be set through setRepository, or this throws.
        disposables.add(loginRepository.getServerSession(loginToken, sessionData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessionResponse -> {
                        // If the response carries an exception, ERROR is published.
                        if (sessionResponse.getException() == null) {
                            String sessionId = sessionResponse.getSessionId();
                            String domain = sessionResponse.getDomain();
                            String sessionName = sessionResponse.getSessionName();
                            // The session is stored in the app's cookie jar for API calls and in
                            // the WebView CookieManager for web pages. For example, sessionName
                            // "SID" and sessionId "abc" give the cookie "SID=abc".
                            cookieJarForAuth.saveSessionCookie(domain, sessionId, sessionName);
                            CookieManager.getInstance().setCookie(domain, sessionName + "=" + sessionId);
                            // LOGGED_IN is set before the session is saved and published after it.
                            profile.setViewModelDataStatus(ViewModelDataStatus.LOGGED_IN);
                            loginRepository.saveSession(session);
                            profileMutableLiveData.setValue(profile);
                        } else {
                            profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                            profileMutableLiveData.setValue(profile);
                        }
                    },
                    throwable -> {
                        profile.setViewModelDataStatus(ViewModelDataStatus.ERROR);
                        profileMutableLiveData.setValue(profile);
                    }));
    }

    /**
     * isDomainValid and setSelectedPartner set these, and checkEmail copies them into the profile.
     */
    private String targetDivision, targetPartner;
    /**
     * lastDomain comes only from setLastDomain; isDomainValid compares against it but does not
     * update it. So the same new domain rescans on every call until the caller records it.
     */
    private boolean domainHasChanged;
    private String lastDomain;

    /**
     * Emails of two characters or fewer are rejected before splitting.
     */
    public Boolean isDomainValid(String email) {
        if (email.length() > 2) {
            String[] split1 = email.split("@");
            if (split1.length > 1) {
                String domain = split1[1];
                // A domain equal to lastDomain returns true without rescanning or posting the
                // partners again.
                if (!domain.equals(lastDomain)) {
                    domainHasChanged = true;
                    boolean domainIsValid = false;
                    List<Partner> partners = new ArrayList<>();

                    // Scans every partner in every division. Each match is copied into partners,
                    // and targetDivision and roleList keep the values from the last match found.
                    for (Division division : divisionList) {
                        for (Partner partner : division.getPartners()) {
                            // Domains are comma-separated and compared ignoring case and
                            // surrounding spaces.
                            boolean containsDomain = domainListContains(partner.getDomains(), domain);
                            if (!domainIsValid) domainIsValid = containsDomain;
                            if (containsDomain) {
                                targetDivision = division.getDivisionName();
                                profile.setEmail(email);
                                roleList = partner.getRoles();
                                // The copy carries only the domains, id, name and roles.
                                Partner partner1 = new Partner();
                                partner1.setDomains(partner.getDomains());
                                partner1.setId(partner.getId());
                                partner1.setPartnerName(partner.getPartnerName());
                                partner1.setRoles(roleList);
                                partners.add(partner1);
                            }
                        }
                    }
                    // Posted even when empty, so a domain with no match clears the partner choices
                    // shown.
                    employeePartnerLiveData.setValue(partners);
                    return domainIsValid;
                } else {
                    domainHasChanged = false;
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public String getSelectedDivision() {
        return targetDivision;
    }

    public String getSelectedPartner() {
        return targetPartner;
    }

    /**
     * Sets targetDivision from the first partner whose domains include the email's domain and
     * whose name equals partner. If none matches, targetDivision keeps its earlier value while
     * targetPartner still changes. email must contain "@", or the split index throws.
     */
    public void setSelectedPartner(String partner, String email) {
        targetPartner = partner;
        for (Division division : divisionList) {
            for (Partner p : division.getPartners()) {
                String domain = email.split("@")[1];
                boolean containsDomain = domainListContains(p.getDomains(), domain);
                if (containsDomain) {
                    if (p.getPartnerName().equals(partner)) {
                        targetDivision = division.getDivisionName();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Entries are split on commas and compared with spaces trimmed and case ignored. For "a.com,
     * B.com" and "b.com", the second entry trims to "B.com" and matches.
     */
    private boolean domainListContains(String domains, String domain) {
        for (String d : domains.split(",")) {
            if (d.trim().equalsIgnoreCase(domain.trim())) return true;
        }
        return false;
    }

    /**
     * This method only ever posts false.
     */
    public void displayAwaitingConfirmation() {
        isRegistrationApproved.setValue(false);
    }

    /**
     * Used by the app.  This code tells us if the user has changed the domain (part of their
     * email address after the @).
     *
     * @return true if the last domain check found a domain different from the last domain.
     */
    public boolean hasDomainChanged() {
        return domainHasChanged;
    }

    /**
     * Used by the app.  This method updates the last domain that we entered.
     *
     * @param lastDomain the last domain
     */
    public void setLastDomain(String lastDomain) {
        this.lastDomain = lastDomain;
    }

}
