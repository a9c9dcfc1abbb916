/*
 * Display model for one search result. It is built either empty, for use with setters, or from a
 * Profile plus a result type. The profile constructor derives the display fields: the title from
 * the full name, an employee type suffix from the role, and a subtitle. The subtitle is either the
 * profile's channel or a fixed call-to-action label chosen by the result type.
 */
package com.samsung.uk.samsung.one.data.model;

public class SearchResult {

    private String avatarUrl;
    private String resultTitle;
    private String resultSubTitle;
    private ResultType resultType;
    private String employeeType;
    private long userId;
    private String store;
    private String channel;

    public SearchResult() {
    }

    public SearchResult(Profile profile, SearchResult.ResultType type) {
        // A role of Manager becomes the suffix " - Manager", and a null role becomes empty text.
        String searchType;
        if (profile.getEmployeeRole() == null) {
            searchType = "";
        } else {
            searchType = " - " + profile.getEmployeeRole();
        }

        resultType = type;
        avatarUrl = profile.getProfileImageUrl();
        userId = profile.getId();
        channel = profile.getEmployeeChannel();
        // The subtitle defaults to the channel and is replaced by a fixed label for SUPPORT, VP,
        // COMPLIANCE and ADM, while GROUP and DEFAULT keep the channel.
        String partner = profile.getEmployeeChannel();
        if (type == ResultType.SUPPORT) {
            partner = "Get in app support";
        } else if (type == ResultType.VP) {
            partner = "Contact the Samsung Mobile VP";
        } else if (type == ResultType.COMPLIANCE) {
            // Compliance results also drop the role suffix, so their employeeType is empty.
            partner = "Report or manage damage";
            searchType = "";
        } else if (type == ResultType.ADM) {
            partner = "Contact your ADM";

        }
        resultTitle = profile.getFullName();
        employeeType = searchType;
        resultSubTitle = partner;
        // store stays null when the profile has no sector.
        if (profile.getEmployeeSector() != null) {
            store = profile.getEmployeeSector();
        }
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

    public void setChannel(String store) {
        this.channel = store;
    }

    public enum ResultType {
        GROUP, SUPPORT, ADM, VP, COMPLIANCE, DEFAULT
    }
}
