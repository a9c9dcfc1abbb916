/*
 * Models one row of a conversation or contact list for Jackson, and can also be built from a Group
 * or from ComplianceData so that those appear as rows in the same list. Jackson reads and writes
 * through the annotated getters, and several Boolean getters turn a null field into false. Those
 * flags are therefore always written as false instead of being dropped by NON_NULL, while
 * showonlinestatus and the numeric and text fields stay nullable. channelName is kept out of JSON
 * and is filled only through code, including both building constructors.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.samsung.uk.samsung.one.data.model.ComplianceData;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "userid",
        "fullname",
        "profileimageurl",
        "profileimageurlsmall",
        "ismessaging",
        "sentfromcurrentuser",
        "lastmessage",
        "messageid",
        "showonlinestatus",
        "isonline",
        "isread",
        "isblocked",
        "timecreated_last_message",
        "adm_group",
        "unreadcount"
})
public class Conversation {

    public static final String COMPLIANCE = "Compliance";
    // These two titles become fullname in the compliance constructor: COMPLIANCE_ADM when isAdm is
    // true, COMPLIANCE_ELITE otherwise.
    public static final String COMPLIANCE_ADM = "Reports List";
    public static final String COMPLIANCE_ELITE = "Your reports";

    @JsonProperty("userid")
    private Long userid;
    @JsonProperty("fullname")
    private String fullname;
    @JsonProperty("profileimageurl")
    private String profileimageurl;
    @JsonProperty("profileimageurlsmall")
    private String profileimageurlsmall;
    @JsonProperty("ismessaging")
    private Boolean ismessaging;
    @JsonProperty("sentfromcurrentuser")
    private Boolean sentfromcurrentuser;
    @JsonProperty("lastmessage")
    private String lastmessage;
    @JsonProperty("messageid")
    private Integer messageid;
    @JsonProperty("showonlinestatus")
    private Boolean showonlinestatus;
    @JsonProperty("isonline")
    private Boolean isonline;
    @JsonProperty("isread")
    private Boolean isread;
    @JsonProperty("isblocked")
    private Boolean isblocked;
    @JsonProperty("timecreated_last_message")
    private String timecreatedLastMessage;
    @JsonProperty("adm_group")
    private Boolean admGroup;
    @JsonProperty("unreadcount")
    private Integer unreadcount;
    // Package-private and marked @JsonIgnore, so this field never comes from or goes to JSON even
    // though it has a public getter and setter.
    @JsonIgnore
    String channelName;

    @JsonProperty("userid")
    public Long getUserid() {
        return userid;
    }

    @JsonProperty("userid")
    public void setUserid(Long userid) {
        this.userid = userid;
    }

    @JsonProperty("fullname")
    public String getFullname() {
        return fullname;
    }

    @JsonProperty("fullname")
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    @JsonProperty("profileimageurl")
    public String getProfileimageurl() {
        return profileimageurl;
    }

    @JsonProperty("profileimageurl")
    public void setProfileimageurl(String profileimageurl) {
        this.profileimageurl = profileimageurl;
    }

    @JsonProperty("profileimageurlsmall")
    public String getProfileimageurlsmall() {
        return profileimageurlsmall;
    }

    @JsonProperty("profileimageurlsmall")
    public void setProfileimageurlsmall(String profileimageurlsmall) {
        this.profileimageurlsmall = profileimageurlsmall;
    }

    @JsonProperty("ismessaging")
    public Boolean getIsmessaging() {
        // A null flag reads as false here. Since this getter is what Jackson serializes, the key
        // is written as false rather than omitted, and the same applies to sentfromcurrentuser,
        // isonline, isread, isblocked and adm_group.
        if (ismessaging == null) return false;
        return ismessaging;
    }

    @JsonProperty("ismessaging")
    public void setIsmessaging(Boolean ismessaging) {
        this.ismessaging = ismessaging;
    }

    @JsonProperty("sentfromcurrentuser")
    public Boolean getSentfromcurrentuser() {
        if (sentfromcurrentuser == null) return false;
        return sentfromcurrentuser;
    }

    @JsonProperty("sentfromcurrentuser")
    public void setSentfromcurrentuser(Boolean sentfromcurrentuser) {
        this.sentfromcurrentuser = sentfromcurrentuser;
    }

    @JsonProperty("lastmessage")
    public String getLastmessage() {
        return lastmessage;
    }

    @JsonProperty("lastmessage")
    public void setLastmessage(String lastmessage) {
        this.lastmessage = lastmessage;
    }

    @JsonProperty("messageid")
    public Integer getMessageid() {
        return messageid;
    }

    @JsonProperty("messageid")
    public void setMessageid(Integer messageid) {
        this.messageid = messageid;
    }

    @JsonProperty("showonlinestatus")
    public Boolean getShowonlinestatus() {
        return showonlinestatus;
    }

    @JsonProperty("showonlinestatus")
    public void setShowonlinestatus(Boolean showonlinestatus) {
        this.showonlinestatus = showonlinestatus;
    }

    @JsonProperty("isonline")
    public Boolean getIsonline() {
        if (isonline == null) return false;
        return isonline;
    }

    @JsonProperty("isonline")
    public void setIsonline(Boolean isonline) {
        this.isonline = isonline;
    }

    @JsonProperty("isread")
    public Boolean getIsread() {
        if (isread == null) return false;
        return isread;
    }

    @JsonProperty("isread")
    public void setIsread(Boolean isread) {
        this.isread = isread;
    }

    @JsonProperty("isblocked")
    public Boolean getIsblocked() {
        if (isblocked == null) return false;
        return isblocked;
    }

    @JsonProperty("isblocked")
    public void setIsblocked(Boolean isblocked) {
        this.isblocked = isblocked;
    }

    @JsonProperty("timecreated_last_message")
    public String getTimecreatedLastMessage() {
        return timecreatedLastMessage;
    }

    @JsonProperty("timecreated_last_message")
    public void setTimecreatedLastMessage(String timecreatedLastMessage) {
        this.timecreatedLastMessage = timecreatedLastMessage;
    }
    @JsonProperty("adm_group")
    public Boolean getAdmGroup() {
        if (admGroup == null) return false;
        return admGroup;
    }

    @JsonProperty("adm_group")
    public void setAdmGroup(Boolean admGroup) {
        this.admGroup = admGroup;
    }

    @JsonProperty("unreadcount")
    public Integer getUnreadcount() {
        // May be null: only the compliance constructor fills it, and the Group constructor leaves
        // it unset.
        return unreadcount;
    }

    @JsonProperty("unreadcount")
    public void setUnreadcount(Integer unreadcount) {
        this.unreadcount = unreadcount;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Conversation() {
    }

    // Presents a Group as a row: the group id takes the userid slot, its name becomes fullname,
    // and its broadcast icon becomes the profile image. The row is always marked read, and its
    // channel goes into the JSON-ignored channelName.
    public Conversation(Group group) {
        setUserid(group.getId());
        setFullname(group.getName());
        setIsread(true);
        setProfileimageurl(group.getBroadcastGroupIcon());
        // The field is text, so the creation time goes through String.valueOf; a value of 42 would
        // become "42".
        setTimecreatedLastMessage(String.valueOf(group.getCreatedTime()));
        setChannelName(group.getChannel());
    }

    // Builds the compliance row: isAdm chooses the title, and the channel, unread count, read
    // state and last update are copied from the ComplianceData. isRead() supplies the read flag
    // directly, so a compliance row can show as unread, unlike a group row.
    public Conversation(ComplianceData compliance, boolean isAdm) {
        if (isAdm) {
            setFullname(COMPLIANCE_ADM);
        } else {
            setFullname(COMPLIANCE_ELITE);
        }
        setChannelName(compliance.getRetailerChannel());
        // Every compliance row gets the fixed userid 1 instead of an id taken from the
        // ComplianceData, so code that looks rows up by userid sees the same value for each of
        // them.
        setUserid(Long.valueOf(1));
        setUnreadcount(compliance.getUnreadCount());
        setIsread(compliance.isRead());
        // Like the group time, lastUpdate is stored as its String.valueOf text in the
        // timecreated_last_message field.
        setTimecreatedLastMessage(String.valueOf(compliance.getLastUpdate()));
    }
}
