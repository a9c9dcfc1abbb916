/*
 * Holds the signed-in user's session state: tokens, device and app details, role flags, channel
 * selection, and notification and offline settings. It can be built empty or copied from a
 * SessionData, and updateSession refreshes the same fields in place. One static field mirrors the
 * token so code without a Session instance can read it.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.samsung.uk.backstage.data.model.SessionData;

public class Session {

    /**
     * Shared by every instance; only setToken writes it, so building from SessionData or calling
     * updateSession leaves it as it was.
     */
    private static String internalAuthToken;
    private long currentProfileId;
    private String token;
    private String version;
    private String deviceName;
    private String UUID;
    private String fcmToken;

    public long getCurrentProfileId() {
        return currentProfileId;
    }

    public void setCurrentProfileId(long currentProfileId) {
        this.currentProfileId = currentProfileId;
    }

    /**
     * Returns "" rather than null when no token has been set through setToken.
     */
    public static String getInternalAuthToken() {
        return internalAuthToken != null ? internalAuthToken : "";
    }

    public String getToken() {
        return token;
    }

    /**
     * Writes both the instance token and the static copy, so the latest call on any instance wins
     * for getInternalAuthToken.
     */
    public void setToken(String token) {
        this.token = token;
        internalAuthToken = token;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String s) {
        this.UUID = s;
    }

    public void setFcmToken(String firebaseToken) {
        fcmToken = firebaseToken;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isElite() {
        return isElite;
    }

    public void setElite(boolean elite) {
        isElite = elite;
    }

    public boolean isADM() {
        return isADM;
    }

    public void setADM(boolean ADM) {
        isADM = ADM;
    }

    @JsonIgnore
    public boolean isFSM() {
        return !isADM && !isElite;
    }

    private String username;
    private boolean isElite;
    private boolean isADM;

    public String getComplianceUrl() {
        return complianceUrl;
    }

    public void setComplianceUrl(String complianceUrl) {
        this.complianceUrl = complianceUrl;
    }

    private String complianceUrl;
    private String currentChannel;
    private int currentChannelIndex;
    private boolean receiveNotifications;
    private boolean isOffline;
    private String utilitiesToken;

    public Session() {
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(String s) {
        currentChannel = s;
    }

    public boolean getReceiveNotifications() {
        return receiveNotifications;
    }

    public void setReceiveNotifications(boolean chckd) {
        receiveNotifications = chckd;
    }


    /**
     * Copies eleven fields from sData, which must not be null; complianceUrl, currentChannel,
     * currentChannelIndex and isOffline keep their defaults of null, null, 0 and false.
     */
    public Session(SessionData sData) {
        this.currentProfileId = sData.getCurrentProfileId();
        this.token = sData.getToken();
        this.version = sData.getVersion();
        this.deviceName = sData.getDeviceName();
        this.UUID = sData.getUUID();
        this.fcmToken = sData.getFcmToken();
        this.username = sData.getUsername();
        this.isElite = sData.isElite();
        this.isADM = sData.isADM();
        this.receiveNotifications = sData.getReceiveNotifications();
        this.utilitiesToken = sData.getUtilitiesToken();
    }

    /**
     * Overwrites the same eleven fields as the constructor, so complianceUrl, the channel, the
     * channel index and the offline flag keep their current values across the update.
     */
    public void updateSession(SessionData sData) {
        this.currentProfileId = sData.getCurrentProfileId();
        this.token = sData.getToken();
        this.version = sData.getVersion();
        this.deviceName = sData.getDeviceName();
        this.UUID = sData.getUUID();
        this.fcmToken = sData.getFcmToken();
        this.username = sData.getUsername();
        this.isElite = sData.isElite();
        this.isADM = sData.isADM();
        this.receiveNotifications = sData.getReceiveNotifications();
        this.utilitiesToken = sData.getUtilitiesToken();
    }

    public void setCurrentChannelIndex(int currentChannelIndex) {
        this.currentChannelIndex = currentChannelIndex;
    }

    public int getCurrentChannelIndex() {
        return currentChannelIndex;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public boolean isOffline() {
        return isOffline;
    }

    /**
     * Falls back to the main token when no utilities token is stored: with token "a" and
     * utilitiesToken null it returns "a"; it is null only when both are null.
     */
    public String getUtilitiesToken() {
        return utilitiesToken != null ? utilitiesToken : token;
    }

    public void setUtilitiesToken(String utilitiesToken) {
        this.utilitiesToken = utilitiesToken;
    }
}
