package com.samsung.uk.samsung.one.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.samsung.uk.samsung.one.common.viewmodel.utils.ViewModelDataStatus;
import com.samsung.uk.samsung.one.model.Channel;
import com.samsung.uk.samsung.one.model.UserData;

import java.util.List;

public class Profile {

    /**
     * Package-private, unlike the other fields.
     */
    long id;
    private String fullName;
    private String email;
    private boolean notificationConsent;

    @JsonIgnore
    private ViewModelDataStatus viewModelDataStatus;

    @JsonIgnore
    private String errorMessage;
    private String profileImageUrl;
    private String department;
    private String country;
    private String city;
    private String employeeRole;
    private String employeeChannel;
    private String division;
    private String employeeSector;
    private String employeePartner;
    private String eliteMember;
    private boolean eppExcluded;
    private String isCustom;
    private boolean contactConsent;
    /**
     * Stays 0 until set.
     */
    private long selectedChannelId;

    @JsonIgnore
    private UserData userData;

    private String balance;

    @JsonIgnore
    private List<Channel> admChannels;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmployeeRole() {
        return employeeRole;
    }

    public void setEmployeeRole(String employeeRole) {
        this.employeeRole = employeeRole;
    }

    public String getEmployeeChannel() {
        return employeeChannel;
    }

    public void setEmployeeChannel(String employeeChannel) {
        this.employeeChannel = employeeChannel;
    }

    public String getEmployeeSector() {
        return employeeSector;
    }

    public void setEmployeeSector(String employeeSector) {
        this.employeeSector = employeeSector;
    }

    public String getEliteMember() {
        return eliteMember;
    }

    public void setEliteMember(String eliteMember) {
        this.eliteMember = eliteMember;
    }

    public boolean isEppExcluded() {
        return eppExcluded;
    }

    public void setEppExcluded(boolean externalExclusionConsent) {
        this.eppExcluded = externalExclusionConsent;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public boolean isContactConsent() {
        return contactConsent;
    }

    public void setContactConsent(boolean contactConsent) {
        this.contactConsent = contactConsent;
    }

    /**
     * The getter name differs from the field name. Without this annotation, Jackson would expose
     * it as a "status" property.
     */
    @JsonIgnore()
    public ViewModelDataStatus getStatus() {
        return viewModelDataStatus;
    }

    public void setViewModelDataStatus(ViewModelDataStatus viewModelDataStatus) {
        this.viewModelDataStatus = viewModelDataStatus;
    }

    public List<Channel> getAdmChannels() {
        return admChannels;
    }

    public void setAdmChannels(List<Channel> admChannels) {
        this.admChannels = admChannels;
    }

    public UserData getUserData() {
        return userData;
    }

    /**
     * Also overwrites notificationConsent from the user details. Call setNotificationConsent
     * afterwards if a different value must stick. A null userData, or null user details, throws
     * NullPointerException.
     */
    @JsonIgnore
    public void setUserData(UserData userData) {
        this.userData = userData;
        notificationConsent = userData.getUserDetails().getPushNotificationConsent();
    }

    @JsonIgnore
    public boolean isADM() {
        return false;
    }

    /**
     * Always returns false, and is likewise kept out of JSON.
     */
    @JsonIgnore
    public boolean isElite() {
        return false;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public long getSelectedChannelId() {
        return selectedChannelId;
    }

    public void setSelectedChannelId(long selectedChannelId) {
        this.selectedChannelId = selectedChannelId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The "get" prefix on a boolean still maps to the notificationConsent property in Jackson.
     */
    public boolean getNotificationConsent() {
        return notificationConsent;
    }

    public void setNotificationConsent(boolean consent) {
        notificationConsent = consent;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getEmployeePartner() {
        return employeePartner;
    }

    public void setEmployeePartner(String employeePartner) {
        this.employeePartner = employeePartner;
    }
}
