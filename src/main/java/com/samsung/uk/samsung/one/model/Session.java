/*
 * Holds the current session: tokens, device and user details, channel position and flags. It is
 * filled either field by field through setters or in bulk from a SessionData. The SessionData
 * constructor and updateSession copy the same nine values. The compliance URL, channel name,
 * channel index and offline flag keep their defaults in the constructor and their current values
 * in updateSession. One token is also kept in a static field, so code without a Session instance
 * can read it.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.samsung.uk.samsung.one.data.model.SessionData;

public class Session {

	private boolean adm;
	private boolean elite;
	private String complianceUrl;
	private String currentChannel;
	private boolean receiveNotifications;
	private String utilitiesToken;

	private int currentChannelIndex;
	private boolean offline;

	private long currentProfileId;


	/**
	 * Always returns false, as do isElite and isFSM.
	 */
	public boolean isADM() {
		return false;
	}

	public boolean isElite() {
		return false;
	}

	@JsonIgnore
	public boolean isFSM() {
		return false;
	
	}


	public long getCurrentProfileId() {
		return currentProfileId;
	}

	public void setCurrentProfileId(long currentProfileId) {
		this.currentProfileId = currentProfileId;
	}

	/**
	 * Static, so it is shared by every Session in the process and holds the value from the last
	 * setToken call on any of them.
	 */
	private static String internalAuthToken;

	private String token;
	private String version;
	private String deviceName;
	private String UUID;
	private String fcmToken;
	private String username;

	/**
	 * Returns an empty string instead of null until setToken has stored a non-null token.
	 */
	public static String getInternalAuthToken() {
		return internalAuthToken == null ? "" : internalAuthToken;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Writes both the instance token and the static copy. The SessionData constructor and
	 * updateSession assign the field directly, so they leave the static copy unchanged.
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

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	public void setFcmToken(String fcmToken) {
		this.fcmToken = fcmToken;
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

	public String getComplianceUrl() {
		return complianceUrl;
	}

	public void setComplianceUrl(String complianceUrl) {
		this.complianceUrl = complianceUrl;
	}

	public Session() {

	}

	public String getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(String currentChannel) {
		this.currentChannel = currentChannel;
	}

	public boolean getReceiveNotifications() {
		return receiveNotifications;
	}

	public void setReceiveNotifications(boolean receiveNotifications) {
		this.receiveNotifications = receiveNotifications;
	}

	/**
	 * Throws NullPointerException if sessionData is null, since every line reads from it.
	 */
	public Session(SessionData sessionData) {

		currentProfileId = sessionData.getCurrentProfileId();
		token = sessionData.getToken();
		version = sessionData.getVersion();
		deviceName = sessionData.getDeviceName();
		UUID = sessionData.getUUID();
		fcmToken = sessionData.getFcmToken();
		username = sessionData.getUsername();
		receiveNotifications = sessionData.getReceiveNotifications();
		utilitiesToken = sessionData.getUtilitiesToken();
	}

	public void updateSession(SessionData session) {
		currentProfileId = session.getCurrentProfileId();
		token = session.getToken();
		version = session.getVersion();
		deviceName = session.getDeviceName();
		UUID = session.getUUID();
		fcmToken = session.getFcmToken();
		username = session.getUsername();
		receiveNotifications = session.getReceiveNotifications();
		utilitiesToken = session.getUtilitiesToken();
	}

	public void setCurrentChannelIndex(int currentChannelIndex) {
		this.currentChannelIndex = currentChannelIndex;
	}

	public int getCurrentChannelIndex() {
		return currentChannelIndex;
	}

	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	public boolean isOffline() {
		return offline;
	}

	/**
	 * Falls back to the main token when no utilities token is set: with token "a" and
	 * utilitiesToken null this returns "a". Passing null to setUtilitiesToken restores that
	 * fallback.
	 */
	public String getUtilitiesToken() {
		return utilitiesToken != null ? utilitiesToken : token;
	}

	public void setUtilitiesToken(String token) {
		utilitiesToken = token;
	}
}
