/*
 * Plain holder for the compliance row of one channel, with no logic of its own. Every field is set
 * on its own, and nothing keeps read and unreadCount in agreement, so a caller that changes one
 * must update the other.
 */
package com.samsung.uk.backstage.data.model;

/**
 * State of the compliance row of a channel in the conversation list.
 */
public class ComplianceData {

    private String retailerChannel;
    private int unreadCount;
    /**
     * A primitive, so it stays 0 until set.
     */
    private long lastUpdate;
    private boolean read;

    public String getRetailerChannel() {
        return retailerChannel;
    }

    public void setRetailerChannel(String retailerChannel) {
        this.retailerChannel = retailerChannel;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
