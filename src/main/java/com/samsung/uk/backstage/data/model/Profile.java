/*
 * Holds the signed-in user's profile as plain mutable fields, filled either by Jackson from JSON
 * or from an Android Parcel, and read by the screens through getters. The parcel constructor and
 * writeToParcel form a pair that must stay in step, since Parcel values carry no names and are
 * matched only by position. Setting user data also updates the notification consent flag, so the
 * order of setUserData and setNotificationConsent calls decides which value is kept. The ADM and
 * elite checks are derived from eliteMember rather than stored, so they always follow its current
 * value.
 */
package com.samsung.uk.backstage.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.samsung.uk.backstage.common.viewmodel.utils.ViewModelDataStatus;
import com.samsung.uk.backstage.data.DataUtils;
import com.samsung.uk.backstage.model.UserData;
import com.samsung.uk.backstage.model.localprofile.ChannelOption;

import java.util.List;

/**
 * The signed-in user as the screens show it. Parcelled into the profile sheet: the status, error
 * message and user data stay out of the parcel. Parcelable's own getStability is kept out of the
 * stored JSON.
 */
@JsonIgnoreProperties({"stability"})
public class Profile implements Parcelable {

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
    // A primitive boolean, so it reads false when JSON omits it and when a profile is built with
    // the no-argument constructor.
    private boolean eppExcluded;
    // Held as a String, not a boolean. Its getter is named getIsCustom, so Jackson uses the
    // property name isCustom.
    private String isCustom;
    private boolean contactConsent;
    /**
     * Stays 0 until set.
     */
    private long selectedChannelId;

    @JsonIgnore
    private UserData userData;

    // Kept as text exactly as received. Nothing in this class parses it or checks it as a number.
    private String balance;

    @JsonIgnore
    private List<ChannelOption> admChannels;

    private String employeeType;
    private String retailer;
    private String store;
    // Defaults to 0 when never set, the same value as a profile that has no badges left.
    private int badgesLeftToGive;

    public Profile() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Profile(Parcel in) {
        // Each read consumes the next value in sequence. Reading one field too many or too few
        // shifts every field after it, which gives wrong values or a failed read, not a clear
        // error.
        id = in.readLong();
        fullName = in.readString();
        email = in.readString();
        // Booleans are decoded from one byte each. Any nonzero byte means true, so the 1 or 0
        // written by writeToParcel round-trips exactly.
        notificationConsent = in.readByte() != 0;
        profileImageUrl = in.readString();
        department = in.readString();
        country = in.readString();
        city = in.readString();
        employeeRole = in.readString();
        employeeChannel = in.readString();
        division = in.readString();
        employeeSector = in.readString();
        employeePartner = in.readString();
        eliteMember = in.readString();
        eppExcluded = in.readByte() != 0;
        isCustom = in.readString();
        contactConsent = in.readByte() != 0;
        selectedChannelId = in.readLong();
        balance = in.readString();
        // A list written as null comes back as null, not as an empty list, so callers of
        // getAdmChannels must still handle null after a parcel round trip.
        admChannels = in.createTypedArrayList(ChannelOption.CREATOR);
        employeeType = in.readString();
        retailer = in.readString();
        store = in.readString();
        badgesLeftToGive = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, insert its write here and its read in the Parcel constructor at the same
        // position. Order alone links the two.
        dest.writeLong(id);
        dest.writeString(fullName);
        dest.writeString(email);
        // Parcel writes booleans here as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (notificationConsent ? 1 : 0));
        dest.writeString(profileImageUrl);
        dest.writeString(department);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(employeeRole);
        dest.writeString(employeeChannel);
        dest.writeString(division);
        dest.writeString(employeeSector);
        dest.writeString(employeePartner);
        dest.writeString(eliteMember);
        dest.writeByte((byte) (eppExcluded ? 1 : 0));
        dest.writeString(isCustom);
        dest.writeByte((byte) (contactConsent ? 1 : 0));
        dest.writeLong(selectedChannelId);
        dest.writeString(balance);
        // Channels travel in the parcel even though Jackson skips them. A profile restored from
        // stored JSON has a null list until setAdmChannels is called.
        dest.writeTypedList(admChannels);
        dest.writeString(employeeType);
        dest.writeString(retailer);
        dest.writeString(store);
        dest.writeInt(badgesLeftToGive);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    // Android looks up this static field by name to rebuild a Profile from a Parcel, so it must
    // stay public, static and named CREATOR.
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            // Returns an array of the given size with every slot null. The framework fills the
            // slots itself.
            return new Profile[size];
        }
    };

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

    // Jackson takes the property name from the setter, so the JSON key is eppExcluded, not the
    // parameter name.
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

    public List<ChannelOption> getAdmChannels() {
        return admChannels;
    }

    public void setAdmChannels(List<ChannelOption> admChannels) {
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
        // The field is assigned before userData is used, so if the user details are null, the new
        // userData is already stored when the NullPointerException is thrown.
        this.userData = userData;
        // For example, if setNotificationConsent(false) ran first and the details report push
        // consent as true, the flag ends up true.
        notificationConsent = userData.getUserDetails().getPushNotificationConsent();
    }

    /**
     * Read from the EliteMember custom field, which is case-sensitive.
     */
    @JsonIgnore
    public boolean isADM() {
        // Calling equals on the constant means a null eliteMember gives false instead of throwing.
        return DataUtils.ADM.equals(eliteMember);
    }

    @JsonIgnore
    public boolean isElite() {
        // Uses the same null-safe comparison as isADM, against the ELITE constant. When
        // eliteMember matches neither constant, both checks return false.
        return DataUtils.ELITE.equals(eliteMember);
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
        // Nothing here checks the id against admChannels, so any long value is accepted, including
        // one that matches no channel.
        this.selectedChannelId = selectedChannelId;
    }

    // The message is never written to the parcel, so a profile rebuilt from one always has a null
    // error message.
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

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getRetailer() {
        return retailer;
    }

    public void setRetailer(String retailer) {
        this.retailer = retailer;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public int getBadgesLeftToGive() {
        return badgesLeftToGive;
    }

    // Stores any int without a check, including negative values, and it is parcelled as a plain
    // int.
    public void setBadgesLeftToGive(int badgesLeftToGive) {
        this.badgesLeftToGive = badgesLeftToGive;
    }
}
