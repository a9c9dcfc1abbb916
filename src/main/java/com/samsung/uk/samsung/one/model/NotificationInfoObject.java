/*
 * Plain Jackson bean for one notification rule record. Each JSON key maps to one field through a
 * matching @JsonProperty on the field, getter and setter. The accessors only store and return
 * values, with no validation or conversion. Most values, including counts, flags and dates, are
 * held as text. The binary rule value and the three dependency binary values keep whatever Jackson
 * built from the JSON. Instances share no state and need no call order, and a new object has every
 * field null until set or bound.
 */
package com.samsung.uk.samsung.one.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * On serialization a null field is left out rather than written as null, and the order list below
 * fixes the key order of the keys that are present. Reading is not affected, so a missing key
 * simply leaves its field null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "ruleid", "binary_ruleid", "binary_rule_value", "binary_ruleid_value", "binary_column","name", "args", "events", "cron_pattern", "image_url", "short_copy", "long_copy", "points", "badge", "badge_limits", "badge_image_url", "awarded", "elites", "points_info", "active", "priority", "dependency", "dependency_binary_value_1", "dependency_binary_value_2", "dependency_binary_value_3", "startdate", "enddate", "datecreated", "datemodified", "is_cron"})
public class NotificationInfoObject {

    // The same JSON name appears on the field and on both accessors, and Jackson joins them into
    // one property by the Java name. Renaming a key therefore means changing all three annotations
    // and the order list together.
    @JsonProperty("id")
    private String id;
    @JsonProperty("ruleid")
    private String ruleid;
    @JsonProperty("binary_ruleid")
    private String binaryRuleid;
    // Typed Object, so Jackson keeps the JSON type: a string becomes String, a whole number
    // Integer, Long or BigInteger by size, a decimal Double, true or false Boolean, an object a
    // LinkedHashMap and an array an ArrayList. Code reading it has to check the runtime type
    // before casting.
    @JsonProperty("binary_rule_value")
    private Object binaryRuleValue;

    // This is a separate key from binary_rule_value. Because it is a String, a JSON number sent
    // here is stored as its text: 5 becomes "5", while the same 5 under binary_rule_value stays an
    // Integer.
    @JsonProperty("binary_ruleid_value")
    private String binaryRuleidValue;
    @JsonProperty("binary_column")
    private String binaryColumn;
    @JsonProperty("name")
    private String name;
    @JsonProperty("args")
    private String args;
    @JsonProperty("events")
    private String events;
    @JsonProperty("cron_pattern")
    private String cronPattern;
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("short_copy")
    private String shortCopy;
    @JsonProperty("long_copy")
    private String longCopy;
    // Held as text. By default Jackson turns a JSON number such as 10 into "10", so any arithmetic
    // needs parsing first, and a non-numeric value only fails at that point.
    @JsonProperty("points")
    private String points;
    @JsonProperty("badge")
    private String badge;
    @JsonProperty("badge_limits")
    private String badgeLimits;
    @JsonProperty("badge_image_url")
    private String badgeImageUrl;
    @JsonProperty("awarded")
    private String awarded;
    @JsonProperty("elites")
    private String elites;
    @JsonProperty("points_info")
    private String pointsInfo;
    // Stored as text with no boolean conversion, so a JSON true arrives as "true" and callers must
    // compare strings rather than test a flag.
    @JsonProperty("active")
    private String active;
    @JsonProperty("priority")
    private String priority;
    @JsonProperty("dependency")
    private String dependency;
    // Like binary_rule_value, each of the three dependency values is an Object shaped by the
    // incoming JSON type, so the three may differ in type within one record.
    @JsonProperty("dependency_binary_value_1")
    private Object dependencyBinaryValue1;
    @JsonProperty("dependency_binary_value_2")
    private Object dependencyBinaryValue2;
    @JsonProperty("dependency_binary_value_3")
    private Object dependencyBinaryValue3;
    // Dates are kept exactly as received. Nothing here parses them, checks their format or checks
    // that startdate comes before enddate.
    @JsonProperty("startdate")
    private String startdate;
    @JsonProperty("enddate")
    private String enddate;
    @JsonProperty("datecreated")
    private String datecreated;
    @JsonProperty("datemodified")
    private String datemodified;
    // Also a text flag. Because the getter is named getIsCron, the explicit is_cron name on all
    // three members is what keeps the key from becoming isCron.
    @JsonProperty("is_cron")
    private String isCron;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("ruleid")
    public String getRuleid() {
        return ruleid;
    }

    @JsonProperty("ruleid")
    public void setRuleid(String ruleid) {
        this.ruleid = ruleid;
    }

    @JsonProperty("binary_ruleid")
    public String getBinaryRuleid() {
        return binaryRuleid;
    }

    @JsonProperty("binary_ruleid")
    public void setBinaryRuleid(String binaryRuleid) {
        this.binaryRuleid = binaryRuleid;
    }

    // Returns the stored reference itself, so a map or list built from JSON can be changed through
    // what this returns.
    @JsonProperty("binary_rule_value")
    public Object getBinaryRuleValue() {
        return binaryRuleValue;
    }

    // Accepts any object. On output Jackson writes it by its runtime type, so a Map becomes a JSON
    // object and a String a JSON string.
    @JsonProperty("binary_rule_value")
    public void setBinaryRuleValue(Object binaryRuleValue) {
        this.binaryRuleValue = binaryRuleValue;
    }


    @JsonProperty("binary_ruleid_value")
    public String getBinaryRuleidValue() {
        return binaryRuleidValue;
    }

    @JsonProperty("binary_ruleid_value")
    public void setBinaryRuleidValue(String binaryRuleidValue) {
        this.binaryRuleidValue = binaryRuleidValue;
    }

    @JsonProperty("binary_column")
    public String getBinaryColumn() {
        return binaryColumn;
    }

    @JsonProperty("binary_column")
    public void setBinaryColumn(String binaryColumn) {
        this.binaryColumn = binaryColumn;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("args")
    public String getArgs() {
        return args;
    }

    @JsonProperty("args")
    public void setArgs(String args) {
        this.args = args;
    }

    @JsonProperty("events")
    public String getEvents() {
        return events;
    }

    @JsonProperty("events")
    public void setEvents(String events) {
        this.events = events;
    }

    @JsonProperty("cron_pattern")
    public String getCronPattern() {
        return cronPattern;
    }

    @JsonProperty("cron_pattern")
    public void setCronPattern(String cronPattern) {
        this.cronPattern = cronPattern;
    }

    @JsonProperty("image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonProperty("short_copy")
    public String getShortCopy() {
        return shortCopy;
    }

    @JsonProperty("short_copy")
    public void setShortCopy(String shortCopy) {
        this.shortCopy = shortCopy;
    }

    @JsonProperty("long_copy")
    public String getLongCopy() {
        return longCopy;
    }

    @JsonProperty("long_copy")
    public void setLongCopy(String longCopy) {
        this.longCopy = longCopy;
    }

    @JsonProperty("points")
    public String getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(String points) {
        this.points = points;
    }

    @JsonProperty("badge")
    public String getBadge() {
        return badge;
    }

    @JsonProperty("badge")
    public void setBadge(String badge) {
        this.badge = badge;
    }

    @JsonProperty("badge_limits")
    public String getBadgeLimits() {
        return badgeLimits;
    }

    @JsonProperty("badge_limits")
    public void setBadgeLimits(String badgeLimits) {
        this.badgeLimits = badgeLimits;
    }

    @JsonProperty("badge_image_url")
    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    @JsonProperty("badge_image_url")
    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }

    @JsonProperty("awarded")
    public String getAwarded() {
        return awarded;
    }

    @JsonProperty("awarded")
    public void setAwarded(String awarded) {
        this.awarded = awarded;
    }

    @JsonProperty("elites")
    public String getElites() {
        return elites;
    }

    @JsonProperty("elites")
    public void setElites(String elites) {
        this.elites = elites;
    }

    @JsonProperty("points_info")
    public String getPointsInfo() {
        return pointsInfo;
    }

    @JsonProperty("points_info")
    public void setPointsInfo(String pointsInfo) {
        this.pointsInfo = pointsInfo;
    }

    @JsonProperty("active")
    public String getActive() {
        return active;
    }

    @JsonProperty("active")
    public void setActive(String active) {
        this.active = active;
    }

    @JsonProperty("priority")
    public String getPriority() {
        return priority;
    }

    @JsonProperty("priority")
    public void setPriority(String priority) {
        this.priority = priority;
    }

    @JsonProperty("dependency")
    public String getDependency() {
        return dependency;
    }

    @JsonProperty("dependency")
    public void setDependency(String dependency) {
        this.dependency = dependency;
    }

    @JsonProperty("dependency_binary_value_1")
    public Object getDependencyBinaryValue1() {
        return dependencyBinaryValue1;
    }

    @JsonProperty("dependency_binary_value_1")
    public void setDependencyBinaryValue1(Object dependencyBinaryValue1) {
        this.dependencyBinaryValue1 = dependencyBinaryValue1;
    }

    @JsonProperty("dependency_binary_value_2")
    public Object getDependencyBinaryValue2() {
        return dependencyBinaryValue2;
    }

    @JsonProperty("dependency_binary_value_2")
    public void setDependencyBinaryValue2(Object dependencyBinaryValue2) {
        this.dependencyBinaryValue2 = dependencyBinaryValue2;
    }

    @JsonProperty("dependency_binary_value_3")
    public Object getDependencyBinaryValue3() {
        return dependencyBinaryValue3;
    }

    @JsonProperty("dependency_binary_value_3")
    public void setDependencyBinaryValue3(Object dependencyBinaryValue3) {
        this.dependencyBinaryValue3 = dependencyBinaryValue3;
    }

    @JsonProperty("startdate")
    public String getStartdate() {
        return startdate;
    }

    @JsonProperty("startdate")
    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    @JsonProperty("enddate")
    public String getEnddate() {
        return enddate;
    }

    @JsonProperty("enddate")
    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    @JsonProperty("datecreated")
    public String getDatecreated() {
        return datecreated;
    }

    @JsonProperty("datecreated")
    public void setDatecreated(String datecreated) {
        this.datecreated = datecreated;
    }

    @JsonProperty("datemodified")
    public String getDatemodified() {
        return datemodified;
    }

    @JsonProperty("datemodified")
    public void setDatemodified(String datemodified) {
        this.datemodified = datemodified;
    }

    // is_cron is last in the order list, so when present it is written last.
    @JsonProperty("is_cron")
    public String getIsCron() {
        return isCron;
    }

    @JsonProperty("is_cron")
    public void setIsCron(String isCron) {
        this.isCron = isCron;
    }

}
