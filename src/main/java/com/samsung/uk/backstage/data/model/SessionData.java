/*
 * Carries the values of a session in a plain mutable object: profile id, two tokens, device name,
 * version, UUID, FCM token, username, two role flags and the notification setting. The copy
 * constructor reads each of these from a Session once, so later changes to that Session do not
 * show up here. The empty constructor leaves everything at null, 0 or false for the setters to
 * fill.
 */
package com.samsung.uk.backstage.data.model;

import com.samsung.uk.backstage.model.Session;

public class SessionData {
    private long currentProfileId;
    private String token;
    /**
     * Kept separate from token and copied from its own Session getter.
     */
    private String utilitiesToken;
    private String deviceName;
    private String version;
    private String UUID;
    private String fcmToken;
    private String username;
    private boolean isElite;
    private boolean isADM;
    private boolean receiveNotifications;

    public long getCurrentProfileId() {
        return currentProfileId;
    }

    public void setCurrentProfileId(long currentProfileId) {
        this.currentProfileId = currentProfileId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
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

    public boolean getReceiveNotifications() {
        return receiveNotifications;
    }

    public void setReceiveNotifications(boolean receiveNotifications) {
        this.receiveNotifications = receiveNotifications;
    }

    public String getUtilitiesToken() {
        return utilitiesToken;
    }

    public void setUtilitiesToken(String utilitiesToken) {
        this.utilitiesToken = utilitiesToken;
    }

    public SessionData() {}

    /**
     * Copies all eleven fields one to one; a null session throws NullPointerException.
     */
    public SessionData(Session session) {
        this.currentProfileId = session.getCurrentProfileId();
        this.token = session.getToken();
        this.utilitiesToken = session.getUtilitiesToken();
        this.version = session.getVersion();
        this.deviceName = session.getDeviceName();
        this.UUID = session.getUUID();
        this.fcmToken = session.getFcmToken();
        this.username = session.getUsername();
        this.isElite = session.isElite();
        this.isADM = session.isADM();
        this.receiveNotifications = session.getReceiveNotifications();
    }
}
