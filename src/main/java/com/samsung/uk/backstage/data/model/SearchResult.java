/*
 * Builds a display row for a person found in search from a Profile and a ResultType. The title is
 * the full name. The subtitle is the retailer unless the type picks a fixed text. The employee
 * type is formatted so it can be appended to other text. The empty constructor and the setters let
 * a row be filled or changed by hand.
 */
package com.samsung.uk.backstage.data.model;

public class SearchResult {
    private String avatarUrl;

    private String resultTitle;
    private String resultSubTitle;
    private ResultType resultType;

    private long userId;
    private String store;
    private String employeeType;
    private String channel;

    public SearchResult() {}

    /**
     * Reads the profile's retailer, employee type, image URL, full name, id and store; a null
     * profile throws NullPointerException.
     */
    public SearchResult(Profile profile, ResultType resultType) {
        this.resultType = resultType;

        // Set defaults
        String resultSubTitle = profile.getRetailer();
        String employeeType = profile.getEmployeeType();
        // A null employee type becomes an empty string so it can be appended safely; otherwise it
        // gets a separator, so "Sales" becomes " - Sales".
        if (employeeType == null) {
            employeeType = "";
        } else {
            employeeType = " - " + employeeType;
        }

        // Set special titles for supports, ADMs and VP
        if (resultType == ResultType.SUPPORT) {
            resultSubTitle = "Get in app support";
        } else if (resultType == ResultType.VP) {
            resultSubTitle = "Contact the Samsung Mobile VP";
        } else if (resultType == ResultType.COMPLIANCE) {
            resultSubTitle = "Report or manage damage";
            // Compliance results show no employee type
            employeeType = "";
        } else if (resultType == ResultType.ADM) {
            resultSubTitle = "Contact your ADM";
        }

        this.avatarUrl = profile.getProfileImageUrl();
        this.resultTitle = profile.getFullName();
        this.resultSubTitle = resultSubTitle;
        this.userId = profile.getId();
        if (profile.getStore() != null) {
            this.store = profile.getStore();
        }
        this.employeeType = employeeType;
        // Channel keeps the retailer even when the subtitle was replaced by a fixed text above.
        this.channel = profile.getRetailer();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }

    public String getResultSubTitle() {
        return resultSubTitle;
    }

    public void setResultSubTitle(String resultSubTitle) {
        this.resultSubTitle = resultSubTitle;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public void setResultType(ResultType resultType) {
        this.resultType = resultType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * GROUP and DEFAULT have no branch in the profile constructor, so those rows keep the retailer
     * as their subtitle.
     */
    public enum ResultType {
        GROUP, SUPPORT, ADM, VP, COMPLIANCE, DEFAULT
    }

}
