/*
 * One row of a contact or conversation list, mapped to lower-case JSON keys, which can be filled
 * from JSON, from a Group or from ComplianceData. Most flag getters turn a null field into false,
 * so those flags are written even though the class drops null properties, while showonlinestatus,
 * unreadcount and the strings are omitted when unset. The Group constructor marks the row read and
 * copies id, name, icon, creation time and channel; the compliance constructor uses a fixed userid
 * of 1 and a heading picked by role.
 */
package com.samsung.uk.backstage.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.samsung.uk.backstage.data.model.ComplianceData;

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
        "unreadcount",
        "channel"
})
public class Conversation {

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
    @JsonProperty("unreadcount")
    private Integer unreadcount;
    @JsonProperty("isblocked")
    private Boolean isblocked;
    @JsonProperty("adm_group")
    private Boolean admGroup;
    @JsonProperty("timecreated_last_message")
    private String timecreatedLastMessage;
    // The JSON key is "channel" although the Java name is channelName; both non-empty constructors
    // fill it.
    @JsonProperty("channel")
    private String channelName;

    // Display names for compliance rows; the compliance constructor picks COMPLIANCE_ADM or
    // COMPLIANCE_ELITE.
    public static final String COMPLIANCE = "Compliance";
    public static final String COMPLIANCE_ADM = "Reports List";
    public static final String COMPLIANCE_ELITE = "Your reports";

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
        // A missing or null "ismessaging" reads back as false, so the output always contains this
        // key even under NON_NULL.
        return ismessaging == null ? false : ismessaging;
    }

    @JsonProperty("ismessaging")
    public void setIsmessaging(Boolean ismessaging) {
        this.ismessaging = ismessaging;
    }

    @JsonProperty("sentfromcurrentuser")
    public Boolean getSentfromcurrentuser() {
        // Same null-to-false default as getIsmessaging.
        return sentfromcurrentuser == null ? false : sentfromcurrentuser;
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
        // Unlike the other flags this one has no default, so a null value is left out of the
        // output.
        return showonlinestatus;
    }

    @JsonProperty("showonlinestatus")
    public void setShowonlinestatus(Boolean showonlinestatus) {
        this.showonlinestatus = showonlinestatus;
    }

    @JsonProperty("isonline")
    public Boolean getIsonline() {
        return isonline == null ? false : isonline;
    }

    @JsonProperty("isonline")
    public void setIsonline(Boolean isonline) {
        this.isonline = isonline;
    }

    @JsonProperty("isread")
    public Boolean getIsread() {
        // The Group constructor always sets this to true; otherwise null reads as false.
        return isread == null ? false : isread;
    }

    @JsonProperty("isread")
    public void setIsread(Boolean isread) {
        this.isread = isread;
    }

    @JsonProperty("isblocked")
    public Boolean getIsblocked() {
        return isblocked == null ? false : isblocked;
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
        // Neither constructor sets this, so rows built from a Group or ComplianceData report false
        // here.
        return admGroup == null ? false : admGroup;
    }

    @JsonProperty("adm_group")
    public void setAdmGroup(Boolean admGroup) {
        this.admGroup = admGroup;
    }

    @JsonProperty("unreadcount")
    public Integer getUnreadcount() {
        // Left null by the Group constructor, so group rows carry no "unreadcount" key in output.
        return unreadcount;
    }

    @JsonProperty("unreadcount")
    public void setUnreadcount(Integer unreadcount) {
        this.unreadcount = unreadcount;
    }

    @JsonProperty("channel")
    public String getChannelName() {
        return channelName;
    }

    @JsonProperty("channel")
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    // Needed for Jackson to create the object from JSON, since declaring the other two
    // constructors removes the implicit no-argument one.
    public Conversation() {
    }

    // Builds a row for a group: the group id becomes userid, the group name becomes fullname, and
    // the broadcast icon becomes the profile image. The row is marked read and the creation time
    // is stored in its text form as timecreated_last_message; lastmessage, messageid and
    // unreadcount stay null and are omitted from output.
    public Conversation(Group group) {
        setUserid(Long.valueOf(group.getId()));
        setFullname(group.getName());
        setIsread(true);
        setProfileimageurl(group.getBroadcastGroupIcon());
        setTimecreatedLastMessage(String.valueOf(group.getCreatedTime()));
        setChannelName(group.getChannel());
    }

    // Builds a compliance row. With isAdm true the fullname is "Reports List", otherwise "Your
    // reports"; the channel, unread count, read state and last update time come from
    // complianceData, the last one turned into a string.
    public Conversation(ComplianceData complianceData, boolean isAdm) {
        if (isAdm) {
            setFullname(COMPLIANCE_ADM);
        } else {
            setFullname(COMPLIANCE_ELITE);
        }
        setChannelName(complianceData.getRetailerChannel());
        // A fixed id rather than a user's own id, so every compliance row built here shares userid
        // 1.
        setUserid(1L);// it's constant
        setUnreadcount(complianceData.getUnreadCount());
        setIsread(complianceData.isRead());
        setTimecreatedLastMessage(String.valueOf(complianceData.getLastUpdate()));
    }

}
